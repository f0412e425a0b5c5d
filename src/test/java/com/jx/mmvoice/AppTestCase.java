package com.jx.mmvoice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.SparseArray;

import com.hwangjr.rxbus.RxBus;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.view.custom.flow.FlowLayoutUtils;
import com.jx.mmvoice.view.custom.window.FloatWindowUtils;
import com.jx.mmvoice.view.custom.window.resource.FloatWindow;
import com.jx.mmvoice.view.fragment.FragmentFactory;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import voiceserver.ContentServer;

/**
 * Base of the app's tests: one content server stand-in for the whole run (RetrofitClient is a
 * singleton that reads mmvoice.baseUrl once), and fresh database controllers for each test's app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ContentServer server;

    @Before
    public void setUpApp() throws java.io.IOException {
        synchronized (AppTestCase.class) {
            if (server == null) {
                server = ContentServer.start(0);
                System.setProperty("mmvoice.baseUrl", server.baseUrl());
            }
        }
        ReflectionHelpers.setStaticField(FavoriteController.class, "sController", null);
        ReflectionHelpers.setStaticField(VoiceController.class, "sController", null);
        ReflectionHelpers.setStaticField(RxBus.class, "sBus", null);
        ReflectionHelpers.setStaticField(FlowLayoutUtils.class, "sFlowLayoutUtils", null);
        ReflectionHelpers.setStaticField(FloatWindowUtils.class, "mInstance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FloatWindow.class, "sWindows").clear();
        clearFragmentCaches();
    }

    /** Empties FragmentFactory's static caches, as a new process would find them. */
    protected static void clearFragmentCaches() {
        for (String cache : new String[]{"mFragments", "mItems", "mSearch"}) {
            ReflectionHelpers.setStaticField(FragmentFactory.class, cache, new SparseArray<>());
        }
    }

    /** Installs an outside app (a social app that a share goes through) on the device. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
