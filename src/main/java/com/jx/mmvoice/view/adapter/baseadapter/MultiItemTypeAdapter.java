/*
 * Binds a list to a RecyclerView. onCreateViewHolder inflates the layout that getLayoutId returns
 * for a view type and attaches the tap and long-press handlers once per holder; onBindViewHolder
 * hands each item to convert. Unless a subclass overrides getItemViewType, RecyclerView gives
 * every row view type 0. mDatas is shared with subclasses, so code that replaces or grows it must
 * notify the adapter itself.
 */
package com.jx.mmvoice.view.adapter.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses give the row layout for a view type and bind
 * rows in convert; row taps go to the item listeners with the item and its current position.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and get never meet null.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getLayoutId(viewType));
        holder.getConvertView().setOnClickListener(v -> {
            // The position is looked up when the tap happens, not at bind time, so it stays
            // correct after rows move. NO_POSITION (-1) is returned while a row is being removed,
            // and the check skips the tap instead of calling get(-1).
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(mDatas.get(position), position);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returns false, so the press is not consumed, when no listener is set or the row has
            // no position. Otherwise the listener's answer decides whether the long press is
            // consumed.
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(mDatas.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(T item, int position);
    }
}
