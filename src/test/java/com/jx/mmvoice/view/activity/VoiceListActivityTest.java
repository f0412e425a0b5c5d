/*
 * Opens a voice pack's page from a hand-built pack entity and checks three things. The header
 * shows the server's counts and the picture, paging brings more voices, and like and share update
 * both the screen and the server. Each server update goes through an IntentService; runService
 * takes the next started one, runs it and waits for the server's number.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.service.VoiceLikeService;
import com.jx.mmvoice.model.service.VoiceShareService;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceListActivityTest extends AppTestCase {
    private VoiceListActivity activity;

    private VoiceListActivity open(long id) {
        // As a list loaded earlier hands it on: no numbers, which voice/info brings.
        Map<String, Object> pack = new HashMap<>();
        pack.put("id", id);
        pack.put("title", "大叔低音语音包");
        pack.put("authorName", "作者");
        pack.put("picUrl", server.baseUrl() + "img/pack" + id + ".png");
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", new Gson().fromJson(new Gson().toJson(pack), MainIndexEntity.VoiceInfoEntity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceListActivity.class).putExtra("bundle", bundle);
        // The built activity is kept in the field that text() reads.
        return activity = Robolectric.buildActivity(VoiceListActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int number(long id, String key) {
        // The server keeps the counts as Integer values; the cast fails on any other type.
        return (Integer) server.pack(id).get(key);
    }

    private void runService(Class<? extends android.app.IntentService> type, long id, String key, int expected) {
        // The service is taken from the application's queue of started services, and its class is
        // checked before handleIntent runs its work synchronously.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(type, intent).create().handleIntent();
        waitFor(key, () -> number(id, key) == expected);
    }

    @Test
    public void packPageShowsHeaderPagesLikesAndSharesOnce() {
        // Counts are read before opening, since the page's header must show these same values.
        int like = number(4, "likeNumber"), share = number(4, "shareNumber"), play = number(4, "playNumber");
        open(4);
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor("voices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals("大叔低音语音包", text(R.id.title));
        assertEquals("作者", text(R.id.author));
        assertEquals(String.valueOf(like), text(R.id.like));
        assertEquals(String.valueOf(share), text(R.id.share));
        // The play count is the first child of the like view's parent and has no id of its own.
        assertEquals(String.valueOf(play), ((TextView) ((ViewGroup) activity.findViewById(R.id.like).getParent()).getChildAt(0)).getText().toString());
        // The first page holds 12 voices and pulling up brings 3 more, for 15.
        SearchVoiceActivityTest.loadMore(activity.findViewById(R.id.container));
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 15);
        ImageView head = activity.findViewById(R.id.headImg);
        waitFor("picture", () -> head.getDrawable() instanceof RoundedDrawable
                && ((RoundedDrawable) head.getDrawable()).getSourceBitmap().getPixel(5, 5) == (0xFF000000 | "pack4".hashCode() | 0x404040));

        // Each like click updates the shown count at once; the service then brings the server to
        // the same value. Two clicks return it to the start.
        activity.findViewById(R.id.like).performClick();
        assertEquals(String.valueOf(like + 1), text(R.id.like));
        runService(VoiceLikeService.class, 4, "likeNumber", like + 1);
        activity.findViewById(R.id.like).performClick();
        assertEquals(String.valueOf(like), text(R.id.like));
        runService(VoiceLikeService.class, 4, "likeNumber", like);

        // The share target's package must be installed before its share option can complete.
        install("com.tencent.mobileqq");
        // Sharing twice through QQ raises the count and starts the share service only once; the
        // final assertNull shows no second service was queued.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.share).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.qq).performClick();
            SearchVoiceActivityTest.frame();
        }
        assertEquals(String.valueOf(share + 1), text(R.id.share));
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        runService(VoiceShareService.class, 4, "shareNumber", share + 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void unknownPackShowsErrorView() {
        // An id the server does not know leaves the page in its error view.
        open(999);
        waitFor("error view", () -> "加载失败，点击重试".equals(SearchVoiceActivityTest.status(activity.findViewById(R.id.container))));
    }
}
