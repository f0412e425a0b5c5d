/*
 * Covers the floating window that appears when the main activity goes to the background. Creation
 * depends on the show_window preference and the overlay permission. The small icon opens a panel
 * that lists favorite folders and then a folder's voices. Tapping a voice downloads it and plays
 * it after the wait set by delay_time. back and rollback step the panel back to the folders and
 * then to the icon, and a foreground resume hides the icon. importance fakes the process state
 * that ActivityManager reports, and a TestScheduler on io keeps downloads and delays on virtual
 * time.
 */
package com.jx.mmvoice.view.custom.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.custom.audio.AudioPlayerTest;
import com.jx.mmvoice.view.custom.window.resource.FloatWindow;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

public class FloatWindowTest extends AppTestCase {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static void importance(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds one process record for this app with the given importance and makes it the only
        // process ActivityManager lists.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getApplicationInfo().processName, 1, new String[]{app.getPackageName()});
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private static void tapRow(View panel, int list, String title) {
        // Clicks update the panel through posted work, so the looper is idled before checking the
        // list and its first row's title.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = panel.findViewById(list);
        assertEquals(View.VISIBLE, rows.getVisibility());
        View row = rows.getChildAt(0);
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
    }

    @Test
    public void iconPanelFoldersVoicesAndDelayedPlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delay setting 1, which the background play test pairs with a 2000 ms wait.
        CommonUtils.putIV(app, "delay_time", 1);
        FavoriteEntity dir = FavoriteController.newInstance().loadAll().get(0);
        VoiceEntity voice = new VoiceEntity();
        voice.setId(102);
        voice.setVoiceInfoId(1);
        voice.setTitle("早上好呀");
        voice.setVoiceUrl(server.baseUrl() + "audio/102.wav");
        // Storing the first folder's id in the favorite list puts this voice in that folder's
        // panel list.
        voice.setFavoriteList(String.valueOf(dir.getDirId()));
        VoiceController.newInstance().insert(voice);
        AudioPlayerTest.mediaFor(voice, 1000);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Each new player is recorded so the test can tell the first playback from the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        CommonUtils.putBV(app, "show_window", false);
        // With show_window off, going to the background creates no window.
        main.pause().stop();
        assertNull(FloatWindow.get());
        main.restart().resume();
        CommonUtils.putBV(app, "show_window", true);
        // With show_window on, the next stop creates both the icon and the hidden panel window.
        main.pause().stop();
        View icon = FloatWindow.get().getView();
        View panel = FloatWindow.get(SuspensionWindow.DIALOG).getView();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().contains(icon));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        icon.performClick();
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        tapRow(panel, R.id.recycler, "默认收藏夹");
        tapRow(panel, R.id.voiceList, "早上好呀");
        assertEquals("默认收藏夹", ((TextView) panel.findViewById(R.id.title)).getText().toString());
        // Each poll advances the io clock 500 ms so the download and delay can finish; the wait
        // ends when the first player is really playing.
        waitFor("downloaded and played", () -> {
            io.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            return !played.isEmpty() && played.get(0).isReallyPlaying();
        });
        tapRow(panel, R.id.voiceList, "早上好呀");
        io.triggerActions();
        // After the second tap no new player exists at 1999 ms and the first has stopped; at 2000
        // ms the second player plays.
        io.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, played.size());
        assertFalse(played.get(0).isReallyPlaying());
        io.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertTrue(played.get(1).isReallyPlaying());

        // back returns from a folder's voices to the folder list.
        panel.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.recycler).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.voiceList).getVisibility());
        // rollback collapses the panel back to the icon.
        panel.findViewById(R.id.rollback).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());

        // Once the process reports foreground importance, resuming the activity hides the icon.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        main.restart().resume();
        assertEquals(View.GONE, icon.getVisibility());
    }
}
