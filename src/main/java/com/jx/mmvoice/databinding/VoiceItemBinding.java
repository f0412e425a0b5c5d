/*
 * Wraps the voice_item layout so callers reach its views as typed fields instead of looking them
 * up. The static table gives thirteen view ids slot numbers 1 to 13. The constructor has
 * mapBindings collect the views from the root into an array, with slot 0 as the root, and casts
 * each slot into a field. The inflate and bind factories either inflate the layout through
 * DataBindingUtil or check a view's tag before constructing. A dirty-flag word, read and written
 * under the instance lock, links invalidateAll, hasPendingBindings and executeBindings.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.mmvoice.R;

public class VoiceItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView favorite;
    @NonNull
    public final FrameLayout favoriteContent;
    @NonNull
    public final LinearLayout normal;
    @NonNull
    public final ImageView pause;
    @NonNull
    public final ImageView play;
    @NonNull
    public final FrameLayout playContent;
    @NonNull
    public final TextView position;
    @NonNull
    public final ImageView press;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView select;
    @NonNull
    public final FrameLayout selectContent;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView unFavorite;
    @NonNull
    public final ImageView unSelect;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.position, 1);
        sViewsWithIds.put(R.id.press, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.select_content, 4);
        sViewsWithIds.put(R.id.select, 5);
        sViewsWithIds.put(R.id.unSelect, 6);
        sViewsWithIds.put(R.id.normal, 7);
        sViewsWithIds.put(R.id.play_content, 8);
        sViewsWithIds.put(R.id.pause, 9);
        sViewsWithIds.put(R.id.play, 10);
        sViewsWithIds.put(R.id.favorite_content, 11);
        sViewsWithIds.put(R.id.unFavorite, 12);
        sViewsWithIds.put(R.id.favorite, 13);
    }

    public VoiceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the array length: slot 0 for the root plus the thirteen mapped ids, so no slot
        // number above 13 fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.favorite = (ImageView) bindings[13];
        this.favoriteContent = (FrameLayout) bindings[11];
        this.normal = (LinearLayout) bindings[7];
        this.pause = (ImageView) bindings[9];
        this.play = (ImageView) bindings[10];
        this.playContent = (FrameLayout) bindings[8];
        this.position = (TextView) bindings[1];
        this.press = (ImageView) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag then attaches this binding to the
        // root view instead.
        this.rootView.setTag(null);
        this.select = (ImageView) bindings[5];
        this.selectContent = (FrameLayout) bindings[4];
        this.title = (TextView) bindings[3];
        this.unFavorite = (ImageView) bindings[12];
        this.unSelect = (ImageView) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the flag in hasPendingBindings and executeBindings, so a write here
        // is seen by both.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means an invalidate has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 as the observable field count, so no field change can reach
        // this method.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so an invalidateAll that comes later sets
        // them again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping R.layout.voice_item to this class.
        return (VoiceItemBinding) DataBindingUtil.inflate(inflater, R.layout.voice_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the root's tag is checked before
        // any fields are mapped.
        return bind(inflater.inflate(R.layout.voice_item, null, false), bindingComponent);
    }

    @NonNull
    public static VoiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of voice_item carries this tag. A view with any other tag, or none, gets a
        // RuntimeException that names the tag it found.
        if ("layout/voice_item_0".equals(view.getTag())) {
            return new VoiceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
