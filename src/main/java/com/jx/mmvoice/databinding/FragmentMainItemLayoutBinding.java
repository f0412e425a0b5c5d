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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Gives typed access to the views of the fragment_main_item_layout layout, including its root as
 * the public rootView. The factories either inflate through DataBindingUtil or inflate directly
 * and pass the view to bind. bind rejects any root whose tag differs from this layout's, then the
 * constructor maps eight slots and casts them into fields. Nothing is ever bound to the views, so
 * executeBindings only clears the dirty flag.
 */
public class FragmentMainItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView actor;
    public final RoundedImageView content;
    public final RoundedImageView head;
    public final ImageView hot;
    public final TextView hotNum;
    public final LinearLayout needShare;
    /**
     * Unlike the other bindings here, the root is exposed publicly, so callers can reach the
     * RelativeLayout without calling getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;
    public final TextView title;
    /**
     * Begins as all bits set. invalidateAll replaces it with 1, executeBindings zeroes it, and any
     * non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven ids in sViewsWithIds, and each index below must
        // match that table. For example, bindings[2] is hotNum because the table maps R.id.hotNum
        // to 2.
        Object[] bindings = this.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actor = (TextView)bindings[7];
        this.content = (RoundedImageView)bindings[3];
        this.head = (RoundedImageView)bindings[6];
        this.hot = (ImageView)bindings[1];
        this.hotNum = (TextView)bindings[2];
        this.needShare = (LinearLayout)bindings[4];
        this.rootView = (RelativeLayout)bindings[0];
        // Once the root's tag is cleared, bind on the same view afterwards fails the tag check.
        this.rootView.setTag(null);
        this.title = (TextView)bindings[5];
        this.setRootTag(root);
        // Schedules the initial pass.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id but keeps nothing.
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and reset inside the lock so that a concurrent invalidateAll is
            // not lost. No step here reads the copy.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainItemLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_main_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then checked by bind, like the attached path.
        return bind(inflater.inflate(R.layout.fragment_main_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from another layout carries a different tag, so it throws
        // instead of being cast.
        if (!"layout/fragment_main_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainItemLayoutBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot, 1);
        sViewsWithIds.put(R.id.hotNum, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.needShare, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.head, 6);
        sViewsWithIds.put(R.id.actor, 7);
    }
}
