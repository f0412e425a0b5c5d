/*
 * Callbacks a list supplies so a drag helper can report row moves, drag start and drag end.
 */
package com.jx.mmvoice.view.custom.recycler;

import android.support.v7.widget.RecyclerView;

public interface SwipeItemHelper {
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelect(RecyclerView.ViewHolder holder);

    void onItemClear(RecyclerView.ViewHolder holder);
}
