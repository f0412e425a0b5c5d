/*
 * Sends this device's number and model to deviceSave; the response reaches the view through
 * BasePresenter's plain success and failure forwarding.
 */
package com.jx.mmvoice.viewmodel;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.view.iactivityview.IBaseActivityView;

public class DevicePresenter extends BasePresenter<CommonEntity<String>> {
    public DevicePresenter(IBaseActivityView<CommonEntity<String>> activityView) {
        super(activityView);
    }

    public void updateDevice() {
        mVoiceModel.deviceSave(App.getDeviceNo(), "0", App.getDeviceModel(), this);
    }
}
