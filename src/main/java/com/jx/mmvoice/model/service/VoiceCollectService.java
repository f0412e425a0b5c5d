/*
 * Reports a collect action to the server off the main thread by passing each intent's voice id and
 * info id, together with the device number from App, to the presenter's updateCollectCount. The
 * presenter is given this service as its view, so its results come back through the callback
 * overrides below. IntentService handles the queued intents one at a time on a single worker
 * thread.
 */
package com.jx.mmvoice.model.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.jx.mmvoice.viewmodel.VoiceLikePresenter;

/**
 * 收藏
 */
public class VoiceCollectService extends IntentService implements IBaseActivityView{

    /**
     * Built during field initialization with the service itself as the view, so one presenter
     * serves every intent this instance handles.
     */
    private VoiceLikePresenter mPresenter = new VoiceLikePresenter(this);

    public VoiceCollectService() {
        // The string names the worker thread that IntentService creates.
        super("VOICE_COLLECT");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A missing extra yields 0 for either id, and that 0 is passed on unchanged.
        long voiceId = intent.getLongExtra("voice_id",0);
        long infoId = intent.getLongExtra("info_id",0);

        mPresenter.updateCollectCount(App.getDeviceNo(),voiceId,infoId);
    }

    @Override
    public void onFailedCallBack(String result) {
        // Every callback defers to the interface's default method, so the service adds no handling
        // of its own for results or progress.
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
