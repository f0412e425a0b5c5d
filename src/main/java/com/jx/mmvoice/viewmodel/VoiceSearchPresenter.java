/*
 * Runs a keyword search, 12 results per page, for the type the caller picks, and reports each
 * response with the first-or-load-more flag. Callers pass first as true for page 1 and false for
 * load more, so progress shows only on a fresh search. One response type carries both a voice list
 * and a packet list, and the result counts as found when either list is accepted.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.SearchVoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

public class VoiceSearchPresenter extends BasePresenter<CommonEntity<SearchVoiceEntity>> {

    public VoiceSearchPresenter(IBaseActivityView<CommonEntity<SearchVoiceEntity>> activityView) {
        super(activityView);
    }

    /**
     * 搜索
     *
     * @param page
     * @param type 1 ： voiceInfo  2 ： voice
     * @param mKeyword
     * @param first
     */
    public void searchVoice(int page, int type, String mKeyword, boolean first) {
        // first drives both the progress indicator and the flag sent back with the callback.
        showProgress(first);
        setFirstOrLoadMore(first);
        mVoiceModel.requestSearch(App.getDeviceNo(), page, 12, type, mKeyword, this);
    }

    @Override
    public void onSuccess(CommonEntity<SearchVoiceEntity> commonEntity) {
        if (CommonUtils.checkStatus(commonEntity.getStatus())) {
            if (commonEntity.getData() != null) {
                // Either list passing checkList is enough, since one response type serves both
                // search types; failing both gives code 2, as does null data, and a rejected
                // status gives 3.
                if (CommonUtils.checkList(commonEntity.getData().getVoiceList()) ||
                        CommonUtils.checkList(commonEntity.getData().getVoiceInfoList())) {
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
