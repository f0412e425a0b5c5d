/*
 * Loads home page data, either the hot list or recommendations, and sorts each response into a
 * success or a coded failure for the view. Both request methods show progress and store the flag
 * before calling the model, so the response is reported with that same flag. With flag true,
 * progress is shown and the view treats the result as a first load; with false it is load more.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

/**
 * 获取主页信息
 */
public class MainIndexPresenter extends BasePresenter<CommonEntity<MainIndexEntity>> {

    public MainIndexPresenter(IBaseActivityView<CommonEntity<MainIndexEntity>> activityView) {
        super(activityView);
    }

    /**
     * 获取热门-新闻列表
     *
     * @param page
     * @param time
     * @param flag
     */
    public void getHotIndex(int page, int time, boolean flag) {
        showProgress(flag);
        setFirstOrLoadMore(flag);
        mVoiceModel.getHotIndex(App.getDeviceNo(), page, time, this);
    }

    /**
     * 获取推荐
     *
     * @param page
     * @param playTime
     * @param flag
     */
    public void getRecommend(int page, long playTime, boolean flag) {
        showProgress(flag);
        setFirstOrLoadMore(flag);
        // The page size is fixed at 12 here, while getHotIndex passes no size and sends a time
        // instead.
        mVoiceModel.getRecommend(App.getDeviceNo(), page, 12, playTime, this);
    }

    @Override
    public void onSuccess(CommonEntity<MainIndexEntity> commonEntity) {
        // Failure codes: 2 when the status passes but data is null, 3 when checkStatus rejects the
        // status; network failures keep their own status through onFailure below.
        if (CommonUtils.checkStatus(commonEntity.getStatus())) {
            if (commonEntity.getData() != null) {
                mActivityView.onSuccessCallBack(commonEntity, getFirstOrLoadMore());
            } else {
                mActivityView.onFailedCallBack(commonEntity.getMessage(), 2, getFirstOrLoadMore());
            }
        } else {
            mActivityView.onFailedCallBack(commonEntity.getMessage(), 3, getFirstOrLoadMore());
        }
    }

    @Override
    public void onFailure(String message, int status) {
        mActivityView.onFailedCallBack(message, status, getFirstOrLoadMore());
    }
}
