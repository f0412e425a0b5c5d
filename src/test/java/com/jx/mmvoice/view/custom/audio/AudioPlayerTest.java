/*
 * Exercises the audio player through the voice-pack list and through its background play path.
 * cached rebuilds the player's cache file name, the 32-digit MD5 hex of the URL inside
 * AudioPlayer's DIR_PATH. That lets mediaFor register a fake duration with ShadowMediaPlayer for
 * the exact file the player opens. The tests cover the permission request, download, row icons,
 * play counting through VoicePlayService, cache reuse, switching rows, and how the delay setting
 * maps to a wait under a TestScheduler. resetRx restores the Rx scheduler after each test.
 */
package com.jx.mmvoice.view.custom.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.service.VoicePlayService;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.activity.VoiceListActivity;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class AudioPlayerTest extends AppTestCase {

    static File cached(String url) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        // %032x zero-pads the positive BigInteger so a hash with leading zero bytes still gives a
        // 32-character name.
        return new File(ReflectionHelpers.<String>getStaticField(AudioPlayer.class, "DIR_PATH"), String.format("%032x", new BigInteger(1, md5)));
    }

    public static void mediaFor(VoiceEntity voice, int millis) throws Exception {
        // ShadowMediaPlayer needs media info per data source; MediaInfo takes the duration in
        // milliseconds and a preparation delay, here zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached(voice.getVoiceUrl()).getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private RecyclerView openPack(long id) {
        Bundle bundle = new Bundle();
        // A VoiceInfoEntity holding only an id is enough for the list activity to fetch that
        // pack's voices from the test server.
        bundle.putParcelable("entity", new Gson().fromJson("{\"id\":" + id + "}", MainIndexEntity.VoiceInfoEntity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceListActivity.class).putExtra("bundle", bundle);
        VoiceListActivity activity = Robolectric.buildActivity(VoiceListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Rows arrive asynchronously, so callers get the list only once at least one row is laid
        // out.
        waitFor("voices", () -> list.getChildCount() > 0);
        return list;
    }

    private static void tapPlay(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.play_content).performClick();
    }

    @Test
    public void packRowDownloadsPlaysCountsAndStops() throws Exception {
        RecyclerView list = openPack(1);
        VoiceEntity voice = ((VoiceListAdapter) list.getAdapter()).getDatas().get(0);
        tapPlay(list, 0);
        // Without storage permission the first tap only requests it and plays nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf((android.app.Activity) list.getContext()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mediaFor(voice, 1000);
        // Removing any cached copy forces this tap to download the file.
        cached(voice.getVoiceUrl()).delete();
        tapPlay(list, 0);
        waitFor("playing", voice::isPlaying);
        assertTrue(cached(voice.getVoiceUrl()).exists());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.pause).getVisibility());

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        int before = (int) server.pack(1).get("playNumber");
        // The service the player started is run by hand, and the server's playNumber for the pack
        // must rise by exactly one.
        Robolectric.buildIntentService(VoicePlayService.class, play).create().handleIntent();
        waitFor("play counted", () -> (int) server.pack(1).get("playNumber") == before + 1);

        // Two seconds of looper time outlast the 1000 ms fake duration, so completion resets the
        // row to its play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(voice.isPlaying());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.play).getVisibility());

        File file = cached(voice.getVoiceUrl());
        // An old timestamp that stays unchanged after replay shows the cached file is reused
        // rather than downloaded again.
        file.setLastModified(1_000_000L);
        tapPlay(list, 0);
        waitFor("playing again", voice::isPlaying);
        assertEquals(1_000_000L, file.lastModified());
        // Tapping the row that is playing stops it.
        tapPlay(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(voice.isPlaying());
    }

    @Test
    public void tapOnAnotherRowStopsTheFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openPack(2);
        VoiceEntity first = ((VoiceListAdapter) list.getAdapter()).getDatas().get(0);
        VoiceEntity second = ((VoiceListAdapter) list.getAdapter()).getDatas().get(1);
        mediaFor(first, 10_000);
        mediaFor(second, 10_000);
        tapPlay(list, 0);
        waitFor("first playing", first::isPlaying);
        tapPlay(list, 1);
        waitFor("second playing", second::isPlaying);
        // Starting the second row stops the first and swaps both rows' icons.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isPlaying());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.pause).getVisibility());
        // Eleven seconds pass the 10 000 ms duration, so the second voice finishes on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(second.isPlaying());
    }

    @Test
    public void backgroundPlayWaitsForTheChosenDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VoiceEntity voice = new VoiceEntity();
        voice.setVoiceUrl(server.baseUrl() + "audio/305.wav");
        File file = cached(voice.getVoiceUrl());
        file.getParentFile().mkdirs();
        // A one-byte file is written in advance so playback finds a cached copy and skips the
        // download.
        Files.write(file.toPath(), new byte[]{1});
        mediaFor(voice, 60_000);
        TestScheduler io = new TestScheduler();
        // Routing the io scheduler to a TestScheduler makes the delay run on virtual time that the
        // loop advances by hand.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Each pair is a delay_time setting and the milliseconds expected before playback; setting
        // 9, outside 0 to 4, expects the same 50 ms as setting 0.
        int[][] settings = {{0, 50}, {1, 2000}, {2, 3000}, {3, 4000}, {4, 5000}, {9, 50}};
        for (int[] setting : settings) {
            CommonUtils.putIV(app, "delay_time", setting[0]);
            int before = players.size();
            AudioPlayer.getInstance().playVoiceBack(voice, app);
            io.triggerActions();
            io.advanceTimeBy(setting[1] - 1, TimeUnit.MILLISECONDS);
            // One millisecond short of the delay no player exists yet; at the full delay, for
            // example 3000 ms for setting 2, the new player is playing.
            assertEquals("setting " + setting[0], before, players.size());
            io.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            assertTrue("setting " + setting[0], players.get(before).isReallyPlaying());
        }
    }

    /**
     * Restores the default schedulers so the TestScheduler does not leak into later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }
}
