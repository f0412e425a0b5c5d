/*
 * Drives the hot list inside MainActivity under Robolectric and checks its paging, its refresh,
 * its status views and opening a pack. The static helpers read the fragment's views by id: list
 * and count use the RecyclerView, status and clickStatus use the status view group, and pull drags
 * on the refresh layout. RecommendFragmentTest imports these helpers too. Each test sets up
 * MainActivity first and only then takes the fragment from FragmentFactory.loadItems(0), because
 * the helpers dereference that fragment's view.
 */
package com.jx.mmvoice.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.serviceapi.RetrofitClient;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.activity.VoiceListActivity;
import com.jx.mmvoice.view.adapter.HotListAdapter;
import com.jx.mmvoice.viewmodel.MainIndexPresenter;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

public class HotFragmentTest extends AppTestCase {
    static MainActivity startMain() {
        // Settings.canDrawOverlays now reports true for the activity created next, and setup()
        // takes that activity through create, start and resume.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    static int count(Fragment f) {
        RecyclerView.Adapter<?> a = list(f).getAdapter();
        // A missing adapter gives -1 instead of an exception, so a condition such as count(hot) ==
        // 12 is simply false until the list is bound.
        return a == null ? -1 : a.getItemCount();
    }

    /** The text of the status view shown, or "content". */
    static String status(Fragment f) {
        ViewGroup view = f.getView().findViewById(R.id.statusView);
        // Returns the text of the first visible TextView child. When the status group shows no
        // message, the result falls back to "content", so a test can wait for the real list to
        // come back.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
        }
        return "content";
    }

    static void clickStatus(Fragment f) {
        ViewGroup view = f.getView().findViewById(R.id.statusView);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Clicks every visible child, whatever its type, not only the first one.
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) view.getChildAt(i).performClick();
        }
    }

    /** A finger pull on the fragment's refresh layout (down > 0 refreshes, up < 0 loads more), until it ends. */
    static void pull(Fragment f, int dy) {
        // Advances the main looper clock by 50 ms so that posted work runs before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewGroup refresh = f.getView().findViewById(R.id.refresh);
        // For a pull down, the scrolling child is put at its top; for a pull up, it is put far
        // past its end. Either way the layout sees the child at the edge the drag starts from.
        refresh.getChildAt(0).scrollTo(0, dy > 0 ? 0 : 100000);
        float y = 200;
        // The finger goes down at y = 200, then moves and lifts at 200 + dy; with dy = -200 it
        // ends at y = 0 after 20 ms of event time.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // mHeader and mFooter are read by reflection, and the assertion fails if the drag did not
        // start a refresh or a load.
        View shown = ReflectionHelpers.getField(refresh, dy > 0 ? "mHeader" : "mFooter");
        assertEquals("pull started", View.VISIBLE, shown.getVisibility());
        // The header or footer going GONE is taken to mean the request has been answered.
        waitFor("pull answer", () -> shown.getVisibility() == View.GONE);
    }

    @Test
    public void hotTabPagesRefreshesAndOpensPack() {
        MainActivity main = startMain();
        Fragment hot = FragmentFactory.loadItems(0);
        waitFor("hot packs", () -> count(hot) == 12);
        ViewGroup banner = hot.getView().findViewById(R.id.banner);
        // The banner's first child is a ViewPager whose adapter holds three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Loading more appends, so 12 becomes 15. A pull down replaces the list with the first 12
        // again, and a second load-more brings back 15.
        pull(hot, -200);
        assertEquals(15, count(hot));
        pull(hot, 200);
        assertEquals(12, count(hot));
        pull(hot, -200);
        assertEquals(15, count(hot));
        // The pack is read from the adapter before the click so that its id can be compared with
        // the one in the intent.
        MainIndexEntity.VoiceInfoEntity pack = ((HotListAdapter) list(hot).getAdapter()).getDatas().get(1);
        list(hot).getChildAt(1).performClick();
        // The shadow records the intent passed to startActivity instead of starting anything.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pack.getId(), ((MainIndexEntity.VoiceInfoEntity) IntentUtils.getParcelable(next, "entity")).getId());
    }

    @Test
    public void hotTabShowsEmptyAndNoNetworkViewsThenRetries() throws Exception {
        startMain();
        Fragment hot = FragmentFactory.loadItems(0);
        waitFor("hot packs", () -> count(hot) == 12);
        MainIndexPresenter presenter = ReflectionHelpers.getField(hot, "mPresenter");
        // Calling the presenter directly with 3, 12, true must leave the empty view showing
        // "暂无数据".
        presenter.getHotIndex(3, 12, true);
        waitFor("empty view", () -> "暂无数据".equals(status(hot)));
        Object client = ReflectionHelpers.getStaticField(RetrofitClient.class, "mClient");
        String base = System.getProperty("mmvoice.baseUrl");
        // Port 0 yields a free port. The socket closes when this try block ends, so the base URL
        // then points at a port nothing listens on.
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("mmvoice.baseUrl", "http://127.0.0.1:" + dead.getLocalPort() + "/");
        }
        try {
            // The cached static client is cleared while the property points at the closed port.
            // The finally block restores both the property and the saved client, so later tests
            // are unaffected even if the assertion fails.
            ReflectionHelpers.setStaticField(RetrofitClient.class, "mClient", null);
            pull(hot, 200);
            assertEquals("网络不可用，点击重试", status(hot));
        } finally {
            System.setProperty("mmvoice.baseUrl", base);
            ReflectionHelpers.setStaticField(RetrofitClient.class, "mClient", client);
        }
        // After the restore, retrying through the status view must bring back the content and all
        // 12 packs.
        clickStatus(hot);
        waitFor("content again", () -> "content".equals(status(hot)) && count(hot) == 12);
    }
}
