/*
 * Binds each favorite folder's name, plus its item count formatted into 共%s条 so that 3 reads 共3条,
 * onto favorite_item rows; inflation and view lookup are left to BaseListAdapter and its
 * ViewHolder.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class FavoriteListAdapter extends BaseListAdapter<FavoriteEntity> {

    public FavoriteListAdapter(Context context, List<FavoriteEntity> entities) {
        super(context, R.layout.favorite_item, entities);
    }

    @Override
    protected void convert(ViewHolder holder, FavoriteEntity item, int position) {
        holder.setText(R.id.title, item.getDirName())
                .setText(R.id.count, String.format("共%s条", item.getCount()));
    }
}
