/*
 * Tests favouriting on a pack's voice list, where both paths write the database and start the
 * collect service. Favouriting one voice goes through the folder choice dialog. Manage mode
 * selects rows in bulk and adds them to a folder. The database is read back through count() and
 * folderList(), and runCollect runs the collect service and waits for the server's collectNumber.
 * Folder order in FavoriteController.loadAll() matters, because folder ids are joined in that
 * order and the default folder sits at position 0.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.service.VoiceCollectService;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VoiceListFavoriteTest extends AppTestCase {
    private VoiceListActivity activity;
    private RecyclerView list;

    private void open(long id) {
        Bundle bundle = new Bundle();
        // Only id and title are given; the page loads the voices itself, and open() waits until at
        // least one has arrived.
        bundle.putParcelable("entity", new Gson().fromJson("{\"id\":" + id + ",\"title\":\"包\"}", MainIndexEntity.VoiceInfoEntity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceListActivity.class).putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(VoiceListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler);
        waitFor("voices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private View row(int position, int id) {
        // Works only for rows that are laid out; for others the view holder is null and this line
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void pickFolder(Dialog dialog, int position) {
        ListView folders = dialog.findViewById(R.id.listView);
        // The item id passed is the position itself.
        folders.performItemClick(folders.getChildAt(position), position, position);
    }

    private static void runCollect(long voiceId, long packId, int expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Services other than the collect service are dropped from the queue. If none is queued,
        // getNextStartedService returns null and the loop throws.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(VoiceCollectService.class.getName()));
        assertEquals(voiceId, intent.getLongExtra("voice_id", -1));
        // onHandleIntent is called through reflection to run the service's work synchronously on
        // this intent.
        ReflectionHelpers.callInstanceMethod(Robolectric.buildIntentService(VoiceCollectService.class, intent).create().get(),
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        waitFor("collect", () -> (Integer) server.pack(packId).get("collectNumber") == expected);
    }

    private static int count(String dirName) {
        for (FavoriteEntity f : FavoriteController.newInstance().loadAll()) {
            if (f.getDirName().equals(dirName)) return f.getCount();
        }
        // -1 means no folder has that name, which keeps the polled count comparisons false.
        return -1;
    }

    private static String folderList(long voiceId) {
        for (VoiceEntity v : VoiceController.newInstance().loadAll()) {
            if (v.getId() == voiceId) return v.getFavoriteList();
        }
        // null means the voice is not stored, or has no folder list.
        return null;
    }

    private void click(View view) {
        view.performClick();
        // 50 ms of looper time lets posted UI updates run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void assertSelected(TextView label, int labelId, boolean... rows) {
        // The label must show the given string, and each listed row's select marker is VISIBLE
        // when true and GONE when false. Rows past the array's end are not checked.
        assertEquals(activity.getString(labelId), label.getText());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i] ? View.VISIBLE : View.GONE, row(i, R.id.select).getVisibility());
        }
    }

    @Test
    public void favouriteOneVoiceIntoChosenFolders() {
        int collect = (Integer) server.pack(5).get("collectNumber");
        open(5);
        activity.findViewById(R.id.like).performClick(); // a liked pack still lets its voices be favourited
        row(0, R.id.favorite_content).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView folders = (ListView) dialogView(R.id.listView);
        // The dialog starts with a single folder, the default one.
        assertEquals(1, folders.getAdapter().getCount());
        assertEquals("默认收藏夹", ((FavoriteEntity) folders.getAdapter().getItem(0)).getDirName());
        Dialog choice = ShadowDialog.getLatestDialog();

        // Clicking the new-folder item opens a second dialog, which becomes the latest one. Its
        // confirm adds "工作" and closes it, leaving two folders in the choice dialog.
        dialogView(R.id.newDir).performClick();
        ((EditText) dialogView(R.id.newDir)).setText("工作");
        dialogView(R.id.confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, folders.getAdapter().getCount());

        pickFolder(choice, 0);
        pickFolder(choice, 1);
        choice.findViewById(R.id.confirm).performClick();
        assertFalse(choice.isShowing());
        long voice = ((VoiceListAdapter) list.getAdapter()).getDatas().get(0).getId();
        // Both folders are saved: each counts 1, and the voice's folder list holds their ids
        // comma-joined in loadAll order, for example "1,2". The row's favourite marker shows.
        waitFor("saved", () -> count("工作") == 1 && folderList(voice) != null);
        assertEquals(1, count("默认收藏夹"));
        List<FavoriteEntity> dirs = FavoriteController.newInstance().loadAll();
        assertEquals(dirs.get(0).getDirId() + "," + dirs.get(1).getDirId(), folderList(voice));
        assertEquals(View.VISIBLE, row(0, R.id.favorite).getVisibility());
        // One favourite raises the pack's collectNumber by 1.
        runCollect(voice, 5, collect + 1);

        row(1, R.id.favorite_content).performClick();
        // Confirming with no folder picked is refused with a toast and leaves the dialog open; its
        // row for "工作" already shows a count of 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("未选择收藏夹哦!", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView again = (ListView) dialogView(R.id.listView);
        waitFor("rows", () -> again.getChildCount() == 2);
        assertEquals("共1条", ((TextView) again.getChildAt(1).findViewById(R.id.count)).getText());
    }

    @Test
    public void manageModeAddsSelectionToFoldersAndLeaves() {
        int collect = (Integer) server.pack(7).get("collectNumber");
        open(7);
        TextView select = activity.findViewById(R.id.select);
        View cancel = ((ViewGroup) activity.findViewById(R.id.back).getParent()).getChildAt(1);
        // "More" enters manage mode: the select label and each row's select area appear.
        click(activity.findViewById(R.id.more));
        assertEquals(View.VISIBLE, select.getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.select_content).getVisibility());
        click(row(0, R.id.select_content));
        click(row(2, R.id.select_content));
        // A partial selection keeps the select-all label. Select-all marks all three rows and
        // switches the label; clicking again clears them all.
        assertSelected(select, R.string.select_all, true, false, true);
        click(select);
        assertSelected(select, R.string.un_select_all, true, true, true);
        click(select);
        assertSelected(select, R.string.select_all, false, false, false);
        click(row(0, R.id.select_content));
        click(row(2, R.id.select_content));

        click(activity.findViewById(R.id.add));
        Dialog choice = ShadowDialog.getLatestDialog();
        pickFolder(choice, 0);
        click(choice.findViewById(R.id.confirm));
        // Adding rows 0 and 2 to the default folder toasts and ends manage mode. Voices 701 and
        // 703 get that folder's id, and 702 none.
        assertEquals("语音包收藏成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, select.getVisibility());
        waitFor("saved", () -> count("默认收藏夹") == 2);
        String dir = String.valueOf(FavoriteController.newInstance().loadAll().get(0).getDirId());
        assertEquals(dir, folderList(701));
        assertEquals(null, folderList(702));
        assertEquals(dir, folderList(703));
        // The bulk collect is expected with voice_id 0, raising collectNumber by 1.
        runCollect(0, 7, collect + 1);

        click(activity.findViewById(R.id.more));
        click(row(1, R.id.select_content));
        // Cancel leaves manage mode and drops the selection, so re-entering shows no rows
        // selected.
        click(cancel);
        assertEquals(View.INVISIBLE, select.getVisibility());
        click(activity.findViewById(R.id.more));
        assertSelected(select, R.string.select_all, false, false, false);
        click(select);
        // Back in manage mode leaves manage mode instead of finishing. Re-entering with nothing
        // selected makes add refuse with a toast, and select-all then marks every row again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, select.getVisibility());
        click(activity.findViewById(R.id.more));
        click(activity.findViewById(R.id.add));
        assertEquals("至少选择一个语音哦!", ShadowToast.getTextOfLatestToast());
        click(select);
        assertSelected(select, R.string.un_select_all, true, true, true);
    }
}
