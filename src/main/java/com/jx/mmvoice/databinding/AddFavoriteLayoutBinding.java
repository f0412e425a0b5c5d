/*
 * Binds the favorites bar: one button whose label depends on show and whose clicks go to listener.
 * mDirtyFlags tracks three bits under the object's monitor: 0x1 for listener, 0x2 for show and 0x4
 * for a full invalidation. Each setter stores its value, sets its bit, notifies observers and
 * schedules a rebind. executeBindings then attaches the click handler on a full invalidation and
 * recomputes the label when show or everything changed. A click returns through
 * _internalCallbackOnClick, which reads the current listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.view.custom.bind.DataBindingAdapter;
import com.jx.mmvoice.view.listener.VoiceListClickListener;

/**
 * Binds add_favorite_layout, the action bar under a voice selection. Its button calls
 * listener.add(); show labels it as delete (folder management) instead of add to favorites.
 */
public class AddFavoriteLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is located by id. add and the root are still mapped into slots 1 and 0 and
     * then have their tags cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView add;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * May be null, and clicks are then ignored.
     */
    @Nullable
    private VoiceListClickListener mListener;
    /**
     * safeUnbox in executeBindings treats null as false.
     */
    @Nullable
    private Boolean mShow;
    private final View.OnClickListener mCallback11;
    private long mDirtyFlags = -1L;

    public AddFavoriteLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.add = (TextView) bindings[1];
        this.add.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // There is only one handler, so its source id 1 is never examined on a click.
        mCallback11 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 runs both branches of executeBindings, since 0x4 & 0x6 is non-zero.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 is the listener and id 5 is show. A value of the wrong type throws a
        // ClassCastException, and unknown ids return false.
        if (4 == variableId) {
            setListener((VoiceListClickListener) variable);
        } else if (5 == variableId) {
            setShow((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable VoiceListClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        synchronized (this) {
            // Example: setShow(true) sets 0x2. In executeBindings, 0x2 & 0x4 is zero so the
            // handler is left alone, while 0x2 & 0x6 is non-zero so the label is rebuilt.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow() {
        return mShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler reads mListener at click time, so a listener change alone (0x1) needs no
        // re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.add.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null show unboxes to false, which gives the add label.
            DataBindingAdapter.bindText(this.add, safeUnbox(mShow) ? "删除" : "加入收藏夹");
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A local copy makes the null check and the call see the same listener.
        VoiceListClickListener listener = mListener;
        if (listener != null) {
            listener.add();
        }
    }

    @NonNull
    public static AddFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (AddFavoriteLayoutBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.add_favorite_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFavoriteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters are not resolved, and bind checks
        // the tag next.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.add_favorite_layout, null, false), bindingComponent);
    }

    @NonNull
    public static AddFavoriteLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFavoriteLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, raises a RuntimeException.
        if (!"layout/add_favorite_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddFavoriteLayoutBinding(bindingComponent, view);
    }
}
