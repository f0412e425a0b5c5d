/*
 * Launches the splash activity and checks that it opens MainActivity and finishes. On the first
 * launch it also starts the device-registration service. The test runs that service itself and
 * checks three values agree: the stored device id, the server's record and App.getDeviceNo(). A
 * second launch must start no service and add no record.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.model.config.App;
import com.jx.mmvoice.model.service.VoiceDeviceService;
import com.jx.mmvoice.model.utils.CommonUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestCase {

    /**
     * Advancing the looper by 2 s lets the splash's delayed start of MainActivity run.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstLaunchRegistersTheDeviceOnceThenOpensMain() {
        // The server's device list is counted first, and later checks are made against that count.
        int before = server.devices().size();
        SplashActivity splash = launch();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(VoiceDeviceService.class.getName(), service.getComponent().getClassName());
        // startCommand runs the IntentService's work for this intent with flags 0 and start id 1.
        Robolectric.buildIntentService(VoiceDeviceService.class, service).create().startCommand(0, 1);
        waitFor("device saved", () -> server.devices().size() == before + 1);
        // The id kept under "device_id" must be the one the server stored and the one App reports.
        String stored = CommonUtils.getSV(splash, "device_id");
        assertEquals(stored, server.devices().get(before).get("deviceNo"));
        assertEquals(App.getDeviceNo(), stored);

        // A second launch starts no service and leaves the server count at one more than before.
        SplashActivity again = launch();
        assertNull(shadowOf(again).getNextStartedService());
        assertEquals(before + 1, server.devices().size());
    }
}
