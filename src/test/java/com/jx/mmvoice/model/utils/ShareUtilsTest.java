/*
 * With no social app installed, sharing voice 2 to each of four platforms must show a failure
 * toast naming the platform in Chinese and post nothing on the "share" tag. Once the package
 * com.tencent.mm is installed, a WechatMoments share posts the position "2".
 */
package com.jx.mmvoice.model.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareUtilsTest extends AppTestCase {
    private final List<String> posted = new ArrayList<>();

    @Subscribe(tags = {@Tag("share")})
    public void onShared(String position) {
        posted.add(position);
    }

    @Test
    public void failedSharesNameTheirPlatformAndOnlyCompletedOnesPost() {
        RxBusUtils.register(this);
        String[][] platforms = {{"Wechat", "微信"}, {"WechatMoments", "朋友圈"}, {"QQ", "QQ"}, {"QZone", "QQ空间"}};
        for (String[] p : platforms) {
            ShareUtils.share(RuntimeEnvironment.getApplication(), p[0], 2, "share");
            // Runs queued main-thread work so the toast is shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(p[1] + "分享失败!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, posted.size());
        install("com.tencent.mm");
        ShareUtils.share(RuntimeEnvironment.getApplication(), "WechatMoments", 2, "share");
        shadowOf(Looper.getMainLooper()).idle();
        // The id 2 given to share comes back as the string "2".
        assertEquals(List.of("2"), posted);
    }
}
