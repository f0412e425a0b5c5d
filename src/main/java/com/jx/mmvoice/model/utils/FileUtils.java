/*
 * Maps voice URLs to files on external storage and loads images into views through GlideApp. A
 * voice file's name is the 32-character MD5 hex of its URL, inside a directory named after the
 * package, so the same URL always resolves to the same file. The image loaders differ in caching:
 * network images keep the transformed result on disk, local and file images skip disk (and for
 * showLocalImages, memory) so that changed content is reloaded, and showBlur loads with blurring
 * and no caching.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.blur.BlurTransformation;
import com.jx.mmvoice.view.custom.blur.GlideApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @description: 文件工具类
 **/

public class FileUtils {

    /**
     * @param context
     * @return 语音包存放位置
     */
    public static String voiceDir(Context context) {
        // Creates the directory on each call when it is absent, so callers can write into the
        // returned path directly.
        File voiceDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!voiceDir.exists())
            voiceDir.mkdirs();
        return voiceDir.getAbsolutePath();
    }

    /**
     * @return 语音文件
     */
    public static File getVoiceFile(Context context, String url) {
        return new File(voiceDir(context), stringToMd5(url));
    }

    /**
     * @param context
     */
    public static void showImages(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.no_banner)
                .into(imageView);
    }

    /**
     * 不缓存，确保图片刷新
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void showLocalImages(Context context, Object url, ImageView imageView) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.no_banner)
                .into(imageView);
    }

    /**
     * 显示文件缩略图
     *
     * @param context
     * @param imageView
     */
    public static void show(Context context, File file, ImageView imageView) {
        GlideApp.with(context)
                .load(file)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.no_banner)
                .into(imageView);
    }

    /**
     * @param context
     * @param url
     * @param imageView
     */
    public static void showBlur(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .load(TextUtils.isEmpty(url) ? R.drawable.header : url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new BlurTransformation(context, 10, 25))
                .into(imageView);
    }


    // 获取文件名
    public static String genImageName(String url) {
        return stringToMd5(url);
    }

    // 计算字符串的MD5
    private static String stringToMd5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
            StringBuilder md5code = new StringBuilder();
            // 16进制数字
            for (byte secretByte : secretBytes) {
                // Masking turns the signed byte into 0..255. Single-digit values are padded so
                // every byte gives exactly two hex characters. For example, -1 becomes "ff" and 10
                // becomes "0a".
                int value = secretByte & 0xff;
                if ((Integer.toHexString(value).length()) == 1) {
                    md5code.append("0").append(Integer.toHexString(value));
                } else {
                    md5code.append(Integer.toHexString(value));
                }
            }
            return md5code.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only when MD5 or UTF-8 is unavailable. The caller then gets "" as the name.
        return "";
    }

    // 后台下载文件
    private static void downloadImage(String url, FileCallback fileCallback) {
        // Starts an OkGo GET and hands the response to the supplied FileCallback.
        OkGo.get(url).execute(fileCallback);
    }

}
