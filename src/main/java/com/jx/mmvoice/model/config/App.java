package com.jx.mmvoice.model.config;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.jx.mmvoice.db.controller.BaseController;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.StringUtils;
import com.jx.mmvoice.model.utils.ThreadPoolUtils;
import com.mob.MobSDK;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities, the main-thread handler and the device number.
 */
public class App extends Application {

    private static App sInstance;
    private static Handler sMainHandler;
    private final List<Activity> mActivities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sMainHandler = new Handler(Looper.getMainLooper());
        BaseController.initDb(this);
        // One core thread keeps the database tasks in order; bursts get up to 5.
        ThreadPoolUtils.initTreadPool(1, 5);
        MobSDK.init(this);
    }

    public static App I() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Made on the first call and kept under "device_id", so the splash screen registers the device
     * only while nothing is stored yet.
     */
    public static synchronized String getDeviceNo() {
        String deviceNo = CommonUtils.getSV(sInstance, "device_id");
        if (StringUtils.isEmpty(deviceNo)) {
            String androidId = Settings.Secure.getString(sInstance.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            deviceNo = CommonUtils.deviceUuid(String.valueOf(androidId));
            CommonUtils.putSV(sInstance, "device_id", deviceNo);
        }
        return deviceNo;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }
}
