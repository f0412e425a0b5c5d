/*
 * Follows the permission-explanation link in the main screen's startup dialog into the web page
 * activity and checks title, progress, back navigation and key handling. The shadow WebView only
 * records calls, so the test adds history entries and calls the chrome and web clients itself to
 * stand in for page loads.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebViewActivityTest extends AppTestCase {
    @Test
    public void permissionLinkOpensPageThatTakesTitleAndWalksBack() {
        // Setup shows a dialog whose tips text carries a clickable span, and clicking that span
        // starts the web activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);
        Intent intent = shadowOf(main).getNextStartedActivity();
        String explain = "https://voice.example/front/explain/index.html";
        assertEquals(explain, intent.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView browser = shadowOf(web);
        assertEquals(explain, browser.getLastLoadedUrl());
        // The shadow WebView does not load pages, so the history entry and the title and finished
        // callbacks are supplied by hand.
        browser.pushEntryToHistory(explain);
        browser.getWebChromeClient().onReceivedTitle(web, "权限说明");
        browser.getWebViewClient().onPageFinished(web, explain);
        ViewGroup titleBar = page.findViewById(R.id.title);
        // The title bar's second child shows the title received from the chrome client.
        assertEquals("权限说明", ((TextView) titleBar.getChildAt(1)).getText().toString());
        // The progress bar is hidden once the page-finished callback runs.
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
        web.loadUrl(server.baseUrl() + "page/help");
        browser.pushEntryToHistory(server.baseUrl() + "page/help");
        // With a second page in history, back steps the web history to the explanation page
        // instead of finishing.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(explain, web.getUrl());
        assertFalse(page.isFinishing());
        // False from dispatchKeyEvent means the activity does not consume the volume key.
        assertFalse("volume is left to the system", page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The title bar's first child acts as the close control.
        titleBar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
