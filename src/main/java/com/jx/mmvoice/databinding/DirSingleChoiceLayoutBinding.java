/*
 * Holds the ListView, the newDir text and the confirm text of the dir_single_choice_layout dialog,
 * found once when the binding is built. inflate goes either through DataBindingUtil or through a
 * parentless inflate followed by bind. bind rejects a root whose tag does not name this layout and
 * otherwise calls the constructor. The constructor maps views into slots and requests one bind.
 * Because no variables or observables exist, that bind only clears the dirty flag, and the caller
 * fills the list and handles clicks through the public fields.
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
import android.widget.ListView;
import android.widget.TextView;

import com.jx.mmvoice.R;

/**
 * Binds the folder choice dialog: the folder list, new folder and confirm. No variables.
 */
public class DirSingleChoiceLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to listView at 1, newDir at 2 and confirm at 3; index 0 stays for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView confirm;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView newDir;
    /**
     * All bits set at start keeps hasPendingBindings true until the first bind clears them.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.newDir, 2);
        sViewsWithIds.put(R.id.confirm, 3);
    }

    public DirSingleChoiceLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 here is the root plus three mapped views; adding a view id to the layout without
        // raising it leaves no slot for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.confirm = (TextView) bindings[3];
        this.listView = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's tag after mapping prevents it from being matched again.
        this.mboundView0.setTag(null);
        this.newDir = (TextView) bindings[2];
        setRootTag(root);
        // The dirty flag is 0x1 from here until executeBindings runs.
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
        // Returns true for every id while keeping nothing, since there is no variable to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag here is the whole bind, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DirSingleChoiceLayoutBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.dir_single_choice_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The returned root has no parent, and the caller places it, for example as a dialog's
        // content.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.dir_single_choice_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DirSingleChoiceLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatch throws RuntimeException naming the tag found, so a wrong view fails at bind
        // time and not later at a cast.
        if (!"layout/dir_single_choice_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DirSingleChoiceLayoutBinding(bindingComponent, view);
    }
}
