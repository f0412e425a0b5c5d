/*
 * Looks up the prompt, cancel and confirm views of the dialog_show_msg layout once and exposes
 * them as fields. Every static inflate and bind method ends in the constructor, either directly or
 * through DataBindingUtil, and bind first checks the root view's tag. The constructor sorts the
 * views into an array by index and then marks the binding dirty. With no variables,
 * executeBindings only clears that flag, so the caller fills in the text and wires the clicks.
 */
package com.jx.mmvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;

/**
 * Binds the delete confirmation dialog: prompt, cancel and confirm. No variables.
 */
public class DialogShowMsgBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tips;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tips, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }

    public DialogShowMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers the root plus the three mapped ids; the casts below rely on each slot
        // holding the view type the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[2];
        this.confirm = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been matched; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.tips = (TextView) bindings[1];
        setRootTag(root);
        // Puts a bind in the queue, which here only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so hasPendingBindings turns false; no view is
        // changed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DialogShowMsgBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.dialog_show_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.dialog_show_msg, null, false), bindingComponent);
    }

    @NonNull
    public static DialogShowMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout has a different tag, or none, and is rejected here with
        // that tag in the message.
        if (!"layout/dialog_show_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShowMsgBinding(bindingComponent, view);
    }
}
