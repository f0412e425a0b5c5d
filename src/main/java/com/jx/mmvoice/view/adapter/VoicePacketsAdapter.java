/*
 * Shows voice packets on voice_packets_layout rows with a title, author name, share badge and an
 * image loaded into headImg through FileUtils.showImages. notifyItemChange takes a row position as
 * text, clears that entry's share badge, redraws the row and starts the share service for the
 * entry's id, the same way HotListAdapter does.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.FileUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class VoicePacketsAdapter extends BaseListAdapter<MainIndexEntity.VoiceInfoEntity> {
    public VoicePacketsAdapter(Context context, List<MainIndexEntity.VoiceInfoEntity> list) {
        super(context, R.layout.voice_packets_layout, list);
    }

    @Override
    protected void convert(ViewHolder holder, MainIndexEntity.VoiceInfoEntity item, int position) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.tips, item.getAuthorName())
                .setVisible(R.id.needShare, item.isNeedShare());
        // Uses the holder's own context rather than the adapter's mContext, which notifyItemChange
        // uses for the service.
        FileUtils.showImages(holder.getContext(), item.getPicUrl(), holder.getView(R.id.headImg));

    }

    /**
     * positionText is a position string. A non-numeric value throws, and -1 is ignored. The flag
     * is cleared and the row redrawn before the share service starts with the entity's id.
     */
    public void notifyItemChange(String positionText) {
        int position = Integer.parseInt(positionText);
        if(position != -1) {
            if(CommonUtils.checkList(getDatas())) {
                MainIndexEntity.VoiceInfoEntity entity = getDatas().get(position);
                entity.setNeedShare(false);
                notifyItemChanged(position);
                ServiceUtils.startShareService(mContext, entity.getId());
            }
        }
    }
}
