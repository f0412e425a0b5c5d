/*
 * Gives typed access to a delay row's dot and label and binds no data. mapBindings fills three
 * slots, and the constructor casts each one: the root at 0, and the dot and label at 1 and 2 from
 * the id table. mDirtyFlags, guarded by the object's monitor, is set to 0x1 by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings. Inflation ends in DataBindingUtil or
 * in bind, which checks the root's tag.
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
 * Binds one row of the delay popup: its dot and label. No variables.
 */
public class DelayTimeItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final View dot;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView time;
    /**
     * All bits are set at first, and the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must agree with the casts: dot at 1 as a plain View, time at 2 as a
        // TextView.
        sViewsWithIds.put(R.id.dot, 1);
        sViewsWithIds.put(R.id.time, 2);
    }

    public DelayTimeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dot = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root has no entry in the id table, and its tag is cleared after mapping.
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only one bit exists because there are no variables, and requestRebind is called outside
        // the lock.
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
        // Every id is accepted as handled, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock turns hasPendingBindings false, and there are no
        // bindings to run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DelayTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DelayTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DelayTimeItemBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.delay_time_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DelayTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DelayTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then passes through the tag check in bind.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.delay_time_item, null, false), bindingComponent);
    }

    @NonNull
    public static DelayTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DelayTimeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from any other layout, including one with a null tag, with a
        // RuntimeException.
        if (!"layout/delay_time_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DelayTimeItemBinding(bindingComponent, view);
    }
}
