/*
 * Runs a favourite folder's detail page end to end on seeded database rows. It opens a folder from
 * the person tab and starts playback, then deletes one voice through the sort-list page. It
 * renames the folder through its dialog, checking the empty and duplicate refusals, and finally
 * opens the empty default folder, where delete is refused. The detail page and the person tab's
 * folder list are checked after each step, so the steps depend on one another's state.
 */
package com.jx.mmvoice.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.view.fragment.FragmentFactory;
import com.jx.mmvoice.view.fragment.PersonFragmentTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceDirDetailActivityTest extends AppTestCase {
    @Test
    public void folderPagePlayRenameDelete() {
        // The first folder returned by loadAll serves as the default one; the new folder is
        // inserted after it, so it is row 1 in the person tab.
        FavoriteEntity def = FavoriteController.newInstance().loadAll().get(0);
        FavoriteEntity work = new FavoriteEntity("工作", 1500000000002L);
        FavoriteController.newInstance().insert(work);
        VoiceController vc = VoiceController.newInstance();
        vc.setFavoriteList(PersonFragmentTest.voice(101), new ArrayList<>(Arrays.asList(work)));
        vc.setFavoriteList(PersonFragmentTest.voice(102), new ArrayList<>(Arrays.asList(work)));
        // The two voice rows are written asynchronously, so the test waits until both are stored.
        waitFor("seed", () -> vc.loadAll().size() == 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        RecyclerView dirs = FragmentFactory.loadFragment(1).getView().findViewById(R.id.recycler);
        // Row 1 is the seeded folder. Its click starts the detail activity, which is then built
        // from that intent.
        PersonFragmentTest.row(dirs, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        VoiceDirDetailActivity page = Robolectric.buildActivity(VoiceDirDetailActivity.class, open).setup().get();
        TextView title = page.findViewById(R.id.title);
        assertEquals("工作", title.getText());
        RecyclerView voices = page.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("voice101", "voice102"), PersonFragmentTest.rows(voices));

        // Playback needs storage permission first. Its service is started asynchronously and
        // carries the voice id 101 of the first row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonFragmentTest.row(voices, 0).findViewById(R.id.play_content).performClick();
        waitFor("play service", () -> shadowOf(page).peekNextStartedService() != null);
        assertEquals(101L, shadowOf(page).getNextStartedService().getLongExtra("voice_id", 0));

        page.findViewById(R.id.select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Delete from the select dialog starts the sort list. Once row 0 is selected and removed,
        // the still-open detail page shows only voice102.
        VoiceSortListActivity sort = Robolectric.buildActivity(VoiceSortListActivity.class,
                parceled(shadowOf(page).getNextStartedActivity())).setup().get();
        PersonFragmentTest.row(sort.findViewById(R.id.recycler), 0).performClick();
        sort.findViewById(R.id.add).performClick();
        VoiceSortListActivityTest.deleteSelection();
        assertEquals(Arrays.asList("voice102"), PersonFragmentTest.rows(voices));

        page.findViewById(R.id.select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.change).performClick();
        // The rename dialog appears after a posted delay, so the looper is advanced before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog rename = ShadowDialog.getLatestDialog();
        // Each pair holds a name and its expected toast. Empty and existing names are refused; a
        // new name gives no toast (null, since the toasts are reset before each try) and renames
        // the folder.
        String[][] tries = {{"", "请输入收藏夹名称哦!"}, {"默认收藏夹", "该收藏夹名称已经存在哦,请重新输入!"}, {"旅行", null}};
        for (String[] t : tries) {
            ShadowToast.reset();
            ((EditText) rename.findViewById(R.id.newDir)).setText(t[0]);
            rename.findViewById(R.id.confirm).performClick();
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("旅行", title.getText());
        // The person tab's rows show the rename and the counts after the delete: the default
        // folder has 0 and the renamed folder has 1.
        assertEquals(Arrays.asList("默认收藏夹 共0条", "旅行 共1条"), PersonFragmentTest.rows(dirs));

        PersonFragmentTest.row(dirs, 0).performClick();
        VoiceDirDetailActivity empty = Robolectric.buildActivity(VoiceDirDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        empty.findViewById(R.id.select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Deleting from a folder with no voices is refused with a toast, and no sort page is
        // started.
        assertEquals("该文件夹无任何收藏数据哦!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /** The intent as another activity receives it on a device: its entity is a copy. */
    private static Intent parceled(Intent intent) {
        // A write/read round trip through a Parcel rebuilds the extras, so the sort page works on
        // copies of the entities rather than on the objects the detail page holds.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }
}
