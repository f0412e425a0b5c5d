package com.jx.mmvoice.view.custom.window.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

/**
 * The "draw over other apps" permission the floating windows need. Below Android 6 it is granted
 * at install.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Android 8.0 can still answer no from canDrawOverlays just after the user granted it, so there
     * an invisible overlay is added and removed to find out.
     */
    public static boolean hasPermissionOnActivityResult(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            View view = new View(context);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSPARENT);
            try {
                wm.addView(view, lp);
                wm.removeView(view);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return hasPermission(context);
    }

    /**
     * Opens this app's overlay settings screen; the result comes back to the activity with request
     * code 100.
     */
    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 100);
        }
    }
}
