/*
 * Binds each delay-time label to a list row and marks the row at the stored position as chosen by
 * switching its dot and its text color.
 */
package com.jx.mmvoice.view.custom.popup;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class DelayTimeAdapter extends BaseListAdapter<String> {

    private int mPosition = 0;

    public DelayTimeAdapter(Context context, List<String> datas) {
        super(context, R.layout.delay_time_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.time, item)
                .setInvisible(R.id.dot, mPosition == position)
                .setTextColorRes(R.id.time, mPosition == position ? R.color.black : R.color.color_B8B8B8);
    }

    /**
     * Replaces the chosen index and redraws all rows; the index is not range-checked, so a value
     * outside the list just leaves no row chosen.
     */
    public void notifyPosition(int which) {
        this.mPosition = which;
        notifyDataSetChanged();
    }

}
