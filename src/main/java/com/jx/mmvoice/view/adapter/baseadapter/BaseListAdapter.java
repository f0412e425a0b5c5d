package com.jx.mmvoice.view.adapter.baseadapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter. It keeps the list it is given (not a copy), so callers and the
 * adapter see the same items.
 */
public abstract class BaseListAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int mLayoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    /**
     * Replaces the whole list; null leaves it empty.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current items; a null or empty page changes nothing.
     */
    public void addMoreData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }
}
