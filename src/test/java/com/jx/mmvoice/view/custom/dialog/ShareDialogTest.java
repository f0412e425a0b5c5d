/*
 * Checks the share dialog for locked voice packs and for sharing the app itself. setUp registers
 * the messaging package so the share buttons have a target installed. shareFirstLockedRow is the
 * common path for packs. It finds the first row that still needs sharing and opens its dialog with
 * the tip shown. It then taps the wechat button and waits for the success toast, then checks that
 * the row is unlocked and the share service was started with the pack id. The tests run that path
 * on the hot, recommended and search lists, and then cover app sharing from the home and person
 * pages.
 */
package com.jx.mmvoice.view.custom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity.VoiceInfoEntity;
import com.jx.mmvoice.model.service.VoiceShareService;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.activity.SearchVoiceActivity;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;
import com.jx.mmvoice.view.fragment.FragmentFactory;
import com.jx.mmvoice.view.fragment.HotFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareDialogTest extends AppTestCase {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        install("com.tencent.mm");
    }

    private static RecyclerView loaded(View root) {
        RecyclerView recycler = root.findViewById(R.id.recycler);
        // The list is filled asynchronously, so the wait holds until an adapter exists with at
        // least one item.
        waitFor("list", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return recycler;
    }

    /** Shares the first locked row by WeChat; returns the share service it started. */
    private Intent shareFirstLockedRow(RecyclerView recycler) {
        List<VoiceInfoEntity> rows = ((MultiItemTypeAdapter<VoiceInfoEntity>) recycler.getAdapter()).getDatas();
        int pos = 0;
        while (!rows.get(pos).isNeedShare()) pos++;
        VoiceInfoEntity pack = rows.get(pos);
        recycler.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The dialog is shown from a posted task, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tip).getVisibility());
        // Toasts are reset so the wait matches only this share's toast.
        ShadowToast.reset();
        dialog.findViewById(R.id.wechat).performClick();
        waitFor("share toast", () -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pack.isNeedShare());
        Intent service = shadowOf(app).getNextStartedService();
        // The started service carries the shared pack's id as info_id.
        assertEquals(pack.getId(), service.getLongExtra("info_id", 0));
        return service;
    }

    @Test
    public void sharedHotPackUnlocksRowAndCountsOnServer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        HotFragment hot = (HotFragment) FragmentFactory.loadItems(0);
        RecyclerView recycler = loaded(hot.getView());
        Intent intent = shareFirstLockedRow(recycler);
        long id = intent.getLongExtra("info_id", 0);
        int shares = (int) server.pack(id).get("shareNumber");
        // The share service is run by hand with flags 0 and start id 1, and the server's
        // shareNumber must rise by one.
        Robolectric.buildIntentService(VoiceShareService.class, intent).create().startCommand(0, 1);
        waitFor("share counted", () -> (int) server.pack(id).get("shareNumber") == shares + 1);
        List<?> rows = ((MultiItemTypeAdapter<?>) recycler.getAdapter()).getDatas();
        hot.onRefresh(null);
        // Refresh replaces the data list, so a list that differs by identity marks the reload as
        // done.
        waitFor("reload", () -> ((MultiItemTypeAdapter<?>) recycler.getAdapter()).getDatas() != rows);
        for (VoiceInfoEntity row : ((MultiItemTypeAdapter<VoiceInfoEntity>) recycler.getAdapter()).getDatas()) {
            // The reloaded data comes from the server, so the shared pack must stay unlocked there
            // too.
            assertFalse(row.getId() == id && row.isNeedShare());
        }
    }

    @Test
    public void recommendedAndSearchedPacksUnlockTheirOwnRows() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pages = FragmentFactory.loadFragment(0).getView().findViewById(R.id.mainPager);
        // Page 1 of the main pager holds the recommended list used next.
        pages.setCurrentItem(1);
        shareFirstLockedRow(loaded(FragmentFactory.loadItems(1).getView()));
        SearchVoiceActivity search = Robolectric.buildActivity(SearchVoiceActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("语音包");
        search.findViewById(R.id.search).performClick();
        // The search results appear in the first page of the search activity's pager.
        shareFirstLockedRow(loaded(((ViewPager) search.findViewById(R.id.viewPager)).getChildAt(0)));
    }

    @Test
    public void appShareFromHomeAndPersonReportsSuccess() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(FragmentFactory.loadItems(0).getView());
        install("com.tencent.mobileqq");
        FragmentFactory.loadFragment(0).getView().findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // App sharing has no pack to unlock, so the dialog hides the tip.
        assertEquals(View.GONE, dialog.findViewById(R.id.tip).getVisibility());
        dialog.findViewById(R.id.qq).performClick();
        waitFor("home share toast", () -> "分享应用成功!".equals(ShadowToast.getTextOfLatestToast()));
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentFactory.loadFragment(1).getView().findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.moments).performClick();
        waitFor("person share toast", () -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Neither app share starts a service, unlike pack sharing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
