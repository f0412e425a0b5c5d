/*
 * Connects ItemTouchHelper to a SwipeItemHelper and allows only vertical drags. Swiping and
 * long-press drag are both off, so drags must be started some other way, such as
 * ItemTouchHelper.startDrag. Each move is passed on and accepted, the start of a drag is reported
 * on any non-idle state, and the end is reported unless the RecyclerView is computing a layout.
 */
package com.jx.mmvoice.view.custom.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class TouchHelperCallback extends ItemTouchHelper.Callback {

    private SwipeItemHelper mItemHelper;

    public TouchHelperCallback(SwipeItemHelper mItemHelper) {
        this.mItemHelper = mItemHelper;
    }

    /**
     * 设置移动的标志位
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //拖拽
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags of zero allow no swipe direction.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 交换位置回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcVh, RecyclerView.ViewHolder targVh) {
        mItemHelper.onItemMove(srcVh, targVh);
        // Returning true tells ItemTouchHelper the move took place, so the helper must actually
        // reorder the backing data.
        return true;
    }

    /**
     * 是否支持左右滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 是否支持长按拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 滑动已禁用，无需处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 选中时回调 通知监听器
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The state returns to idle when a drag ends, so idle is filtered out here and the end of
        // a drag is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mItemHelper.onItemSelect(viewHolder);
        }
    }

    /**
     * 交互结束回调 通知监听器
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // While the RecyclerView is computing a layout, the end callback is skipped, and the
        // helper gets no end notice for that drag.
        if (!recyclerView.isComputingLayout()) {
            mItemHelper.onItemClear(viewHolder);
        }
    }

    /**
     * 是否允许放置到目标上
     */
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }
}
