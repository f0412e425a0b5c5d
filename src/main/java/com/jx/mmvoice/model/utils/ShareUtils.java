/*
 * Shares a fixed web page through ShareSDK to the platform named by tag. The share parameters are
 * always the same, whatever is being shared. The result comes back through a
 * PlatformActionListener: success posts an RxBus event tagged shareType that carries
 * currentPosition as a String, while error and cancel show a toast naming the platform through
 * getPlatform.
 */
package com.jx.mmvoice.model.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.jx.mmvoice.R;

import java.util.HashMap;

/**
 * @description: 分享功能
 **/

public class ShareUtils {

    /**
     * @param tag             分享平台
     * @param currentPosition 分享音频
     */
    public static void share(final Context context, final String tag, final int currentPosition, final String shareType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("你有一份语音包待使用");
        sp.setSite(context.getString(R.string.app_name));  // site 是分享此内容的网站名称
        sp.setTitleUrl("https://voice.example/front/share/index.html");  // titleUrl是标题的网络链接
        sp.setUrl("https://voice.example/front/share/index.html");
        sp.setText("连麦变声，游戏恶搞，用别人的声音吃自己的鸡是一种什么体验，赶快定制你的私人语音表情包");
        sp.setImageUrl("https://pic.example/6896020180727.png");
        sp.setSiteUrl("https://voice.example/front/share/index.html");
        // SHARE_WEBPAGE makes the platform build a link card from the title, text, image and URL
        // above.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform plat = ShareSDK.getPlatform(tag);

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The position is sent as a String, so subscribers for shareType receive text, not
                // an int.
                RxBusUtils.postByTag(shareType, String.valueOf(currentPosition));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                CommonUtils.showShortToast(context, getPlatform(tag) + "分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                CommonUtils.showShortToast(context, getPlatform(tag) + "已取消分享!");
            }
        });
        // The listener is set before share is called so that no callback is missed.
        plat.share(sp);
    }

    private static String getPlatform(String tag) {
        switch (tag) {
            case "Wechat":
                return "微信";
            case "WechatMoments":
                return "朋友圈";
            case "QQ":
                return "QQ";
            case "QZone":
                return "QQ空间";
        }
        // Tags other than the four listed give "", so the toast shows only its fixed suffix.
        return "";
    }
}
