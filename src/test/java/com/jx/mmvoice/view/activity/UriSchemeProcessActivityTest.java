/*
 * Checks that a view link reopens SplashActivity with the link's intent flags copied over. The
 * activity stays open for a fresh link and finishes at once when the link carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.jx.mmvoice.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UriSchemeProcessActivityTest extends AppTestCase {
    @Test
    public void linkReopensLauncherWithItsFlagsAndFinishesOnALinkBroughtToFront() {
        // NEW_TASK | CLEAR_TOP must reach the started intent unchanged.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mmvoice://open?pack=5")).setFlags(flags);
        UriSchemeProcessActivity first = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        Intent main = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(flags, main.getFlags());
        assertFalse(first.isFinishing());
        // The same link with BROUGHT_TO_FRONT added makes a new instance finish during setup.
        link.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get().isFinishing());
    }
}
