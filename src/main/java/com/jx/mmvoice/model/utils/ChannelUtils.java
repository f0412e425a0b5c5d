/*
 * Works out the app's distribution channel from an APK entry and caches it in memory and in
 * SharedPreferences. getChannel checks three sources in order: the static mChannel, the stored
 * value (used only when its saved version code matches the installed one), and a scan of the APK's
 * META-INF entries. A channel found in the APK is written back to preferences together with the
 * current version code, so after an app update the APK is read again.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @description: 渠道管理
 **/

public class ChannelUtils {
    public static final String DEFUALT_CHANNEL = "mmvoice";

    /**
     * Preference key for the stored channel, and also the META-INF entry prefix that
     * getChannelFromApk looks for.
     */
    private static final String CHANNEL_KEY = "mmvoicechannel";
    /**
     * The version code saved with the channel; a mismatch makes the stored channel be ignored.
     */
    private static final String CHANNEL_VERSION_KEY = "mmvoicechannel_version";

    /**
     * Process-wide cache. Failed lookups leave it empty, so later calls try preferences and the
     * APK again.
     */
    private static String mChannel;

    // 获取渠道，不存在时返回默认值
    public static String getChannel(Context context) {
        return getChannel(context, DEFUALT_CHANNEL);
    }

    // 获取渠道
    public static String getChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        //  读取缓存中的
        mChannel = getChannelBySharedPreferences(context);
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        //  读apk文件
        mChannel = getChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(mChannel)) {
            saveChannelBySharedPreferences(context, mChannel);
            return mChannel;
        }
        // The default is returned but not cached or stored.
        return defaultChannel;
    }

    // 从apk中获取渠道
    private static String getChannelFromApk(Context context, String key) {
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            // For example, the entry "META-INF/mmvoicechannel_huawei" matches this prefix. Only
            // the first matching entry is used.
            String prefix = "META-INF/" + key;
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                if (name.startsWith(prefix)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no match, channel stays "" and the split gives one element, so "" is returned. For
        // "META-INF/mmvoicechannel_huawei", split[0] is 23 characters long, so substring(24) gives
        // "huawei". A name such as "..._a_b" yields "a_b".
        String[] split = channel.split("_");
        return (split != null && split.length >= 2) ? channel.substring(split[0].length() + 1) : "";
    }

    // 保存渠道信息
    private static void saveChannelBySharedPreferences(Context context, String channel) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(CHANNEL_KEY, channel);
        edit.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        // commit writes synchronously, so the value is on disk before getChannel returns.
        edit.commit();
    }

    // 读取缓存存储的渠道
    private static String getChannelBySharedPreferences(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersionCode = getVersionCode(context);
        // A version code that can't be read disables the stored value entirely.
        if (currentVersionCode == -1) {
            return "";
        }
        int storageVersionCode = sharedPreferences.getInt(CHANNEL_VERSION_KEY, -1);
        if (storageVersionCode == -1) {
            return "";
        } else if (currentVersionCode != storageVersionCode) {
            return "";
        }
        return sharedPreferences.getString(CHANNEL_KEY, "");
    }

    // 获取当前版本号
    private static int getVersionCode(Context context) {
        // -1 marks a failed package lookup. Callers treat it as "no usable version".
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
