/*
 * Records a share on the server from IntentService's worker thread. Only the info id is read from
 * the intent, and it goes with the device number from App to the presenter's updateShareCount.
 * Results return to this service through the callback overrides, which defer to the interface's
 * default methods.
 */
package com.jx.mmvoice.model.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.jx.mmvoice.viewmodel.VoiceLikePresenter;

/**
 * 分享
 */
public class VoiceShareService extends IntentService implements IBaseActivityView{

    /**
     * Created with the service itself as the view, so presenter callbacks reach this instance.
     */
    private VoiceLikePresenter mPresenter = new VoiceLikePresenter(this);

    public VoiceShareService() {
        super("VOICE_SHARE");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // An intent without this extra sends info id 0.
        long infoId = intent.getLongExtra("info_id",0);

        mPresenter.updateShareCount(App.getDeviceNo(),infoId);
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
