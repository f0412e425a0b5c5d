/*
 * Gives typed access to the main layout's page container and tab bar and binds no data. The
 * constructor fills a three-slot array from mapBindings and casts each slot to its field. Slot 0
 * is the root, and slots 1 and 2 come from the id table. mDirtyFlags, guarded by the object's
 * monitor, is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings. The
 * inflate overloads end either in DataBindingUtil or in bind, which checks the root tag before
 * building the binding.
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

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.lazyviewpager.LazyViewPager;
import com.jx.mmvoice.view.custom.tab.MainTabLayout;

/**
 * Binds activity_main: the page container and the bottom tab bar. No variables.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LazyViewPager container;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MainTabLayout tab;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must match the casts in the constructor: container is bindings[1] as a
        // LazyViewPager and tab is bindings[2] as a MainTabLayout.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tab, 2);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LazyViewPager) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is slot 0 and has no entry in the id table, and its tag is cleared after
        // mapping.
        this.mboundView0.setTag(null);
        this.tab = (MainTabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit because there are no variables.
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
        // Accepts any id as handled while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock turns hasPendingBindings false, and nothing else is bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container resolves the root's layout parameters, and
        // then goes through the tag check in bind.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root, including one with a null tag, raises a RuntimeException showing the tag
        // it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
