/*
 * Sends a like or unlike for one info id to the server from IntentService's worker thread. The
 * info id and the like flag come from the intent, and the device number comes from App. All three
 * go to the presenter's updateLikeCount. Results return through the callback overrides, which
 * defer to the interface's default methods.
 */
package com.jx.mmvoice.model.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.jx.mmvoice.viewmodel.VoiceLikePresenter;

/**
 * 点赞
 */
public class VoiceLikeService extends IntentService implements IBaseActivityView{

    /**
     * Created at field initialization with this service as the view, so the presenter's callbacks
     * land on this instance.
     */
    private VoiceLikePresenter mPresenter = new VoiceLikePresenter(this);

    public VoiceLikeService() {
        // The string names the worker thread that IntentService creates.
        super("LIKE_VOICE");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        long infoId = intent.getLongExtra("info_id",0);
        // Missing extras give infoId 0 and isLike false, so an intent without the like flag is
        // reported as an unlike.
        boolean isLike = intent.getBooleanExtra("like",false);

        mPresenter.updateLikeCount(App.getDeviceNo(),infoId,isLike);
    }

    @Override
    public void onFailedCallBack(String result) {
        IBaseActivityView.super.onFailedCallBack(result);
    }

    @Override
    public void onFailedCallBack(String result, int errorCode) {
        IBaseActivityView.super.onFailedCallBack(result, errorCode);
    }

    @Override
    public void onFailedCallBack(String result, int what, boolean isShow) {
        IBaseActivityView.super.onFailedCallBack(result, what, isShow);
    }

    @Override
    public void onSuccessCallBack(Object obj) {
        IBaseActivityView.super.onSuccessCallBack(obj);
    }

    @Override
    public void onSuccessCallBack(Object obj, boolean isHasNext) {
        IBaseActivityView.super.onSuccessCallBack(obj, isHasNext);
    }

    @Override
    public void showProgress(boolean isShow) {
        IBaseActivityView.super.showProgress(isShow);
    }
}
