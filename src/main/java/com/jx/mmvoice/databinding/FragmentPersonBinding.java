/*
 * Binds the fragment_person layout and routes six click targets to a caller-supplied
 * OptionItemClickListener. The constructor maps twelve slots and creates six generated
 * OnClickListener callbacks carrying source ids 1 to 6. The first binding pass attaches them to
 * the search, share and four untagged views. Each click comes back to _internalCallbackOnClick,
 * which reads mListener at that moment and calls the matching method. The listener can be set with
 * setListener, or through setVariable with id 4, at any time before or after the callbacks are
 * attached.
 */
package com.jx.mmvoice.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.button.SwitchView;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;
import com.jx.mmvoice.view.listener.OptionItemClickListener;

public class FragmentPersonBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback's source id is its number minus two. For example, mCallback8 carries 6, which
     * _internalCallbackOnClick maps to favorite.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    public final TextView delay;
    @Nullable
    private OptionItemClickListener mListener;
    public final TextView indicator;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    public final ImageView next;
    public final LQRRecyclerView recycler;
    public final ImageView search;
    public final ImageView share;
    public final SwitchView showWindow;
    /**
     * Bit 1 marks a listener change and bit 2 marks a full invalidation. Only bit 2 makes
     * executeBindings attach the click listeners.
     */
    private long mDirtyFlags = -1L;

    /**
     * The pass requested here finds only bit 1 set, so it touches no view. The new listener still
     * takes effect because each click reads mListener when it fires.
     */
    public void setListener(@Nullable OptionItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // The number 4 is the same variable id that setVariable dispatches to this setter.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public OptionItemClickListener getListener() {
        return this.mListener;
    }

    public FragmentPersonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers the root, the six tag-found views and the five ids in sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.delay = (TextView)bindings[10];
        this.indicator = (TextView)bindings[7];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clearing the root's tag means bind on this same view afterwards fails the tag check. The
        // other tag-found views are cleared the same way.
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView)bindings[6];
        this.mboundView6.setTag(null);
        this.next = (ImageView)bindings[9];
        this.recycler = (LQRRecyclerView)bindings[11];
        this.search = (ImageView)bindings[1];
        this.search.setTag(null);
        this.share = (ImageView)bindings[2];
        this.share.setTag(null);
        this.showWindow = (SwitchView)bindings[8];
        this.setRootTag(root);
        // The callbacks are created before invalidateAll schedules the pass that attaches them to
        // views.
        this.mCallback8 = new OnClickListener(this, 6);
        this.mCallback7 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced. This is harmless because
            // bit 2 is what triggers the wiring.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change is never reported.
        return false;
    }

    /**
     * Returns true only for id 4, after casting the value to OptionItemClickListener. Any other id
     * returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = false;
        switch(variableId) {
            case 4:
                this.setListener((OptionItemClickListener)variable);
                handled = true;
                break;
            default:
                return handled;
        }

        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }



        // Runs on the first pass and after every invalidateAll. The listeners capture no variable,
        // so they never need re-attaching when mListener changes.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView3.setOnClickListener(this.mCallback5);
            this.mboundView4.setOnClickListener(this.mCallback6);
            this.mboundView5.setOnClickListener(this.mCallback7);
            this.mboundView6.setOnClickListener(this.mCallback8);
            this.search.setOnClickListener(this.mCallback3);
            this.share.setOnClickListener(this.mCallback4);
        }

    }

    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPersonBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_person, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_person, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout throws instead of being bound.
        if (!"layout/fragment_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPersonBinding(bindingComponent, view);
        }
    }

    /**
     * Trace of a tap on share: mCallback4 carries source id 2, so this method gets 2 and calls
     * listener.share(). Ids 3 to 6 come from the untagged views: slot 3 is uploadVoice, 4 is
     * delay, 5 is feedback and 6 is favorite. An id outside 1 to 6 falls through and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OptionItemClickListener listener;
        boolean hasListener;
        switch(sourceId) {
            case 1:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.search();
                }
                break;
            case 2:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.share();
                }
                break;
            case 3:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.uploadVoice();
                }
                break;
            case 4:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.delay();
                }
                break;
            case 5:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.feedback();
                }
                break;
            case 6:
                listener = this.mListener;
                hasListener = listener != null;
                if (hasListener) {
                    listener.favorite();
                }
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.showWindow, 8);
        sViewsWithIds.put(R.id.next, 9);
        sViewsWithIds.put(R.id.delay, 10);
        sViewsWithIds.put(R.id.recycler, 11);
    }
}
