/*
 * Drives the voice rows of a RecyclerView in three modes: ALL with play, favourite and optional
 * selection controls, DIR with playback only, and SELECT with selection toggles and a drag handle
 * for reordering. convert writes the title and then hands off to the mode's show method. Row
 * clicks go to an OnViewClickListener with the row's position and entity. setType and showSelect
 * change the mode or the checkbox state and redraw every row. As a SwipeItemHelper it swaps
 * entries when a drag moves one row onto another, and SELECT-mode drags start through the
 * ItemTouchHelper given by setItemTouchHelper.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;
import com.jx.mmvoice.view.custom.recycler.SwipeItemHelper;

import java.util.Collections;
import java.util.List;

public class VoiceListAdapter extends BaseListAdapter<VoiceEntity> implements SwipeItemHelper {

    /**
     * Optional; every click path checks it for null, so clicks before setOnViewClickListener are
     * ignored.
     */
    private OnViewClickListener mListener;
    private TYPE mType;
    /**
     * Used only in ALL mode, where it swaps the normal controls for the selection box.
     */
    private boolean showSelect;
    /**
     * Must be set before a long press on a SELECT-mode handle, which calls startDrag on it without
     * a null check.
     */
    private ItemTouchHelper mTouchHelper;

    public enum TYPE {
        ALL,
        DIR,
        SELECT
    }

    /**
     * Every method has an empty default, so a listener overrides only the clicks it needs.
     */
    public interface OnViewClickListener {
        /**
         * 播放点击
         */
        default void playClick(int position, VoiceEntity entity) {
        }

        /**
         * 选择点击
         */
        default void addSelect(int position, VoiceEntity entity) {
        }

        /**
         * 喜欢点击
         */
        default void favoriteClick(int position, VoiceEntity entity) {
        }
    }

    public VoiceListAdapter(Context context, List<VoiceEntity> list, TYPE type) {
        super(context, R.layout.voice_item, list);
        this.mType = type;
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnViewClickListener(VoiceListAdapter.OnViewClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, VoiceEntity item, int position) {
        holder.setText(R.id.title, item.getTitle());
        // Any type other than DIR or SELECT, including ALL, falls to showAll.
        switch (mType) {
            case DIR:
                showDir(holder, position, item);
                break;
            case SELECT:
                showSelected(holder, position, item);
                break;
            default:
                showAll(holder, position, item);
        }
    }

    private void showAll(ViewHolder holder, int position, VoiceEntity item) {
        // Positions are shown one-based, so the first row reads 1. The lambdas capture the
        // bind-time position, which holds only until the row is rebound.
        holder.setVisible(R.id.normal, !showSelect)
                .setVisible(R.id.press, false)
                .setVisible(R.id.position, true)
                .setVisible(R.id.favorite_content, true)
                .setVisible(R.id.pause, item.isPlaying())
                .setVisible(R.id.play, !item.isPlaying())
                .setVisible(R.id.select, item.isSelect())
                .setVisible(R.id.unSelect, !item.isSelect())
                .setVisible(R.id.select_content, showSelect)
                .setVisible(R.id.favorite, item.isFavorite())
                .setVisible(R.id.unFavorite, !item.isFavorite())
                .setText(R.id.position, String.valueOf(position + 1))
                .setOnClickListener(R.id.play_content, (view) -> {
                    if (mListener != null) {
                        mListener.playClick(position, item);
                    }
                })
                .setOnClickListener(R.id.favorite_content, (view) -> {
                    if (mListener != null) {
                        mListener.favoriteClick(position, item);
                    }
                })
                .setOnClickListener(R.id.select_content, (view) -> {
                    if (mListener != null) {
                        mListener.addSelect(position, item);
                    }
                });
    }

    private void showSelected(ViewHolder holder, int position, VoiceEntity item) {
        holder.setVisible(R.id.press, true)
                .setVisible(R.id.normal, false)
                .setVisible(R.id.position, false)
                .setVisible(R.id.select_content, true)
                .setVisible(R.id.select, item.isSelect())
                .setVisible(R.id.unSelect, !item.isSelect())
                .setOnLongClickListener(R.id.press, (view) -> {
                    // The bound holder is passed to startDrag, so the ItemTouchHelper drags this
                    // row.
                    mTouchHelper.startDrag(holder);
                    return true;
                })
                .setOnClickListener(R.id.rootView, (view) -> {
                    if (mListener != null) {
                        mListener.addSelect(position, item);
                    }
                });
    }

    private void showDir(ViewHolder holder, int position, VoiceEntity item) {
        // DIR rows hide favouriting and selection and keep only playback; showSelect has no effect
        // in this mode.
        holder.setVisible(R.id.select, false)
                .setVisible(R.id.select_content, false)
                .setVisible(R.id.press, false)
                .setVisible(R.id.position, true)
                .setVisible(R.id.normal, true)
                .setVisible(R.id.pause, item.isPlaying())
                .setVisible(R.id.play, !item.isPlaying())
                .setVisible(R.id.favorite_content, false)
                .setText(R.id.position, String.valueOf(position + 1))
                .setOnClickListener(R.id.play_content, (view) -> {
                    if (mListener != null) {
                        mListener.playClick(position, item);
                    }
                });
    }

    /**
     * 展示/隐藏多选框
     */
    public void showSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    /**
     * 切换类型
     *
     * @param type
     */
    public void setType(TYPE type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 设置ItemTouchHelper
     *
     * @param helper
     */
    public void setItemTouchHelper(ItemTouchHelper helper) {
        this.mTouchHelper = helper;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int from = srcHolder.getAdapterPosition();
        int to = targetHolder.getAdapterPosition();

        // Moves whose source or target index lies past the list end are dropped. Example: dragging
        // row 2 onto row 3 swaps those entries, animates the move, then rebinds both rows so their
        // captured positions and numbers match their new places.
        if (from < getDatas().size() && to < getDatas().size()) {
            Collections.swap(getDatas(), from, to);
            // 更新UI
            notifyItemMoved(from, to);
            notifyItemChanged(from);
            notifyItemChanged(to);
        }

        //恢复Item的变化
        onItemClear(srcHolder);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Keeps the picked-up row at normal size, so the drag gives no scale effect.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        // Resets the scale after a drop; onItemMove also calls this for the source row.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }
}
