/*
 * Binds the activity_voice_manager layout's views to two variables, listener and show, and to an
 * included add_favorite_layout binding. Setters store a value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings takes a snapshot of the bits, clears them, applies the
 * visibility that show selects, and attaches click listeners only on a full pass. Clicks on three
 * views go through numbered callbacks to _internalCallbackOnClick, which forwards each one to the
 * current listener if one is set. inflate and bind create instances, and bind first checks the
 * root view's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;
import com.jx.mmvoice.view.listener.VoiceListClickListener;

public class ActivityVoiceManagerBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots. The include on root slot 0 puts the add_favorite_layout binding into
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"add_favorite_layout"},
            new int[] {4},
            new int[] {R.layout.add_favorite_layout});
        // title and recycler have ids but no expressions, so they are found by id into slots 5 and
        // 6 and are not cleared with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }
    // views
    @Nullable
    public final AddFavoriteLayoutBinding layout;
    @NonNull
    public final TextView back;
    /**
     * The root LinearLayout and the ImageView mboundView1 have no ids, so they are reached only by
     * their slot numbers 0 and 1.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final LQRRecyclerView recycler;
    @NonNull
    public final TextView select;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private VoiceListClickListener mListener;
    @Nullable
    private Boolean mShow;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    // Dirty flags
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super counts one observed local field, the included layout, which is field
     * 0.
     */
    public ActivityVoiceManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[2];
        this.back.setTag(null);
        this.layout = (AddFavoriteLayoutBinding) bindings[4];
        // Makes this binding the parent of the included binding, so the child's rebind requests
        // are handled through this one.
        setContainedBinding(this.layout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recycler = (LQRRecyclerView) bindings[6];
        this.select = (TextView) bindings[3];
        this.select.setTag(null);
        this.title = (TextView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8, the constant-expression bit, is set. Both masks used in
                // executeBindings (0xc and 0x8) include it, so the first pass runs every block.
                mDirtyFlags = 0x8L;
        }
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any local bit is set or if the included binding reports
            // pending work.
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
            if (4 == variableId) {
                setListener((VoiceListClickListener) variable);
            }
            else if (5 == variableId) {
                setShow((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setListener(@Nullable VoiceListClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is set for a listener change, but no mask in executeBindings includes 0x2.
            // Clicks read mListener at click time, so no view needs to change.
            mDirtyFlags |= 0x2L;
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
            // Bit 0x4 falls inside mask 0xc, so the next pass recomputes all three visibility
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShow() {
        return mShow;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        this.layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false.
                return onChangeLayout((AddFavoriteLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayout(AddFavoriteLayoutBinding Layout, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole included object changed. It sets bit 0x1, which no mask
            // below includes, so that pass only re-runs the included binding.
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
        // The flags are read and cleared under one lock, so a setter that runs mid-pass sets bits
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jx.mmvoice.view.listener.VoiceListClickListener listener = mListener;
        java.lang.Boolean show = mShow;
        boolean showAndroidDatabindingViewDataBindingSafeUnboxShow = false;
        int showViewVISIBLEViewINVISIBLE = 0;
        int showViewINVISIBLEViewVISIBLE = 0;
        int showViewVISIBLEViewGONE = 0;

        // Runs for a show change (0x4) or a full pass (0x8). safeUnbox turns a null show into
        // false.
        if ((dirtyFlags & 0xcL) != 0) {

                    // read show
                    showAndroidDatabindingViewDataBindingSafeUnboxShow = android.databinding.ViewDataBinding.safeUnbox(show);
                // The bits from 0x10 to 0x200 record which side of each conditional was chosen;
                // the view updates below test only 0x8 and 0xc.
                if((dirtyFlags & 0xcL) != 0) {
                    if(showAndroidDatabindingViewDataBindingSafeUnboxShow) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read show ? View.VISIBLE : View.INVISIBLE
                    showViewVISIBLEViewINVISIBLE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read show ? View.INVISIBLE : View.VISIBLE
                    showViewINVISIBLEViewVISIBLE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read show ? View.VISIBLE : View.GONE
                    showViewVISIBLEViewGONE = ((showAndroidDatabindingViewDataBindingSafeUnboxShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full pass, because the callbacks stay fixed and read
        // mListener when a click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            // The TextView field named back carries source id 2, which calls cancel(), while
            // mboundView1 carries id 1, which calls back().
            this.back.setOnClickListener(mCallback17);
            this.mboundView1.setOnClickListener(mCallback16);
            this.select.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: with show true, back is VISIBLE, mboundView1 is INVISIBLE and the included
            // root is VISIBLE. With false or null, back is INVISIBLE, mboundView1 is VISIBLE and
            // the included root is GONE. select has no visibility binding.
            this.back.setVisibility(showViewVISIBLEViewINVISIBLE);
            this.layout.getRoot().setVisibility(showViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(showViewINVISIBLEViewVISIBLE);
        }
        // The included binding's pending work runs after this binding's own updates.
        executeBindingsOn(layout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 is mboundView1 and calls back(), 2 is back and calls
        // cancel(), and 3 is select and calls manager(). The listener is read once into a local,
        // and a null listener makes the click do nothing.
        switch(sourceId) {
            case 1: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener = mListener;
                boolean listenerIsNotNull = (listener) != (null);
                if (listenerIsNotNull) {
                        listener.back();
                }
                break;
            }
            case 2: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener1 = mListener;
                boolean listenerIsNotNull1 = (listener1) != (null);
                if (listenerIsNotNull1) {
                        listener1.cancel();
                }
                break;
            }
            case 3: {
                com.jx.mmvoice.view.listener.VoiceListClickListener listener2 = mListener;
                boolean listenerIsNotNull2 = (listener2) != (null);
                if (listenerIsNotNull2) {
                        listener2.manager();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_voice_manager, attaching it to root only when
        // attachToRoot is true.
        return (ActivityVoiceManagerBinding)DataBindingUtil.<ActivityVoiceManagerBinding>inflate(inflater, com.jx.mmvoice.R.layout.activity_voice_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so the tag check still runs.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.activity_voice_manager, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVoiceManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVoiceManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null tag or a tag from another layout fails equals and causes a
        // RuntimeException.
        if (!"layout/activity_voice_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceManagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layout
        flag 1 (0x2L): listener
        flag 2 (0x4L): show
        flag 3 (0x8L): null
    flag mapping end*/
}
