/*
 * Binds the activity_voice_list layout's views to four variables (entity, listener, show and
 * count) and to an included add_favorite_layout binding. Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of the bits,
 * clears them and updates only the views whose inputs changed, and then runs the included binding.
 * Clicks on six views go through numbered callback objects to _internalCallbackOnClick, which
 * forwards each one to whatever listener is set at that moment. Instances come from inflate or
 * bind, and bind checks the root view's tag before it constructs anything.
 */
package com.jx.mmvoice.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.view.custom.bind.DataBindingAdapter;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;
import com.jx.mmvoice.view.listener.VoiceListClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityVoiceListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots, the same count later passed to mapBindings. The include is declared
        // on slot 0, the root LinearLayout, and puts the add_favorite_layout binding into slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"add_favorite_layout"},
            new int[] {13},
            new int[] {R.layout.add_favorite_layout});
        // These views carry ids but no expressions, so they are found by id and stored in slots 14
        // to 17. None of them is cleared with setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.refresh, 15);
        sViewsWithIds.put(R.id.statusView, 16);
        sViewsWithIds.put(R.id.recycler, 17);
    }
    // views
    @Nullable
    public final AddFavoriteLayoutBinding layout;
    @NonNull
    public final TextView author;
    @NonNull
    public final RoundedImageView authorHead;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RoundedImageView headImg;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView like;
    /**
     * The root view and the two unnamed TextViews have no id, so they are reached only through
     * their slot numbers 0, 10 and 2.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ImageView more;
    @NonNull
    public final LQRRecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final TextView select;
    @NonNull
    public final TextView share;
    @NonNull
    public final MultipleStatusView statusView;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private MainIndexEntity.VoiceInfoEntity mEntity;
    @Nullable
    private VoiceListClickListener mListener;
    @Nullable
    private Boolean mShow;
    /**
     * Same entity type as mEntity, but only the play, like and share counts are read from it. It
     * has its own dirty bit, so the counts can refresh without re-running the text and image
     * adapters.
     */
    @Nullable
    private MainIndexEntity.VoiceInfoEntity mCount;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback23;
    /**
     * The number in each callback field's name differs from the source id it passes, so look up
     * the id in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback22;
    // Dirty flags
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super is the number of observed local fields; the included layout is local
     * field 0. mapBindings fills the 18-slot array from the layout's tags and from sViewsWithIds.
     */
    public ActivityVoiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.author = (TextView) bindings[9];
        this.author.setTag(null);
        this.authorHead = (RoundedImageView) bindings[8];
        this.authorHead.setTag(null);
        this.back = (ImageView) bindings[3];
        this.back.setTag(null);
        this.container = (FrameLayout) bindings[14];
        this.headImg = (RoundedImageView) bindings[6];
        this.headImg.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.layout = (AddFavoriteLayoutBinding) bindings[13];
        // Makes this binding the parent of the included binding, so the child's rebind requests
        // are handled together with this one's.
        setContainedBinding(this.layout);
        this.like = (TextView) bindings[11];
        this.like.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.more = (ImageView) bindings[5];
        this.more.setTag(null);
        this.recycler = (LQRRecyclerView) bindings[17];
        this.refresh = (SmartRefreshLayout) bindings[15];
        this.select = (TextView) bindings[4];
        this.select.setTag(null);
        this.share = (TextView) bindings[12];
        this.share.setTag(null);
        this.statusView = (MultipleStatusView) bindings[16];
        this.title = (TextView) bindings[7];
        this.title.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty, so the first executeBindings pass fills every bound view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only 0x20, the constant-expression bit, is set. Every mask tested in executeBindings
        // (0x22, 0x28, 0x30, 0x20) includes 0x20, so each block runs. Before this point the field
        // starts at -1, which reports pending bindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any bit is set here or if the included binding has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setEntity((MainIndexEntity.VoiceInfoEntity) variable);
            }
            else if (4 == variableId) {
                setListener((VoiceListClickListener) variable);
            }
            else if (5 == variableId) {
                setShow((Boolean) variable);
            }
            else if (1 == variableId) {
                setCount((MainIndexEntity.VoiceInfoEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setEntity(@Nullable MainIndexEntity.VoiceInfoEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock. The setter marks the variable dirty even when the new value
            // equals the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // This only schedules executeBindings; the views are not touched until that pass runs.
        super.requestRebind();
    }
    @Nullable
    public MainIndexEntity.VoiceInfoEntity getEntity() {
        return mEntity;
    }
    public void setListener(@Nullable VoiceListClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No block in executeBindings tests 0x4 on its own. The click callbacks read mListener
            // when a click happens, so a new listener needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public VoiceListClickListener getListener() {
        return mListener;
    }
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShow() {
        return mShow;
    }
    public void setCount(@Nullable MainIndexEntity.VoiceInfoEntity Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MainIndexEntity.VoiceInfoEntity getCount() {
        return mCount;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayout((AddFavoriteLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(AddFavoriteLayoutBinding Layout, int fieldId) {
        // Field id 0 stands for a change to the whole object. It sets bit 0x1, which no block
        // below tests, so that pass only re-runs the included binding through executeBindingsOn.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together, so a setter that runs during this pass sets
        // bits for the next pass instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityAuthorName = null;
        java.lang.String entityTitle = null;
        java.lang.String entityAuthorAvatar = null;
        java.lang.String entityPicUrl = null;
        com.jx.mmvoice.model.entity.MainIndexEntity.VoiceInfoEntity entity = mEntity;
        com.jx.mmvoice.view.listener.VoiceListClickListener listener = mListener;
        java.lang.Boolean show = mShow;
        boolean showAndroidDatabindingViewDataBindingSafeUnboxShow = false;
        int countPlayNumber = 0;
        com.jx.mmvoice.model.entity.MainIndexEntity.VoiceInfoEntity count = mCount;
        int showViewVISIBLEViewINVISIBLE = 0;
        int showViewVISIBLEViewGONE = 0;
        int countLikeNumber = 0;
        int countShareNumber = 0;
        int showViewINVISIBLEViewVISIBLE = 0;

        // Runs for an entity change (0x2) or a full pass (0x20). A null entity leaves all four
        // strings null, and those nulls are handed to the adapters below.
        if ((dirtyFlags & 0x22L) != 0) {
                if (entity != null) {
                    // read entity.authorName
                    entityAuthorName = entity.getAuthorName();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.authorAvatar
                    entityAuthorAvatar = entity.getAuthorAvatar();
                    // read entity.picUrl
                    entityPicUrl = entity.getPicUrl();
                }
        }
        // safeUnbox turns a null Boolean into false, so a null show is handled the same way as
        // false.
        if ((dirtyFlags & 0x28L) != 0) {

                    // read show
                    showAndroidDatabindingViewDataBindingSafeUnboxShow = android.databinding.ViewDataBinding.safeUnbox(show);
                // The bits from 0x40 upward record which side of each conditional was taken; the
                // view updates below test only bits up to 0x20.
                if((dirtyFlags & 0x28L) != 0) {
                    if(showAndroidDatabindingViewDataBindingSafeUnboxShow) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read show ? View.VISIBLE : View.INVISIBLE
                    showViewVISIBLEViewINVISIBLE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read show ? View.VISIBLE : View.GONE
                    showViewVISIBLEViewGONE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read show ? View.INVISIBLE : View.VISIBLE
                    showViewINVISIBLEViewVISIBLE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // A null count leaves all three numbers at 0, and those zeros are handed to bindText.
        if ((dirtyFlags & 0x30L) != 0) {

                if (count != null) {
                    // read count.playNumber
                    countPlayNumber = count.getPlayNumber();

                    // read count.likeNumber
                    countLikeNumber = count.getLikeNumber();

                    // read count.shareNumber
                    countShareNumber = count.getShareNumber();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            DataBindingAdapter.bindText(this.author, entityAuthorName);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindImage(this.authorHead, entityAuthorAvatar);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindImage(this.headImg, entityPicUrl);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindBlur(this.image, entityPicUrl);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindText(this.title, entityTitle);
        }
        // Listeners are attached only on a full pass, because the callback objects never change
        // and they read mListener only when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback20);
            this.like.setOnClickListener(mCallback23);
            this.mboundView2.setOnClickListener(mCallback19);
            this.more.setOnClickListener(mCallback22);
            this.select.setOnClickListener(mCallback21);
            this.share.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Example: with show true, back and more become INVISIBLE, mboundView2 and select
            // become VISIBLE and the included root is VISIBLE. With false, this flips, and the
            // included root becomes GONE, so it takes up no space.
            this.back.setVisibility(showViewINVISIBLEViewVISIBLE);
            this.layout.getRoot().setVisibility(showViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(showViewVISIBLEViewINVISIBLE);
            this.more.setVisibility(showViewINVISIBLEViewVISIBLE);
            this.select.setVisibility(showViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The counts are passed as ints, so these calls use bindText with an int parameter
            // rather than a String.
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindText(this.like, countLikeNumber);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindText(this.mboundView10, countPlayNumber);
            com.jx.mmvoice.view.custom.bind.DataBindingAdapter.bindText(this.share, countShareNumber);
        }
        // The included binding's pending work runs after this binding's own views are updated.
        executeBindingsOn(layout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is mboundView2 and calls cancel, 2 is back and calls back,
        // 3 is select and calls selectAll, 4 is more and calls manager, 5 is like and calls like,
        // and 6 is share and calls share. The listener is read once into a local, and a null
        // listener makes the click do nothing.
        switch(sourceId) {
            case 1: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener = mListener;
                boolean listenerIsNotNull = (listener) != (null);
                if (listenerIsNotNull) {
                        listener.cancel();
                }
                break;
            }
            case 5: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener1 = mListener;
                boolean listenerIsNotNull1 = (listener1) != (null);
                if (listenerIsNotNull1) {
                        listener1.like();
                }
                break;
            }
            case 2: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener2 = mListener;
                boolean listenerIsNotNull2 = (listener2) != (null);
                if (listenerIsNotNull2) {
                        listener2.back();
                }
                break;
            }
            case 6: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener3 = mListener;
                boolean listenerIsNotNull3 = (listener3) != (null);
                if (listenerIsNotNull3) {
                        listener3.share();
                }
                break;
            }
            case 3: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener4 = mListener;
                boolean listenerIsNotNull4 = (listener4) != (null);
                if (listenerIsNotNull4) {
                        listener4.selectAll();
                }
                break;
            }
            case 4: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener5 = mListener;
                boolean listenerIsNotNull5 = (listener5) != (null);
                if (listenerIsNotNull5) {
                        listener5.manager();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for that layout.
        return (ActivityVoiceListBinding)DataBindingUtil.<ActivityVoiceListBinding>inflate(inflater, com.jx.mmvoice.R.layout.activity_voice_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.activity_voice_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails the equals test and causes a
        // RuntimeException before anything is constructed.
        if (!"layout/activity_voice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): entity
        flag 2 (0x4L): listener
        flag 3 (0x8L): show
        flag 4 (0x10L): count
        flag 5 (0x20L): null
    flag mapping end*/
}
