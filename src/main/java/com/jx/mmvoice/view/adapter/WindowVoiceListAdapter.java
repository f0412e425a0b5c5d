/*
 * Lists voice entries by title only on window_item_layout rows, the layout WindowListAdapter uses
 * for folders; binding goes through BaseListAdapter's convert hook and ViewHolder.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class WindowVoiceListAdapter extends BaseListAdapter<VoiceEntity> {

    public WindowVoiceListAdapter(Context context, List<VoiceEntity> list) {
        super(context, R.layout.window_item_layout, list);
    }

    @Override
    protected void convert(ViewHolder holder, VoiceEntity item, int position) {
        holder.setText(R.id.title, item.getTitle());
    }
}
