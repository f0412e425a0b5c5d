/*
 * Runs DevicePresenter's updateDevice on IntentService's worker thread whenever the service is
 * started. The intent's contents are never read, so every start triggers the same update. The
 * presenter holds this service as its view and reports back through the callbacks, each of which
 * defers to the interface's default method.
 */
package com.jx.mmvoice.model.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jx.mmvoice.view.iactivityview.IBaseActivityView;
import com.jx.mmvoice.viewmodel.DevicePresenter;

public class VoiceDeviceService extends IntentService implements IBaseActivityView{

    /**
     * One presenter per service instance, created with the service itself as the view.
     */
    private DevicePresenter mPresenter = new DevicePresenter(this);

    public VoiceDeviceService() {
        // The string names the worker thread that IntentService creates.
        super("DEVICE_SERVICE");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mPresenter.updateDevice();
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
