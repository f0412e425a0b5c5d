/*
 * Launches MainActivity with overlay permission granted or denied and checks three things. With
 * permission, the tab strip switches the pager between the home and person fragments, and the
 * floating-window service is started and posts its notification. Without it, a dialog opens the
 * overlay settings screen and the result is reported by toast.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.view.custom.window.SuspensionService;
import com.jx.mmvoice.view.fragment.FragmentFactory;
import com.jx.mmvoice.view.fragment.MainFragment;
import com.jx.mmvoice.view.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * The permission must be set before the activity is built, because setup() runs the check.
     * Idling afterwards runs the work the activity posted.
     */
    private MainActivity launch(boolean overlay) {
        ShadowSettings.setCanDrawOverlays(overlay);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void tabsSwitchBetweenHomeAndPersonPages() {
        MainActivity main = launch(true);
        ViewPager pager = main.findViewById(R.id.container);
        ViewGroup tabs = main.findViewById(R.id.tab);
        // Page 0 must already be a resumed MainFragment right after launch.
        assertTrue(FragmentFactory.loadFragment(0) instanceof MainFragment);
        assertTrue(FragmentFactory.loadFragment(0).isResumed());
        // Clicking tab 1 moves the pager, resumes the PersonFragment and marks that tab selected.
        // The idle lets the fragment reach the resumed state.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(FragmentFactory.loadFragment(1) instanceof PersonFragment);
        assertTrue(FragmentFactory.loadFragment(1).isResumed());
        assertTrue(tabs.getChildAt(1).isSelected());
        // Switching back needs no idle: the current item and the selection change synchronously.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void withOverlayPermissionTheServicePostsItsNotification() {
        MainActivity main = launch(true);
        // No permission dialog appears when overlays are allowed.
        assertNull(ShadowDialog.getLatestDialog());
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(SuspensionService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(SuspensionService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1. Its content intent must lead back to
        // MainActivity.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("正在运行中", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shadowOf(n.contentIntent).getSavedIntent()).getIntentClass().getName());
    }

    @Test
    public void withoutOverlayPermissionTheDialogOpensSettingsAndTheAnswerIsToasted() {
        // With overlays denied, no service starts, and the dialog must still be showing after
        // setup.
        MainActivity main = launch(false);
        assertNull(shadowOf(main).getNextStartedService());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The settings intent targets this app's package through a "package:" URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.jx.mmvoice", settings.getDataString());
        // The result is delivered against the same intent that was started. A cancelled result
        // gives the failure toast; after the permission is granted, RESULT_OK gives the success
        // toast.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("权限申请失败!!", ShadowToast.getTextOfLatestToast());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("权限申请成功!!", ShadowToast.getTextOfLatestToast());
    }
}
