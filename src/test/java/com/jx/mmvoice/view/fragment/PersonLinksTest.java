/*
 * Opens MainActivity's second tab and clicks, in turn, the upload row, the feedback row and the
 * search view. After each click it checks, through the activity shadow, the intent that was
 * started.
 */
package com.jx.mmvoice.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.view.activity.FeedbackActivity;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.activity.SearchVoiceActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PersonLinksTest extends AppTestCase {
    @Test
    public void personPageOpensQqGroupFeedbackAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View person = FragmentFactory.loadFragment(1).getView();
        ShadowActivity shadow = shadowOf(main);
        // The upload and feedback rows are found by their visible labels rather than by ids.
        row(person, "上传语音").performClick();
        // The data URL must end with the URL-encoded "&k=" parameter and its group key.
        assertTrue(shadow.getNextStartedActivity().getDataString().endsWith("%26k%3DYOUR_QQ_GROUP_KEY"));
        row(person, "意见反馈").performClick();
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        person.findViewById(R.id.search).performClick();
        assertEquals(SearchVoiceActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the label, ignoring case. The parent of
        // the first match is returned as the clickable row, and no match throws
        // IndexOutOfBoundsException.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }
}
