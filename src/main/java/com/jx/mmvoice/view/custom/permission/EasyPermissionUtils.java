/*
 * Checks for and requests write access to external storage through EasyPermissions, using a fixed
 * rationale message and request code 1000 that the activity's result handling can match.
 */
package com.jx.mmvoice.view.custom.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

/**
 * <p>检查权限工具类
 */
public class EasyPermissionUtils {

    /**
     * 检查是否有访问SD卡的权限
     */
    public static boolean checkPermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求访问SD卡权限
     */
    public static void requestPermission(Activity activity) {
        EasyPermissions.requestPermissions(activity, "播放喵喵语音包需要获取读写存储卡的权限哦!",
                1000, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
