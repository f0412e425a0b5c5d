/*
 * Shows voice entries as fixed-size tiles on fragment_main_item_layout, each with title, author,
 * play count, share badge, cover, avatar and a background colour that cycles by position. The tile
 * size is computed once in the constructor and forced onto every row in convert. notifyItemChange
 * takes a position as text, clears that tile's share badge, redraws it and starts the share
 * service for that entry.
 */
package com.jx.mmvoice.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.FileUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.adapter.baseadapter.BaseListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.ViewHolder;

import java.util.List;

public class HotListAdapter extends BaseListAdapter<MainIndexEntity.VoiceInfoEntity> {

    /**
     * Width comes from CommonUtils.caculWidth and height is derived from it; both stay fixed for
     * the adapter's lifetime.
     */
    private final int mWidth;
    private final int mHeight;

    public HotListAdapter(Context context, List<MainIndexEntity.VoiceInfoEntity> list) {
        super(context, R.layout.fragment_main_item_layout, list);
        this.mWidth = CommonUtils.caculWidth(context);
        this.mHeight = CommonUtils.caculHeight(mWidth);
    }

    @Override
    protected void convert(ViewHolder holder, MainIndexEntity.VoiceInfoEntity item, int position) {

        View convertView = holder.getConvertView();
        // Sizing is applied before the null check, so even a null item gets a tile of the standard
        // size.
        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        convertView.setLayoutParams(lp);

        if(item != null) {
            // Concatenating with an empty string turns the play count into text for setText.
            holder.setText(R.id.title, item.getTitle())
                    .setText(R.id.actor, item.getAuthorName())
                    .setVisible(R.id.needShare, item.isNeedShare())
                    .setText(R.id.hotNum, "" + item.getPlayNumber())
                    .setBackgroundRes(R.id.rootView, getBackgroundRes(position));

            FileUtils.showLocalImages(mContext, item.getPicUrl(), holder.getView(R.id.content));
            FileUtils.showLocalImages(mContext, item.getAuthorAvatar(), holder.getView(R.id.head));
        }
    }

    /**
     * positionText is a position string, not an entity id. A non-numeric value throws
     * NumberFormatException, and -1 means nothing to update. The share flag is cleared and the row
     * is redrawn before the share service is started with the entity's own id.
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

    /**
     * Cycles through six drawables by position modulo 6. Position 7 gives 1, blue, and positions
     * 5, 11 and 17 fall to the default, green.
     */
    private int getBackgroundRes(int position) {
        switch (position % 6) {
            case 0:
                return R.drawable.purple_main_item_shape;
            case 1:
                return R.drawable.blue_main_item_shape;
            case 2:
                return R.drawable.red_main_item_shape;
            case 3:
                return R.drawable.orange_main_item_shape;
            case 4:
                return R.drawable.dark_green_main_item_shape;
            default:
                return R.drawable.green_main_item_shape;
        }
    }
}
