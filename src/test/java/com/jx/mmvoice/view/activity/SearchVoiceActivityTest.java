/*
 * Tests the search page, which has two tabs, each a lazily created fragment page with a pull-up
 * refresh list and a status view. search() fills the box and clicks search, page() finds a tab's
 * fragment view by its pager tag, and waitFor polls counts until the server's pages arrive. frame,
 * loadMore and status are package-level, and VoiceListActivityTest uses them on other pages.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchVoiceActivityTest extends AppTestCase {
    private SearchVoiceActivity activity;

    /**
     * Advances the main looper's clock by 100 ms, enough for posted layout and scroll work to run.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the page's list to its end and pulls it up, as a user asks for more. */
    static void loadMore(View page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        // Scrolls to the last item first so the refresh layout sees the list at its end. The frame
        // lets the scroll lay out before the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
        View refresh = page.findViewById(R.id.refresh);
        // All four events share the same timestamps. They start 10 px above the bottom of the
        // refresh view, and y goes y, y-100, y-300, y-300, a 300 px upward drag that ends in a
        // release.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], x, y - e[1], 0));
        }
    }

    /** The text of the status view (empty, error...) shown over the list, or null while the list shows. */
    static String status(View page) {
        // Returns the first visible TextView child. With several visible, the earlier child wins.
        ViewGroup statusView = page.findViewById(R.id.statusView);
        for (int i = 0; i < statusView.getChildCount(); i++) {
            View child = statusView.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) return ((TextView) child).getText().toString();
        }
        return null;
    }

    private View page(int index) {
        ViewGroup pager = activity.findViewById(R.id.viewPager);
        // The fragment is looked up by the tag "lazy:<pagerId>:<index>". If that fragment has not
        // been created yet, the lookup returns null and this line throws.
        return activity.getSupportFragmentManager().findFragmentByTag("lazy:" + pager.getId() + ":" + index).getView();
    }

    private static int count(View page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter();
        // Returns 0 until the page has an adapter, so waitFor can poll before the first response.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.searchEdit)).setText(text);
        activity.findViewById(R.id.search).performClick();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SearchVoiceActivity.class).setup().get();
    }

    @Test
    public void searchesBothTabsWithLoadMoreAndOpensPack() {
        // An empty keyword is refused with a toast straight away.
        search("");
        assertEquals("请输入您要搜索的内容哦!", ShadowToast.getTextOfLatestToast());
        search("语音包");
        // The first page brings 12 packs; pulling up adds 3 more, for 15. Position 14, the last,
        // opens VoiceListActivity with the pack whose id is 15.
        waitFor("packs", () -> count(page(0)) == 12);
        loadMore(page(0));
        waitFor("packs page 2", () -> count(page(0)) == 15);
        RecyclerView packs = page(0).findViewById(R.id.recycler);
        // The item is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for rows not bound.
        packs.scrollToPosition(14);
        frame();
        packs.findViewHolderForAdapterPosition(14).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, ((MainIndexEntity.VoiceInfoEntity) IntentUtils.getParcelable(next, "entity")).getId());

        ((EditText) activity.findViewById(R.id.searchEdit)).setText("好");
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
        waitFor("voices", () -> count(page(1)) == 12);
        loadMore(page(1));
        waitFor("voices page 2", () -> count(page(1)) == 24);
        VoiceListAdapter voices = (VoiceListAdapter) ((RecyclerView) page(1).findViewById(R.id.recycler)).getAdapter();
        assertTrue(voices.getDatas().get(23).getTitle().contains("好"));
    }

    @Test
    public void keywordWithoutMatchShowsEmptyView() {
        // A keyword that matches nothing shows the empty text in the first tab's status view.
        search("不存在的词");
        waitFor("empty view", () -> "暂无数据".equals(status(page(0))));
    }
}
