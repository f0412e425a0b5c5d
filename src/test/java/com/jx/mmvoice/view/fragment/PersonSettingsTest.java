/*
 * Checks that the person page's show-window switch and delay choice survive a rebuilt
 * MainActivity. The test turns the switch off, picks a delay from the popup list, clears the
 * fragment caches and opens the page again. openPersonPage sets up the activity and selects tab 1,
 * and switchOn reads the switch's private isOpened field by reflection.
 */
package com.jx.mmvoice.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class PersonSettingsTest extends AppTestCase {

    private static MainActivity openPersonPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean switchOn(MainActivity main) {
        return ReflectionHelpers.getField(main.findViewById(R.id.showWindow), "isOpened");
    }

    @Test
    public void switchAndDelayPersistAfterRestart() {
        MainActivity main = openPersonPage();
        // The switch starts on, and the delay text starts as "当前：无延迟".
        assertTrue(switchOn(main));
        main.findViewById(R.id.showWindow).performClick();
        assertFalse(switchOn(main));
        TextView delay = main.findViewById(R.id.delay);
        assertEquals("当前：无延迟", delay.getText().toString());
        ((View) delay.getParent()).performClick();
        // Clicking the delay text's parent opens a popup, which is found as the latest one the
        // application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled first so the popup's rows get laid out; row 2 is the 3-second
        // choice.
        rows.getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("当前：3秒", delay.getText().toString());

        // After the caches are cleared, the second openPersonPage builds a new activity. Its
        // switch, its stored "show_window" value and its delay text must all match the choices
        // made above.
        clearFragmentCaches();
        main = openPersonPage();
        assertFalse(switchOn(main));
        assertFalse(CommonUtils.getBV(main, "show_window"));
        assertEquals("当前：3秒", ((TextView) main.findViewById(R.id.delay)).getText().toString());
    }
}
