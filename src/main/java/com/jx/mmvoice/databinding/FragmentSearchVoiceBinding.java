/*
 * Gives typed access to the views of the fragment_search_voice layout, whose root is a
 * SmartRefreshLayout. The inflate overloads produce a root view, and bind accepts it only if it
 * carries this layout's tag. The constructor then fills three slots and casts them into fields. No
 * values are bound, so a binding pass just zeroes the dirty flag.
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

import com.classic.common.MultipleStatusView;
import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSearchVoiceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final LQRRecyclerView recycler;
    public final SmartRefreshLayout refresh;
    public final MultipleStatusView statusView;
    /**
     * All bits set at first. invalidateAll sets 1, executeBindings sets 0, and hasPendingBindings
     * reports any non-zero value.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 is the root plus the two ids in sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recycler = (LQRRecyclerView)bindings[2];
        this.refresh = (SmartRefreshLayout)bindings[0];
        // The root is the refresh layout itself. Clearing its tag makes a second bind on this view
        // fail the tag check.
        this.refresh.setTag(null);
        this.statusView = (MultipleStatusView)bindings[1];
        this.setRootTag(root);
        // Schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value.
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The read and reset share one lock so a concurrent invalidateAll is not lost. The
            // copied value is unused.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentSearchVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchVoiceBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_search_voice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_search_voice, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root whose tag is null throws here.
        if (!"layout/fragment_search_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentSearchVoiceBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.recycler, 2);
    }
}
