/*
 * Lists favourite folders by name only on window_item_layout rows. WindowVoiceListAdapter uses the
 * same layout, so the two lists look alike but carry folders and voices respectively.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class WindowListAdapter extends BaseListAdapter<FavoriteEntity> {
    public WindowListAdapter(Context context, List<FavoriteEntity> list) {
        super(context, R.layout.window_item_layout, list);
    }

    @Override
    protected void convert(ViewHolder holder, FavoriteEntity item, int position) {
        holder.setText(R.id.title, item.getDirName());
    }
}
