/*
 * Checks the favourite-folder list on MainActivity's second tab. Folders and voices are seeded
 * through the database controllers, and the rendered rows are read back as "title count" text. A
 * folder is then added through the dialog's validation cases, and one is deleted by a long press.
 * voice builds a VoiceEntity for an id; rows and row first lay the RecyclerView out, since view
 * holders exist only once the list has a size.
 */
package com.jx.mmvoice.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonFragmentTest extends AppTestCase {
    @Test
    public void foldersNewAndDelete() {
        // The first stored folder is taken as the default one, which the rows later show as
        // "默认收藏夹".
        FavoriteEntity def = FavoriteController.newInstance().loadAll().get(0);
        FavoriteEntity work = new FavoriteEntity("工作", 1500000000002L);
        FavoriteController.newInstance().insert(work);
        VoiceController vc = VoiceController.newInstance();
        // Voice 101 goes into both folders and voice 102 only into the new one, which gives counts
        // of 1 and 2.
        vc.setFavoriteList(voice(101), new ArrayList<>(Arrays.asList(def, work)));
        vc.setFavoriteList(voice(102), new ArrayList<>(Arrays.asList(work)));
        waitFor("seed", () -> vc.loadAll().size() == 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = FragmentFactory.loadFragment(1).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList("默认收藏夹 共1条", "工作 共2条"), rows(list));

        View root = FragmentFactory.loadFragment(1).getView();
        ((ViewGroup) root.findViewById(R.id.indicator).getParent()).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pair is an input and the toast it must raise, where null means the name is
        // accepted. The second name has 13 characters, one over the limit, and " 新的 " is stored
        // trimmed as "新的".
        String[][] tries = {{"", "请输入收藏夹名称哦!"}, {"一二三四五六七八九十一二三", "收藏夹的名称不能超过12个字符哦!"},
                {"工作", "该收藏夹已经存在哦,请重新输入!"}, {" 新的 ", null}};
        for (String[] t : tries) {
            ShadowToast.reset();
            ((EditText) dialog.findViewById(R.id.newDir)).setText(t[0]);
            dialog.findViewById(R.id.confirm).performClick();
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
            // The dialog stays open while a toast rejects the name and closes once a name is
            // accepted.
            assertEquals(t[1] != null, dialog.isShowing());
        }
        assertEquals(Arrays.asList("默认收藏夹 共1条", "工作 共2条", "新的 共0条"), rows(list));

        // Long-pressing row 1, the "工作" folder, and then confirming deletes it.
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("folder deleted", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList("默认收藏夹 共1条", "新的 共0条"), rows(list));
        // Voice 102 belonged only to the deleted folder and is gone. Voice 101 remains, with its
        // favourite list reduced to the default folder's id.
        List<VoiceEntity> left = vc.loadAll();
        assertEquals(1, left.size());
        assertEquals(String.valueOf(def.getDirId()), left.get(0).getFavoriteList());
    }

    public static VoiceEntity voice(long id) {
        VoiceEntity v = new VoiceEntity();
        v.setId(id);
        // Integer division gives 1 for both 101 and 102.
        v.setVoiceInfoId(id / 100);
        v.setTitle("voice" + id);
        v.setVoiceUrl(server.baseUrl() + "audio/" + id + ".wav");
        return v;
    }

    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView count = row(list, i).findViewById(R.id.count);
            // A row without a count view contributes only its title.
            out.add(((TextView) row(list, i).findViewById(R.id.title)).getText() + (count == null ? "" : " " + count.getText()));
        }
        return out;
    }

    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) measures with unspecified specs, and the 1080 x 1920 layout then binds the
        // holders. A position that is not laid out makes findViewHolderForAdapterPosition return
        // null, and the return line then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
