/*
 * Gives typed access to the views of the fragment_main_item layout. The inflate overloads either
 * go through DataBindingUtil or inflate the layout themselves and hand the view to bind, which
 * checks the root's tag before calling the constructor. The constructor has mapBindings fill an
 * array whose slots come from the static id table, then casts each slot into a public field. No
 * variables or observed fields exist, so a binding pass only clears the dirty flag.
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

import com.classic.common.MultipleStatusView;
import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentMainItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Banner banner;
    public final TagFlowLayout flowLayout;
    @NonNull
    private final LinearLayout mboundView0;
    public final LQRRecyclerView recycler;
    public final SmartRefreshLayout refresh;
    public final MultipleStatusView statusView;
    /**
     * Starts with every bit set. invalidateAll narrows it to 1, executeBindings resets it to 0,
     * and hasPendingBindings treats any non-zero value as pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root plus the five entries of sViewsWithIds. Adding an id to the table
        // means raising this count and adding a matching cast.
        Object[] bindings = this.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.banner = (Banner)bindings[2];
        this.flowLayout = (TagFlowLayout)bindings[3];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Once the root's tag is cleared, a later bind call on this same view fails the tag check.
        this.mboundView0.setTag(null);
        this.recycler = (LQRRecyclerView)bindings[5];
        this.refresh = (SmartRefreshLayout)bindings[1];
        this.statusView = (MultipleStatusView)bindings[4];
        this.setRootTag(root);
        // Marks the binding dirty so its first pass is scheduled.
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
        // No observed fields are registered, so a change is never reported.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so an invalidateAll that arrives
            // afterwards schedules a fresh pass. Nothing else uses the copied value.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainItemBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root's tag check runs on this
        // path too.
        return bind(inflater.inflate(R.layout.fragment_main_item, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is null, or carries another layout's tag, throws here rather than being
        // cast into this class's fields.
        if (!"layout/fragment_main_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainItemBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.flowLayout, 3);
        sViewsWithIds.put(R.id.statusView, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
}
