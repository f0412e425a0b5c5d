/*
 * Loads the voices of one entry by id, 12 per page, and reports each response with the
 * first-or-load-more flag given to the request. Success needs three checks to pass; any failure is
 * sent to the view with a code and the same flag.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.VoiceDetailEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

public class VoiceListPresenter extends BasePresenter<CommonEntity<VoiceDetailEntity>> {

    public VoiceListPresenter(IBaseActivityView<CommonEntity<VoiceDetailEntity>> activityView) {
        super(activityView);
    }

    /**
     * 获取语音信息
     *
     * @param id
     * @param flag
     * @param page
     */
    public void getVoiceInfos(long id, boolean flag, int page) {
        // Unlike the other presenters, no progress is shown here.
        mVoiceModel.getVoiceInfo(App.getDeviceNo(), id, page, 12, this);
        setFirstOrLoadMore(flag);
    }

    @Override
    public void onSuccess(CommonEntity<VoiceDetailEntity> commonEntity) {
        // Success needs a passing status, non-null data and a voice list that checkList accepts;
        // null data and a rejected list both give code 2, while a rejected status gives code 3.
        if (CommonUtils.checkStatus(commonEntity.getStatus())) {
            if (commonEntity.getData() != null) {
                if (CommonUtils.checkList(commonEntity.getData().getVoiceList())) {
                    mActivityView.onSuccessCallBack(commonEntity, getFirstOrLoadMore());
                } else {
                    mActivityView.onFailedCallBack(commonEntity.getMessage(), 2, getFirstOrLoadMore());
                }
            } else {
                mActivityView.onFailedCallBack(commonEntity.getMessage(), 2, getFirstOrLoadMore());
            }
        } else {
            mActivityView.onFailedCallBack(commonEntity.getMessage(), 3, getFirstOrLoadMore());
        }
    }
}
