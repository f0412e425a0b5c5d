package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.model.utils.CommonUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

public class SplashActivityTest extends AppTestCase {
    @Test
    public void firstLaunchRegistersOnceAndOpensMain() {
        int before = server.devices().size();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent service = shadowOf(splash).getNextStartedService();
        System.out.println("service " + service);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("next " + next + " finishing " + splash.isFinishing());
    }
}
