/*
 * Builds a single-choice list of tags in a TagFlowLayout from tag entities and hands tag clicks
 * back to the caller, all through one shared instance. initFlowLayout stores the layout, the
 * listener, an inflater and a tag size worked out from the context. setData then builds an adapter
 * that inflates each tag as a TextView of that size, gives it the remembered selection and
 * attaches it. Clicks come back through onTagClick, which looks up the entity at that position and
 * passes both to the caller's listener. initFlowLayout has to run before setData, because the
 * adapter uses the inflater, the layout and the sizes.
 */
package com.jx.mmvoice.view.custom.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * <p>Flow布局工具
 */
public class FlowLayoutUtils implements TagFlowLayout.OnTagClickListener {

    /**
     * One instance is shared by every caller, so the layout, listener, sizes and selection from
     * the last init and setData stay in place until release.
     */
    private static FlowLayoutUtils sFlowLayoutUtils;
    private TagFlowLayout layout;
    private LayoutInflater mInflater;
    /**
     * Size given to every tag view: the width comes from the context and the height is derived
     * from that width by CommonUtils.
     */
    private int width, height;
    private List<MainIndexEntity.TagEntity> mTagList;
    private OnTagClickListener mListener;
    private boolean isInitial;
    /**
     * Selected index kept across setData calls, so a rebuilt adapter starts with the same tag
     * chosen.
     */
    private int mCurrentPosition;

    public static FlowLayoutUtils getInstance() {
        if (sFlowLayoutUtils == null) {
            sFlowLayoutUtils = new FlowLayoutUtils();
        }
        return sFlowLayoutUtils;
    }

    /**
     * 初始化选项列表
     */
    public void initFlowLayout(Context context, TagFlowLayout flowLayout, OnTagClickListener listener) {
        // When isInitial is true, the earlier layout, sizes and listener are kept.
        if (isInitial) {
            return;
        }

        this.layout = flowLayout;
        // At most one tag can be selected at a time.
        layout.setMaxSelectCount(1);

        width = CommonUtils.tabWidth(context);
        height = CommonUtils.tabHeight(width);
        mInflater = LayoutInflater.from(context);
        // This object receives the layout's clicks and forwards them to listener in onTagClick.
        flowLayout.setOnTagClickListener(this);
        this.mListener = listener;
    }

    /**
     * 设置适配器
     */
    public void setData(List<MainIndexEntity.TagEntity> tagList) {
        // A list that fails CommonUtils.checkList leaves the previous tags and adapter untouched.
        if (CommonUtils.checkList(tagList)) {

            mTagList = tagList;

            mTagAdapter = new TagAdapter<MainIndexEntity.TagEntity>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, MainIndexEntity.TagEntity data) {
                    // The view is inflated against layout without being attached, so flow_item's
                    // layout params exist and can be resized.
                    TextView tv = (TextView) mInflater.inflate(R.layout.flow_item, layout, false);
                    //设置item宽度
                    ViewGroup.LayoutParams params = tv.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    tv.setLayoutParams(params);
                    tv.setText(data.getName());
                    return tv;
                }
            };

            // The selection is set on the new adapter before it is attached, so the attached
            // adapter already carries the remembered index.
            setSelectPosition(mCurrentPosition);
            layout.setAdapter(mTagAdapter);
        }
    }

    private TagAdapter<MainIndexEntity.TagEntity> mTagAdapter;

    /**
     * 设置当前选中的item
     */
    public void setSelectPosition(int position) {
        mCurrentPosition = position;
        // Before setData there is no adapter, so the position is only stored and is applied once
        // an adapter is built.
        if (mTagAdapter != null) {
            mTagAdapter.setSelectedList(position);
        }
    }

    /**
     * Lets go of the layout, inflater, adapter and listener when their screen is destroyed; the
     * tags and the chosen position stay for the next initFlowLayout and setData.
     */
    public void release() {
        layout = null;
        mInflater = null;
        mTagAdapter = null;
        mListener = null;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes mTagList, the same list the adapter was built from.
        if (mListener != null && CommonUtils.checkList(mTagList)) {
            mListener.onTagClick(mTagList.get(position), position);
        }
        return true;
    }

    /**
     * Tag点击回调
     */
    public interface OnTagClickListener {
        void onTagClick(MainIndexEntity.TagEntity entity, int position);
    }
}
