/*
 * Collects unrelated static helpers that callers use directly. It covers stream copying, dp/px
 * conversion, typed reads and writes on the default SharedPreferences, screen and navigation-bar
 * measurements with layout sizes derived from them, keyboard and toast helpers, and delayed
 * posting on App's main handler. It also holds input validation and banner click routing. No state
 * is kept between calls; every preference helper reopens the same default preferences file.
 */
package com.jx.mmvoice.model.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.view.activity.WebViewActivity;
import com.jx.mmvoice.view.custom.banner.BannerDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Anchored, so the whole input must be 11 digits: one of the listed prefixes followed by
     * exactly 8 digits. For example, "13912345678" matches, and a 12-digit string does not.
     */
    public static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$";

    /**
     * Reads the stream to its end. The input is left open for the caller to close.
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        write(input, output);
        output.close();
        return output.toByteArray();
    }

    public static void write(InputStream input, OutputStream output) throws IOException {
        // Copies in 4 KB chunks until read returns -1. Only n bytes are written each time, because
        // a read can fill just part of the buffer.
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * pixel to dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest integer. For example, 80px at density
        // 3.0 gives 26.67, plus 0.5 is 27.17, which truncates to 27.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * dp to pixel
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 28dp at density 2.75 gives 77.0, plus 0.5 is 77.5, which truncates to 77
        // pixels.
        return (int) (dpValue * scale + 0.5);
    }


    /**
     * route the activity
     *
     * @param clazz
     */
    public static void startRouter(Activity activity, Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }


    /**
     * cancel the page
     *
     * @param activity
     */
    public static void finish(Activity activity) {
        activity.finish();
    }

    /**
     * get the preferences
     *
     * @param context
     * @return
     */
    private static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /***
     * get the string value
     *
     * @param context
     * @param key
     * @return
     */
    public static String getSV(Context context, String key) {
        // A missing key reads as an empty string.
        return getSharedPreference(context).getString(key, "");
    }

    /**
     * get the bv
     *
     * @param context
     * @param key
     * @return
     */
    public static Boolean getBV(Context context, String key) {
        // A missing key reads as true, not false, so flags default to enabled until putBV stores
        // false.
        return getSharedPreference(context).getBoolean(key, true);
    }

    /**
     * put the bv
     *
     * @param context
     * @param key
     * @return
     */
    public static void putBV(Context context, String key, boolean flag) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putBoolean(key, flag);
        // apply writes asynchronously. Reads in the same process already see the new value.
        editor.apply();

    }


    /**
     * get the int value
     *
     * @param context
     * @param key
     * @return
     */
    public static int getIV(Context context, String key) {
        // A missing key reads as 0.
        return getSharedPreference(context).getInt(key, 0);
    }

    /**
     * put the string value
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putSV(Context context, String key, String value) {
        // Null is stored as "", so getSV never sees a missing value for this key.
        if (value == null) {
            value = "";
        }
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * put the int value
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putIV(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // check the list not null
    public static boolean checkList(List<?> datas) {
        // False for both null and empty lists.
        return datas != null && datas.size() > 0;
    }

    /**
     * @param context
     * @return
     * @description whether the devices own navigation bar
     */
    @TargetApi(17)
    public static boolean hasSoftKeys(Context context) {
        Display d = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics includes system decorations and needs API 17, hence the TargetApi
        // annotation.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Any shortfall of the app area against the real screen, in either width or height, counts
        // as soft keys. This covers a bar at the side in landscape as well.
        return (realWidth - displayWidth) > 0 ||
                (realHeight - displayHeight) > 0;
    }

    /**
     * @param context
     * @return
     * @description get the height of the navigation
     */
    public static int getNavigationBarHeight(Context context) {
        // Stays 0 when the system resource is missing or reports that no navigation bar is shown.
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        // 获取NavigationBar是否显示的资源id
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // The height is returned only when config_showNavigationBar is defined and true.
        if (id != 0 && rs.getBoolean(id)) {
            // 获取NavigationBar高度资源id
            int heightId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            // 获取NavigationBar高度
            navigationBarHeight = rs.getDimensionPixelSize(heightId);
        }
        return navigationBarHeight;
    }

    // 获取屏幕宽
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

    }

    // 获取屏幕高
    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

    }

    // 计算单个图片的尺寸
    public static int caculWidth(Context context) {
        // Width for two images in a row, with 28dp taken off first. For example, a 1080px screen
        // at density 3 gives (1080 - 84) / 2 = 498.
        return (getScreenWidth(context) - dp2px(context, 28)) / 2;
    }

    // 计算首页按钮尺寸
    public static int tabWidth(Context context) {
        // Width for four tabs in a row, with 84dp taken off. For example, a 1080px screen at
        // density 3 gives (1080 - 252) / 4 = 207.
        return (getScreenWidth(context) - dp2px(context, 84)) / 4;
    }

    public static int tabHeight(int width) {
        // Integer division, so a width of 207 gives 103.
        return width / 2;
    }

    // 判断应用是否处于前台运行状态
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The app counts as foreground only when one of its processes has foreground
            // importance and its name matches the application's main process name.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationContext().getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏带有焦点的输入法
     *
     * @param activity
     */
    public static void hideIME(Activity activity) {
        View focusView = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is done.
        if (focusView != null) {
            hideIME(activity, focusView);
        }
    }


    /**
     * 隐藏当前的输入法键盘
     *
     * @param activity
     * @param view
     */
    public static void hideIME(Activity activity, View view) {
        ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * 短时间显示Toast信息
     *
     * @param context 上下文对象
     * @param info    显示的内容
     */
    public static void showShortToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast信息
     *
     * @param context 上下文对象
     * @param info    显示的内容
     */
    public static void showLongToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    // 延时处理
    public static void postTaskDelay(Runnable runnable) {
        // Runs the task on App's main handler after 500 ms.
        App.getMainHandler().postDelayed(runnable, 500);
    }

    public static void postTaskDelays(Runnable runnable) {
        // Same as postTaskDelay, but after 200 ms.
        App.getMainHandler().postDelayed(runnable, 200);
    }

    // 加群
    public static void joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to a fixed URI. If no installed app handles the intent,
        // startActivity throws and the toast is shown instead.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showShortToast(context, "您未安装QQ程序哦!");
            e.printStackTrace();
        }
    }

    // 根据设备ID生成UUID
    public static String deviceUuid(String deviceID) {
        // Builds a name-based (MD5) UUID, so the same device ID always yields the same string.
        // getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes(deviceID.getBytes()).toString();
    }

    // 手机号精确判断
    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input is false before the regex runs. Pattern.matches compiles the pattern
        // on every call and must match the whole input.
        return (input != null && input.length() > 0 && Pattern.matches(regex, input));
    }

    /**
     * QQ号码
     */
    public static boolean isQQCorrect(String qq) {
        // Accepts 5 to 15 digits with no leading zero. For example, "10001" passes and "01234"
        // fails.
        Pattern p = Pattern.compile("[1-9][0-9]{4,14}");
        Matcher m = p.matcher(qq);
        return m.matches();
    }

    // banner跳转逻辑
    public static void jump(Context context, int position) {
        // 根据位置获取banner
        MainIndexEntity.BannerEntity entity = BannerDataUtils.getIndex(position);
        // Positions with no banner are ignored, and so are skip types other than the two handled.
        if (entity != null) {
            // 跳转WEB页面
            if (entity.getSkipType().equals("JUMP_H5")) {
                WebViewActivity.start(context, entity.getSkipUrl());
            } else if (entity.getSkipType().equals("JUMP_APP")) {
                // 加群
                joinQQGroup(context, entity.getSkipUrl());
            }
        }
    }

    public static int caculHeight(int width) {
        // The height is the width divided by 0.9, truncated. For example, 498 gives 553.33, which
        // becomes 553.
        return (int) (width / 0.9);
    }

    public static boolean checkStatus(int code) {
        // Only exactly 200 counts as success.
        return code == 200;
    }


}
