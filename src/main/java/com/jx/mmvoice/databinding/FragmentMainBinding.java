/*
 * Binds fragment_main. The tab indicator and the lazy pager are found by id, while search and
 * share are found by their binding tags because their clicks are bound. Clicks on search and share
 * go through two OnClickListener callbacks that carry source ids 1 and 2 into
 * _internalCallbackOnClick, which calls search() or share() on whatever listener is set at the
 * time of the click. setListener, or setVariable with id 4, stores the listener and sets bit 0x1.
 * invalidateAll sets bit 0x2, and only that bit makes executeBindings attach the click handlers.
 */
package com.jx.mmvoice.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.indicator.TabPageIndicator;
import com.jx.mmvoice.view.custom.lazyviewpager.LazyViewPager;
import com.jx.mmvoice.view.listener.OptionItemClickListener;

/**
 * Binds fragment_main. The search and share buttons forward their clicks to listener.
 */
public class FragmentMainBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only indicator and mainPager are mapped by id, to slots 3 and 4; search and share take slots
     * 1 and 2 from their tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TabPageIndicator indicator;
    @NonNull
    public final LazyViewPager mainPager;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView search;
    @NonNull
    public final TextView share;
    @Nullable
    private OptionItemClickListener mListener;
    /**
     * mCallback1 carries source id 1 for search and mCallback2 carries id 2 for share; both are
     * made once and reused on every bind.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 records a listener change and bit 0x2 a full invalidation; -1 sets both until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.mainPager, 4);
    }

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, search, share, indicator and mainPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicator = (TabPageIndicator) bindings[3];
        this.mainPager = (LazyViewPager) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.search = (TextView) bindings[1];
        // The search and share tags are cleared once mapped, like the root's.
        this.search.setTag(null);
        this.share = (TextView) bindings[2];
        this.share.setTag(null);
        setRootTag(root);
        // The callbacks must exist before the first executeBindings reads them, so they are built
        // before invalidateAll.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; executeBindings does not read
            // 0x1, so no binding depends on it.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (4 == variableId) {
            setListener((OptionItemClickListener) variable);
            return true;
        }
        return false;
    }

    public void setListener(@Nullable OptionItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next bind, although
            // executeBindings acts on 0x2 only.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding learn that property 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public OptionItemClickListener getListener() {
        return mListener;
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
        // Clicks read mListener when they happen, so the handlers are attached on a full bind only.
        if ((dirtyFlags & 0x2L) != 0) {
            this.search.setOnClickListener(mCallback1);
            this.share.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copies the field once, so the null check and the call use the same listener even if
        // setListener runs in between.
        OptionItemClickListener listener = mListener;
        // With no listener set, clicks on search and share do nothing.
        if (listener == null) {
            return;
        }
        // For example, a tap on share arrives with sourceId 2 from mCallback2 and calls
        // listener.share(); ids other than 1 and 2 call nothing.
        switch (sourceId) {
            case 1:
                listener.search();
                break;
            case 2:
                listener.share();
                break;
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, com.jx.mmvoice.R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag and builds the binding with no
        // listener set.
        return bind(inflater.inflate(com.jx.mmvoice.R.layout.fragment_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for any other layout is rejected before any view is cast.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
