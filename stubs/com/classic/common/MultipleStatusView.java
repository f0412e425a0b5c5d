// Stand-in for MultipleStatusView: shows its content children or one of the loading, empty, error and no-network views.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3, NO_NETWORK = 4;
    private static final String[] TEXTS = {null, "加载中", "暂无数据", "加载失败，点击重试", "网络不可用，点击重试"};
    private final SparseArray<View> mStatusViews = new SparseArray<>();
    private OnClickListener mRetryListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    public void showError() {
        show(ERROR);
    }

    public void showNoNetwork() {
        show(NO_NETWORK);
    }

    private void show(int status) {
        if (status != CONTENT && mStatusViews.get(status) == null) {
            TextView view = new TextView(getContext());
            view.setText(TEXTS[status]);
            view.setGravity(Gravity.CENTER);
            if (status != LOADING) {
                // The retry views hand their clicks to the retry listener.
                view.setOnClickListener(v -> {
                    if (mRetryListener != null) mRetryListener.onClick(v);
                });
            }
            mStatusViews.put(status, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View shown = mStatusViews.get(status);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = mStatusViews.indexOfValue(child) >= 0;
            child.setVisibility(status == CONTENT ? (isStatus ? GONE : VISIBLE) : (child == shown ? VISIBLE : GONE));
        }
    }
}
