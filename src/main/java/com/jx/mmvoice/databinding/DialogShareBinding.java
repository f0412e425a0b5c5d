/*
 * Binds the share dialog: four share targets that forward clicks to listener, a tip whose
 * visibility follows show, and a cancel view exposed without any binding. mapBindings fills seven
 * slots. Only tvCancel is found through the id table, at slot 6, while the root, tip and the four
 * targets sit at 0 to 5 and have their tags cleared. mDirtyFlags, guarded by the object's monitor,
 * holds 0x1 for listener, 0x2 for show and 0x4 for a full invalidation. executeBindings attaches
 * the four handlers on a full invalidation and updates the tip when show or everything changed.
 * Clicks return through _internalCallbackOnClick, which dispatches on the source id.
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

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.listener.OnShareItemClickListener;

/**
 * Binds dialog_share. show shows the share-to-unlock tip; the four targets forward their clicks to
 * listener.
 */
public class DialogShareBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView moments;
    @NonNull
    public final TextView qq;
    @NonNull
    public final TextView qzone;
    @NonNull
    public final TextView tip;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView wechat;
    /**
     * Read when a click happens, and while it is null every target click does nothing.
     */
    @Nullable
    private OnShareItemClickListener mListener;
    /**
     * Null is treated as false, which hides the tip.
     */
    @Nullable
    private Boolean mShow;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private long mDirtyFlags = -1L;

    static {
        // tvCancel is not cleared by setTag(null) and gets no click handler in this class.
        sViewsWithIds.put(R.id.tvCancel, 6);
    }

    public DialogShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moments = (TextView) bindings[3];
        this.moments.setTag(null);
        this.qq = (TextView) bindings[4];
        this.qq.setTag(null);
        this.qzone = (TextView) bindings[5];
        this.qzone.setTag(null);
        this.tip = (TextView) bindings[1];
        this.tip.setTag(null);
        this.tvCancel = (TextView) bindings[6];
        this.wechat = (TextView) bindings[2];
        this.wechat.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 map to wechat, moments, qq and qzone, matching the attachment order in
        // executeBindings and the switch in _internalCallbackOnClick.
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback15 = new OnClickListener(this, 4);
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
        // 4 is the listener id and 5 the show id. Other ids return false, and a value of the wrong
        // type throws a ClassCastException.
        if (4 == variableId) {
            setListener((OnShareItemClickListener) variable);
        } else if (5 == variableId) {
            setShow((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable OnShareItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public OnShareItemClickListener getListener() {
        return mListener;
    }

    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized (this) {
            // Example: setShow(false) sets 0x2. 0x2 & 0x4 is zero so the handlers stay as they
            // are, while 0x2 & 0x6 is non-zero so the tip becomes GONE.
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
        // The handlers look up mListener at click time, so a listener change alone (0x1) does not
        // re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.wechat.setOnClickListener(mCallback12);
            this.moments.setOnClickListener(mCallback13);
            this.qq.setOnClickListener(mCallback14);
            this.qzone.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE rather than INVISIBLE, so a hidden tip takes no layout space.
            this.tip.setVisibility(safeUnbox(mShow) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A local copy keeps the null check and the call on the same listener.
        OnShareItemClickListener listener = mListener;
        if (listener == null) {
            return;
        }
        // Example: tapping qq sends source id 3 and calls onQqShare(), while ids outside 1 to 4 do
        // nothing.
        switch (sourceId) {
            case 1:
                listener.onWeiXin();
                break;
            case 2:
                listener.onWeiXinFriend();
                break;
            case 3:
                listener.onQqShare();
                break;
            case 4:
                listener.onQzone();
                break;
        }
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DialogShareBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.dialog_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout parameters are not resolved, and bind then
        // checks the tag.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.dialog_share, null, false), bindingComponent);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one with a null tag, with a
        // RuntimeException.
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(bindingComponent, view);
    }
}
