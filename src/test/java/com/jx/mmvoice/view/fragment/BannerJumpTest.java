/*
 * Checks where banner clicks lead. On the home banner fed by the test server, the first page opens
 * WebViewActivity with a page URL and the second opens a QQ group through an mqqopensdkapi URI.
 * The second test calls CommonUtils.jump directly after loading banner data with
 * BannerDataUtils.resetData. Null data and an unknown skip type start nothing, and a JUMP_APP
 * entry without QQ installed shows a toast instead.
 */
package com.jx.mmvoice.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jx.mmvoice.AppTestCase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.activity.WebViewActivity;
import com.jx.mmvoice.view.custom.banner.BannerDataUtils;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BannerJumpTest extends AppTestCase {
    @Test
    public void bannerOpensWebPageOrQqGroup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = FragmentFactory.loadItems(0).getView().findViewById(R.id.banner);
        // The Banner's first child is its ViewPager, and the wait holds until more than one page
        // exists.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("banners", () -> pager.getAdapter() != null && pager.getChildCount() > 1);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page address travels to WebViewActivity in the url extra.
        assertEquals(server.baseUrl() + "page/about", web.getStringExtra("url"));
        pager.getChildAt(1).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The group key is URL-encoded into the url parameter, so its "&k=" appears as %26k%3D.
        assertTrue(qq.getDataString().endsWith("%26k%3DmmvGroupKey2024"));
    }

    @Test
    public void jumpSkipsMissingOrUnknownBannersAndToastsWithoutQq() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        BannerDataUtils.resetData(banner, null);
        // With no banner data, jumping to index 0 must not fail.
        CommonUtils.jump(activity, 0);
        BannerDataUtils.resetData(banner, new Gson().<List<MainIndexEntity.BannerEntity>>fromJson(
                "[{'skipType':'JUMP_MINI','skipUrl':'x'},{'skipType':'JUMP_APP','skipUrl':'k'}]",
                new TypeToken<List<MainIndexEntity.BannerEntity>>() {}.getType()));
        // A JUMP_MINI entry at index 0 starts no activity.
        CommonUtils.jump(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With activity checks on, starting an intent nothing can handle fails as on a device, so
        // the JUMP_APP entry ends in the not-installed toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        CommonUtils.jump(activity, 1);
        assertEquals("您未安装QQ程序哦!", ShadowToast.getTextOfLatestToast());
    }
}
