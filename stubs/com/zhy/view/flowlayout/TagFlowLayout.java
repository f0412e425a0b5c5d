// Stand-in for TagFlowLayout: a FlowLayout of adapter tags; a click selects the tag (up to the max count) and reaches the listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mAdapter;
    private int mMaxSelect = -1;
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setMaxSelectCount(int count) {
        mMaxSelect = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mAdapter != null) mAdapter.mLayout = null;
        mAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = view(adapter, i);
            final int position = i;
            // The library wraps each tag in a TagView and listens there, while this stub listens
            // on the adapter's view itself and passes that view on.
            tag.setOnClickListener(v -> onTag(v, position));
            addView(tag);
        }
        showSelection();
    }

    private <T> View view(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    private void onTag(View view, int position) {
        // Clicking a selected tag keeps it selected here, while the library deselects it.
        if (mMaxSelect != 0 && !mAdapter.mSelected.contains(position)) {
            if (mMaxSelect == 1) mAdapter.mSelected.clear();
            if (mMaxSelect < 0 || mAdapter.mSelected.size() < mMaxSelect) mAdapter.mSelected.add(position);
            showSelection();
        }
        if (mListener != null) mListener.onTagClick(view, position, this);
    }

    // Selected tags are drawn in their selected state.
    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(mAdapter.mSelected.contains(i));
    }
}
