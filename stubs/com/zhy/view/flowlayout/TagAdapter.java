// Stand-in for FlowLayout's TagAdapter: supplies the tag views of a TagFlowLayout and holds its selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    final Set<Integer> mSelected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public void setSelectedList(int... positions) {
        mSelected.clear();
        for (int position : positions) mSelected.add(position);
        // The library rebuilds all tag views here, while this stub only repaints selection.
        if (mLayout != null) mLayout.showSelection();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
