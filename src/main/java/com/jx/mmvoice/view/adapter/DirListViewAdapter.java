/*
 * ListView adapter that shows favorite folders with a name, an item count and a selected or
 * unselected icon. getView inflates a row once, caches its views in a ViewHolder tag and rebinds
 * from mFavorites on every call. Callers either swap the whole list through resetDatas or, after
 * flipping one entity's selection, call updateSingleRow to repaint just that row's icons through
 * the same tag.
 */
package com.jx.mmvoice.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.model.utils.CommonUtils;

import java.util.List;

public class DirListViewAdapter extends BaseAdapter {


    /**
     * The caller's list itself, not a copy, so outside changes appear after the next notify.
     */
    private List<FavoriteEntity> mFavorites;

    public DirListViewAdapter(List<FavoriteEntity> mFavorites) {
        this.mFavorites = mFavorites;
    }

    @Override
    public int getCount() {
        // Reports zero rows whenever CommonUtils.checkList rejects the list, so an unusable list
        // draws nothing.
        return CommonUtils.checkList(mFavorites) ? mFavorites.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFavorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries its ViewHolder tag, so findViewById runs only for freshly
        // inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dir_listview_item, parent, false);

            holder.mTitle = convertView.findViewById(R.id.title);
            holder.mCount = convertView.findViewById(R.id.count);
            holder.mSelect = convertView.findViewById(R.id.select);
            holder.mUnSelect = convertView.findViewById(R.id.unSelect);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FavoriteEntity favorite = mFavorites.get(position);

        holder.mTitle.setText(favorite.getDirName());
        // A count of 5 renders as 共5条.
        holder.mCount.setText(String.format("共%s条", favorite.getCount()));
        // Exactly one of the two icons is visible, decided by isSelect, so a recycled row never
        // shows both.
        holder.mSelect.setVisibility(favorite.isSelect() ? View.VISIBLE : View.GONE);
        holder.mUnSelect.setVisibility(favorite.isSelect() ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * Refreshes only the icons of one row, and only if that row is on screen, without rebuilding
     * the list. visibleChildCount holds a child count, not a position. With first visible 10 and 6
     * children, position 13 maps to child 3, and position 16 is skipped. Off-screen rows pick up
     * the state on their next getView.
     */
    public void updateSingleRow(ListView listView, int position, FavoriteEntity entity) {
        if (listView != null) {
            int visibleFirstPosi = listView.getFirstVisiblePosition();
            int visibleChildCount = listView.getChildCount();

            if (position - visibleFirstPosi >= 0 && position - visibleFirstPosi < visibleChildCount) {
                View view = listView.getChildAt(position - visibleFirstPosi);
                ViewHolder holder = (ViewHolder) view.getTag();

                holder.mSelect.setVisibility(entity.isSelect() ? View.VISIBLE : View.GONE);
                holder.mUnSelect.setVisibility(entity.isSelect() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the list reference and redraws every visible row through getView.
     */
    public void resetDatas(List<FavoriteEntity> entities) {
        this.mFavorites = entities;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView mTitle;
        private TextView mCount;
        private ImageView mSelect;
        private ImageView mUnSelect;
    }
}
