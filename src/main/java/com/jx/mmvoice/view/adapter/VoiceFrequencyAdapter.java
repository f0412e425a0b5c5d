/*
 * Adapter over VoiceEntity items that inflates fragment_main_item_layout through BaseListAdapter;
 * its convert hook sets no views, so rows show the layout's content as inflated.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class VoiceFrequencyAdapter extends BaseListAdapter<VoiceEntity> {

    public VoiceFrequencyAdapter(Context context, List<VoiceEntity> list) {
        super(context, R.layout.fragment_main_item_layout, list);
    }

    @Override
    protected void convert(ViewHolder holder, VoiceEntity item, int position) {

    }
}
