// Stand-in for ShareSDK's Platform: checks that the platform's app is installed and the share's parameters, and reports the outcome to its listener on the main thread.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    // Share type of a web page, which needs a link.
    public static final int SHARE_WEBPAGE = 4;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams sp) {
        boolean empty = TextUtils.isEmpty(sp.title) && TextUtils.isEmpty(sp.text);
        boolean noLink = sp.shareType == SHARE_WEBPAGE && TextUtils.isEmpty(sp.url) && TextUtils.isEmpty(sp.titleUrl);
        boolean noApp = !installed(mName.startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) return;
            if (noApp || empty || noLink) {
                mListener.onError(this, ACTION_SHARE, new IllegalStateException(noApp ? "app not installed" : empty ? "nothing to share" : "no link to share"));
            } else {
                mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    private static boolean installed(String pkg) {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static class ShareParams {
        String title, site, titleUrl, url, text, imageUrl, siteUrl;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
