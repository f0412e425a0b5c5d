/*
 * Gives typed access to the views of the feedback layout and binds no data. The constructor asks
 * mapBindings to fill a six-slot array and casts each slot to its field. Slot 0 is the root, and
 * slots 1 to 5 come from the id table built in the static block. invalidateAll, executeBindings
 * and hasPendingBindings share mDirtyFlags under the object's monitor: the first marks a rebind as
 * pending, the second clears it and the third reports it. The inflate overloads either go through
 * DataBindingUtil, or inflate the layout unattached and hand the view to bind, which checks the
 * root tag before constructing.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;

/**
 * Binds activity_feedback: the back and submit buttons and the three feedback fields. No variables.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView back;
    @NonNull
    public final TextView confirm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText qqNumber;
    @NonNull
    public final EditText reason;
    /**
     * All bits are set until the first executeBindings, and the constructor's invalidateAll
     * narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Maps each layout id to its slot in the array from mapBindings, and the casts in the
        // constructor depend on these numbers: reason is slot 3, so bindings[3] becomes an
        // EditText.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.reason, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.qqNumber, 5);
    }

    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[1];
        this.confirm = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root sits at slot 0 outside the id table, and its tag is cleared once it has been
        // mapped.
        this.mboundView0.setTag(null);
        this.phone = (EditText) bindings[4];
        this.qqNumber = (EditText) bindings[5];
        this.reason = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit exists because the layout declares no variables, and
            // requestRebind is called outside the lock.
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
        // Nothing is stored, and every id is reported as handled.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock makes hasPendingBindings false afterwards,
        // and there are no expressions to apply.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout, so this cast holds only for this
        // layout id.
        return (ActivityFeedbackBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container, then validates the view through bind.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root not inflated from this layout, including one with a null tag, fails here with a
        // RuntimeException naming the tag it found.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
