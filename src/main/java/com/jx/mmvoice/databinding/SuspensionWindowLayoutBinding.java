/*
 * Drives the floating panel layout from two variables, show and dirName. setShow and setDirName
 * store the value, set dirty bit 0x1 or 0x2 and request a rebind. executeBindings later takes all
 * bits at once and runs only the groups whose bits are set: one switches between the folder list
 * recycler and the voice list voiceList, the other writes title through
 * DataBindingAdapter.bindText. invalidateAll sets 0x4, which both groups test, so it forces a full
 * pass. bind checks the root's layout marker tag before the constructor maps the views.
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
import com.jx.mmvoice.view.custom.bind.DataBindingAdapter;
import com.jx.mmvoice.view.custom.recycler.LQRRecyclerView;

/**
 * Binds the floating favorites panel. show switches from the folder list (recycler) to one
 * folder's voices (voiceList) with its back button; dirName is the title.
 */
public class SuspensionWindowLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only rollback is looked up by id, at slot 5; the views at slots 1 to 4 are the ones bound by
     * expressions, and the constructor clears the tags mapBindings found them by.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView back;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LQRRecyclerView recycler;
    @NonNull
    public final TextView rollback;
    @NonNull
    public final TextView title;
    @NonNull
    public final LQRRecyclerView voiceList;
    /**
     * Null until setShow is called; executeBindings treats null as false.
     */
    @Nullable
    private Boolean mShow;
    @Nullable
    private String mDirName;
    /**
     * Bits: 0x1 show changed, 0x2 dirName changed, 0x4 full refresh. The starting -1 sets them
     * all, so the first pass runs both groups.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rollback, 5);
    }

    public SuspensionWindowLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, back, title, recycler and voiceList at 1 to 4, and rollback at
        // 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[1];
        this.back.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (LQRRecyclerView) bindings[3];
        this.recycler.setTag(null);
        this.rollback = (TextView) bindings[5];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.voiceList = (LQRRecyclerView) bindings[4];
        this.voiceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x4 lies inside both masks in executeBindings, so
            // every group reruns anyway.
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
        // 5 and 2 are the ids that setShow and setDirName pass to notifyPropertyChanged. Any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setShow((Boolean) variable);
        } else if (2 == variableId) {
            setDirName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setShow(@Nullable Boolean Show) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit reads
        // the new value.
        this.mShow = Show;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow() {
        return mShow;
    }

    public void setDirName(@Nullable String DirName) {
        this.mDirName = DirName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getDirName() {
        return mDirName;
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
        // 0x5 is show's bit or the full-refresh bit. For example, after setShow(true) the flags
        // are 0x1: 0x1 & 0x5 is nonzero, so visibility is applied, and 0x1 & 0x6 is 0, so the
        // title is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null show to false, which leaves recycler visible, back invisible
            // and voiceList gone.
            boolean show = safeUnbox(mShow);
            // back uses INVISIBLE, so it keeps its space, while the two lists use GONE, so exactly
            // one list takes space at a time.
            this.back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            this.recycler.setVisibility(show ? View.GONE : View.VISIBLE);
            this.voiceList.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // 0x6 is dirName's bit or the full-refresh bit, so a setShow alone never rewrites the
        // title.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null dirName is passed to bindText as is.
            DataBindingAdapter.bindText(this.title, mDirName);
        }
    }

    @NonNull
    public static SuspensionWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuspensionWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (SuspensionWindowLayoutBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.suspension_window_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SuspensionWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuspensionWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.suspension_window_layout, null, false), bindingComponent);
    }

    @NonNull
    public static SuspensionWindowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SuspensionWindowLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's marker tag, which the
        // constructor clears from the root after binding.
        if (!"layout/suspension_window_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuspensionWindowLayoutBinding(bindingComponent, view);
    }
}
