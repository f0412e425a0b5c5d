/*
 * Checks that the like, play, share and collect services each raise voice 2's counter on the
 * content server by one, and that an unlike takes the like count back. run() pops the next service
 * intent the app started and checks its class. It then builds that IntentService and calls
 * onHandleIntent on it directly. waitFor polls server.pack(2) in case a change lands after
 * onHandleIntent returns.
 */
package com.jx.mmvoice.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class CountServicesTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends IntentService> void run(Class<T> cls) {
        // Each call takes one intent, so the start and run calls must alternate in this order.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T service = Robolectric.buildIntentService(cls, intent).create().get();
        // Called by reflection because onHandleIntent is protected.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ClassParameter.from(Intent.class, intent));
    }

    private static int number(String name) {
        return (Integer) server.pack(2).get(name);
    }

    @Test
    public void servicesChangePackNumbersWithStoredDevice() throws Exception {
        // The info query at the end asks about this same device number.
        CommonUtils.putSV(app, "device_id", "test-device");
        Map<String, Object> before = server.pack(2);
        ServiceUtils.startLikeService(app, 2, true);
        run(VoiceLikeService.class);
        ServiceUtils.startPlayService(app, 201, 2);
        run(VoicePlayService.class);
        ServiceUtils.startShareService(app, 2);
        run(VoiceShareService.class);
        ServiceUtils.startCollectService(app, 201, 2);
        run(VoiceCollectService.class);
        waitFor("counts", () -> number("collectNumber") > (Integer) before.get("collectNumber")
                && number("likeNumber") > (Integer) before.get("likeNumber")
                && number("playNumber") > (Integer) before.get("playNumber")
                && number("shareNumber") > (Integer) before.get("shareNumber"));
        for (String name : new String[]{"likeNumber", "playNumber", "shareNumber", "collectNumber"}) {
            // Exactly one step per service: a likeNumber of 5 before must read 6.
            assertEquals(name, (Integer) before.get(name) + 1, number(name));
        }
        // false starts the unlike, which must bring likeNumber back to its starting value.
        ServiceUtils.startLikeService(app, 2, false);
        run(VoiceLikeService.class);
        waitFor("unlike", () -> number("likeNumber") == (Integer) before.get("likeNumber"));
        String info = new String(new URL(server.baseUrl() + "voice/info/2?deviceNo=test-device").openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        // After its share, this device's info reports needShare false.
        assertTrue(info, info.contains("\"needShare\":false"));
    }
}
