/*
 * Each method builds an explicit Intent for one service, adds that service's extras and starts it.
 * The receiving service reads the values under these exact keys.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;
import android.content.Intent;

import com.jx.mmvoice.model.service.VoiceCollectService;
import com.jx.mmvoice.model.service.VoiceDeviceService;
import com.jx.mmvoice.model.service.VoiceLikeService;
import com.jx.mmvoice.model.service.VoicePlayService;
import com.jx.mmvoice.model.service.VoiceShareService;
import com.jx.mmvoice.view.custom.window.SuspensionService;

/**
 * @description: service 跳转
 **/

public class ServiceUtils {

    // 收藏
    public static void startCollectService(Context context, long voiceId, long infoId) {
        Intent intent = new Intent(context, VoiceCollectService.class);
        // Both IDs are stored as long extras.
        intent.putExtra("voice_id", voiceId);
        intent.putExtra("info_id", infoId);
        context.startService(intent);
    }

    // 点赞
    public static void startLikeService(Context context, long infoId, boolean status) {
        Intent intent = new Intent(context, VoiceLikeService.class);
        intent.putExtra("info_id", infoId);
        // The like flag is a boolean extra under "like".
        intent.putExtra("like", status);
        context.startService(intent);
    }

    // 播放
    public static void startPlayService(Context context, long voiceId, long recentViewId) {
        Intent intent = new Intent(context, VoicePlayService.class);
        intent.putExtra("voice_id", voiceId);
        // The recent-view ID is stored under "info_id", the same key used by the other services.
        intent.putExtra("info_id", recentViewId);
        context.startService(intent);
    }

    // 分享
    public static void startShareService(Context context, long recentViewId) {
        Intent intent = new Intent(context, VoiceShareService.class);
        // Again the recent-view ID goes under "info_id".
        intent.putExtra("info_id", recentViewId);
        context.startService(intent);
    }

    // 启动悬浮窗口
    public static void startRunService(Context context) {
        // Starts the service with no extras. Repeated calls deliver a new start request to the
        // same service.
        context.startService(new Intent(context, SuspensionService.class));
    }

    // 启动设备监听服务
    public static void startDeviceService(Context context) {
        context.startService(new Intent(context, VoiceDeviceService.class));
    }
}
