/*
 * Tests StringUtils.replace, which takes one folder's id out of the favourite lists of the voices
 * in that folder. Also tests the folder-name checks, StringUtils.isExact and
 * FavoriteController.checkExists, on an EditText. The voices are seeded through setFavoriteList,
 * and the test waits for all four to be stored before it acts.
 */
package com.jx.mmvoice.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.db.controller.FavoriteController;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.view.fragment.PersonFragmentTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StringUtilsTest extends AppTestCase {
    @Test
    public void replaceTakesTheFolderOutWhereverItStands() {
        FavoriteEntity a = new FavoriteEntity("A", 1500000000001L);
        FavoriteEntity b = new FavoriteEntity("B", 1500000000002L);
        FavoriteEntity c = new FavoriteEntity("C", 1500000000003L);
        for (FavoriteEntity f : Arrays.asList(a, b, c)) FavoriteController.newInstance().insert(f);
        VoiceController vc = VoiceController.newInstance();
        // Voices 101 to 104 get these lists in order; b appears first, in the middle, last and
        // alone.
        FavoriteEntity[][] lists = {{b, a}, {a, b, c}, {a, b}, {b}};
        for (int i = 0; i < lists.length; i++) {
            vc.setFavoriteList(PersonFragmentTest.voice(101 + i), new ArrayList<>(Arrays.asList(lists[i])));
        }
        waitFor("seed", () -> vc.loadAll().size() == 4);

        StringUtils.replace(vc.loadVoices(b), b);
        // Index 1 is taken as b, the second folder inserted; its count dropping to 0 marks the end
        // of the replace.
        waitFor("replace", () -> FavoriteController.newInstance().loadAll().get(1).getCount() == 0);
        Map<Long, String> left = new TreeMap<>();
        for (VoiceEntity v : vc.loadAll()) left.put(v.getId(), v.getFavoriteList());
        // Voice 104, whose only folder was b, no longer appears. 102 keeps a and c in their order.
        assertEquals("{101=1500000000001, 102=1500000000001,1500000000003, 103=1500000000001}", left.toString());
    }

    @Test
    public void folderNameChecks() {
        FavoriteController.newInstance().insert(new FavoriteEntity("工作", 1500000000001L));
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // Twelve characters inside surrounding spaces pass: an empty result means no error, while
        // a blank name returns a message.
        edit.setText(" 一二三四五六七八九十一二 ");
        assertEquals("", StringUtils.isExact(edit));
        edit.setText("   ");
        assertFalse(StringUtils.isExact(edit).isEmpty());
        edit.setText(" 工作 ");
        // The surrounding spaces don't stop the match with the stored name, but an extra character
        // does.
        assertTrue(FavoriteController.newInstance().checkExists(edit));
        edit.setText("工作2");
        assertFalse(FavoriteController.newInstance().checkExists(edit));
    }
}
