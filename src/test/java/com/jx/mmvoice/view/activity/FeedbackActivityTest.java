/*
 * Drives the feedback form through its three fields and the confirm button. It checks the toast
 * and the server's list of stored feedbacks. Counts are taken before each send, and later
 * assertions are relative to them.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.config.App;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTestCase {
    /**
     * Toast text that follows a stored feedback; two tests wait for it.
     */
    private static final String THANKS = "我们已经收到您提供的宝贵意见，非常感谢!";
    private FeedbackActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * Fills reason, phone and QQ (an empty string leaves a field blank), then submits with a click
     * on confirm.
     */
    private void send(String reason, String phone, String qq) {
        ((EditText) activity.findViewById(R.id.reason)).setText(reason);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.qqNumber)).setText(qq);
        activity.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void goodFormIsStoredAndThanked() {
        int before = server.feedbacks().size();
        send("声音太小了", "13812345678", "");
        // The thanks toast comes only after the server answers, so it is awaited rather than read
        // straight away.
        waitFor("thanks", () -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, server.feedbacks().size());
        Map<String, String> stored = server.feedbacks().get(before);
        assertEquals("声音太小了", stored.get("message"));
        assertEquals("13812345678", stored.get("phone"));
        // The stored record carries the app's device number alongside the form fields.
        assertEquals(App.getDeviceNo(), stored.get("deviceNo"));
    }

    @Test
    public void badFormsAreRefusedWithTheirToast() {
        int before = server.feedbacks().size();
        // Each row holds a reason, a phone, a QQ and the expected toast. The toast is read right
        // after the click, so these refusals must happen locally, with no server round trip.
        // Examples: an empty reason, no contact at all, 12345678901 as a phone, and a QQ that
        // starts with 0.
        String[][] forms = {
                {"", "13812345678", "", "您没有填写任何意见哦!"},
                {"建议", "", "", "请至少填写一种联系方式哦!"},
                {"建议", "12345678901", "", "请正确填写手机号哦！"},
                {"建议", "", "0123456", "请正确填写QQ号哦！"},
        };
        for (String[] form : forms) {
            send(form[0], form[1], form[2]);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
        }
        // A QQ number on its own is accepted as the one contact.
        send("建议", "", "123456");
        // Waits for the answer too, so that its toast cannot reach the next test.
        waitFor("stored", () -> server.feedbacks().size() == before + 1
                && THANKS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", server.feedbacks().get(before).get("qq"));
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        int before = server.feedbacks().size();
        // A reason made only of spaces passes the local check, but the server refuses it with its
        // own message; nothing is stored.
        send("   ", "13812345678", "");
        waitFor("refusal", () -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.feedbacks().size());
    }
}
