/*
 * Drives the per-folder voice sort screen from seeding to an empty list. Voice 101 goes into the
 * first stored folder and a newly inserted folder, while 102 and 103 go only into the new one. The
 * screen is then opened on the new folder to check single and select-all toggling, row reordering
 * through the drag callback, and two rounds of deletion. The list, the voice table and the folder
 * counts are checked against each other after each round. deleteSelection is the confirm-and-wait
 * step shared by both deletions.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.view.fragment.PersonFragmentTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VoiceSortListActivityTest extends AppTestCase {
    @Test
    public void selectDragDeleteUntilEmpty() {
        // The first stored folder is kept so the last assertion can check that voice 101 ends up
        // belonging only to it.
        FavoriteEntity def = FavoriteController.newInstance().loadAll().get(0);
        FavoriteEntity work = new FavoriteEntity("工作", 1500000000002L);
        FavoriteController.newInstance().insert(work);
        VoiceController vc = VoiceController.newInstance();
        // Voice 101 sits in both folders while 102 and 103 sit only in the new one, so deleting
        // from the new folder keeps 101 but removes 102 and 103 from the table.
        vc.setFavoriteList(PersonFragmentTest.voice(101), new ArrayList<>(Arrays.asList(def, work)));
        for (long id : new long[]{102, 103}) {
            vc.setFavoriteList(PersonFragmentTest.voice(id), new ArrayList<>(Arrays.asList(work)));
        }
        // The writes complete asynchronously, so the page must not open until all three voices are
        // stored.
        waitFor("seed", () -> vc.loadAll().size() == 3);

        Bundle bundle = new Bundle();
        // Index 1 is expected to be the folder inserted above; the activity reads it as the
        // "entity" parcelable inside the "bundle" extra.
        bundle.putParcelable("entity", FavoriteController.newInstance().loadAll().get(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceSortListActivity.class).putExtra("bundle", bundle);
        VoiceSortListActivity page = Robolectric.buildActivity(VoiceSortListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        TextView select = page.findViewById(R.id.select);
        assertEquals("全选", select.getText());
        PersonFragmentTest.row(list, 0).performClick();
        // Selecting one row shows that row's check mark but leaves the header label at select-all.
        assertTrue(PersonFragmentTest.row(list, 0).findViewById(R.id.select).isShown());
        assertEquals("全选", select.getText());
        select.performClick();
        assertEquals("取消全选", select.getText());
        // A second tap on the header clears every selection, including the row picked by hand
        // above.
        select.performClick();
        assertEquals("全选", select.getText());
        assertFalse(PersonFragmentTest.row(list, 0).findViewById(R.id.select).isShown());

        // The touch helper keeps its callback in a private field, so it is read by reflection and
        // onMove is called directly to simulate drags.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(page.mTouchHelper, "mCallback");
        for (int i = 0; i < 2; i++) {
            PersonFragmentTest.row(list, 0);
            // Moving 0 to 1 and then 1 to 2 carries the first row to the end: 101,102,103 becomes
            // 102,101,103 and then 102,103,101.
            drag.onMove(list, list.findViewHolderForAdapterPosition(i), list.findViewHolderForAdapterPosition(i + 1));
        }
        assertEquals(Arrays.asList("voice102", "voice103", "voice101"), PersonFragmentTest.rows(list));

        PersonFragmentTest.row(list, 0).performClick();
        PersonFragmentTest.row(list, 1).performClick();
        // With rows selected, this button opens the delete confirmation dialog that
        // deleteSelection confirms.
        page.findViewById(R.id.add).performClick();
        deleteSelection();
        assertEquals(Arrays.asList("voice101"), PersonFragmentTest.rows(list));
        // Voices 102 and 103 had no other folder, so they leave the table, and the folder's count
        // drops to the one voice left.
        assertEquals(1, vc.loadAll().size());
        assertEquals(1, FavoriteController.newInstance().loadAll().get(1).getCount());

        PersonFragmentTest.row(list, 0).performClick();
        page.findViewById(R.id.add).performClick();
        deleteSelection();
        assertFalse(page.isFinishing());
        // Finishing is posted with a delay, so the page stays open until 500 ms of main-looper
        // time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(page.isFinishing());
        // Removing 101 from this folder leaves its favorite list holding only the first folder's
        // id.
        assertEquals(String.valueOf(def.getDirId()), vc.loadAll().get(0).getFavoriteList());
    }

    /**
     * Toasts are reset first so the wait cannot match the success toast from an earlier deletion.
     */
    static void deleteSelection() {
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("deleted", () -> "语音数据删除成功!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
