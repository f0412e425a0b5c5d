/*
 * Tests the recommend list, which is the second entry of the first page's indicator, using the
 * helpers from HotFragmentTest. The first test clicks a tag and checks the packs it loads. It then
 * reads the last logged request to see that load-more keeps the tag's id, destroys the activity
 * and checks that the FlowLayoutUtils singleton dropped its references. The second test drives the
 * presenter into a failed answer and an empty one. openRecommend stores the ActivityController in
 * main so that a test can run the rest of the lifecycle itself.
 */
package com.jx.mmvoice.view.fragment;

import static com.jx.mmvoice.view.fragment.HotFragmentTest.clickStatus;
import static com.jx.mmvoice.view.fragment.HotFragmentTest.count;
import static com.jx.mmvoice.view.fragment.HotFragmentTest.list;
import static com.jx.mmvoice.view.fragment.HotFragmentTest.pull;
import static com.jx.mmvoice.view.fragment.HotFragmentTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.view.activity.MainActivity;
import com.jx.mmvoice.view.adapter.HotListAdapter;
import com.jx.mmvoice.view.custom.flow.FlowLayoutUtils;
import com.jx.mmvoice.viewmodel.MainIndexPresenter;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

// A phone's density, so the tag views fit their text and a pull up reaches the list's end.
@Config(qualifiers = "xxhdpi")
public class RecommendFragmentTest extends AppTestCase {
    private ActivityController<MainActivity> main;

    private Fragment openRecommend() {
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup indicator = FragmentFactory.loadFragment(0).getView().findViewById(R.id.indicator);
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(1).performClick();
        Fragment recommend = FragmentFactory.loadItems(1);
        // getView is checked first because count dereferences it, and the fragment may not have
        // created its view yet.
        waitFor("recommend packs", () -> recommend.getView() != null && count(recommend) == 12);
        return recommend;
    }

    private static String ids(Fragment f) {
        Set<Long> ids = new TreeSet<>();
        // The TreeSet sorts and merges the ids, so the string does not depend on list order, and
        // its toString gives the "[3, 5, ...]" form.
        for (MainIndexEntity.VoiceInfoEntity e : ((HotListAdapter) list(f).getAdapter()).getDatas()) ids.add(e.getId());
        return ids.toString();
    }

    /** Keeps the request lines the app logs. */
    private static class Requests extends Handler {
        final List<String> urls = new CopyOnWriteArrayList<>();

        @Override
        public void publish(LogRecord r) {
            // Only messages that start with "--> " are kept, cut to their first line, so a
            // multi-line record adds just its request line.
            if (r.getMessage().startsWith("--> ")) urls.add(r.getMessage().split("\n")[0]);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void tagClickReloadsItsPacksAndLoadMoreStaysOnTag() {
        Fragment recommend = openRecommend();
        Requests requests = new Requests();
        // The handler is attached to the "MMVoice" logger and removed in the finally block, so
        // later tests do not feed it.
        Logger.getLogger("MMVoice").addHandler(requests);
        try {
            ViewGroup tags = recommend.getView().findViewById(R.id.flowLayout);
            assertEquals(3, tags.getChildCount());
            assertEquals("游戏", ((TextView) tags.getChildAt(2)).getText().toString());
            // Tag 2, "游戏", must load exactly these 7 packs and be marked as selected.
            tags.getChildAt(2).performClick();
            waitFor("tag packs", () -> count(recommend) == 7);
            assertEquals("[3, 5, 8, 12, 13, 14, 15]", ids(recommend));
            assertTrue(tags.getChildAt(2).isSelected());
            pull(recommend, -200);
            String last = requests.urls.get(requests.urls.size() - 1);
            // The last request must ask for page 2 with a page size of 12 and still carry tagId=3.
            // The set of ids must stay the same after this request.
            assertTrue(last, last.contains("/home/recommend?") && last.endsWith("pageNum=2&pageSize=12&tagId=3"));
            assertEquals("[3, 5, 8, 12, 13, 14, 15]", ids(recommend));
            // Destroying the activity must leave the singleton's layout, inflater, adapter and
            // listener fields null.
            main.pause().stop().destroy();
            for (String held : new String[]{"layout", "mInflater", "mTagAdapter", "mListener"}) {
                assertNull(held + " kept after destroy", ReflectionHelpers.getField(FlowLayoutUtils.getInstance(), held));
            }
        } finally {
            Logger.getLogger("MMVoice").removeHandler(requests);
        }
    }

    @Test
    public void refusedAndEmptyAnswersShowTheirViews() {
        Fragment recommend = openRecommend();
        MainIndexPresenter presenter = ReflectionHelpers.getField(recommend, "mPresenter");
        // The arguments 1, 99, true must end in the error view "加载失败，点击重试", and clicking that view
        // reloads the 12 packs.
        presenter.getRecommend(1, 99, true);
        waitFor("error view", () -> "加载失败，点击重试".equals(status(recommend)));
        clickStatus(recommend);
        waitFor("content again", () -> "content".equals(status(recommend)) && count(recommend) == 12);
        // Gson parses an answer with status 200 and no data into CommonEntity<MainIndexEntity>.
        // That answer must show the empty view at once, without any waiting.
        presenter.onSuccess(new Gson().fromJson("{\"status\":200,\"message\":\"ok\"}",
                new TypeToken<CommonEntity<MainIndexEntity>>() {}.getType()));
        assertEquals("暂无数据", status(recommend));
    }
}
