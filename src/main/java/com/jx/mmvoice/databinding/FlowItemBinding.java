/*
 * Wraps flow_item, whose root is a single TextView with no id, so the view is found by its binding
 * tag and kept private. The caller reaches that TextView through getRoot(). The constructor and
 * the static methods follow the usual path: inflate or bind, a root tag check, a one-slot
 * mapBindings, then one queued bind. That bind only clears the dirty flag, since the layout
 * declares no variables.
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
import android.widget.TextView;

/**
 * Binds flow_item, a single tag label. No variables.
 */
public class FlowItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the tagged root alone fills slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Private, so the text is set through getRoot() cast to TextView.
     */
    @NonNull
    private final TextView mboundView0;
    /**
     * -1 marks a bind as pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public FlowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 1 holds only the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the layout tag the root carried for matching.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, which only resets the flag.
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
        // Accepts any id without storing it.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags under the lock makes hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FlowItemBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.flow_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the label to a container such as a
        // flow layout.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.flow_item, null, false), bindingComponent);
    }

    @NonNull
    public static FlowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlowItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws here, before the constructor casts it to
        // TextView.
        if (!"layout/flow_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlowItemBinding(bindingComponent, view);
    }
}
