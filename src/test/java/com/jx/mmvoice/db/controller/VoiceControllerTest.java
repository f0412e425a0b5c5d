/*
 * Tests how VoiceController records favourite folders per voice, using folders stored through
 * FavoriteController. setUpFolders inserts folders A, B and C and registers the test on the bus.
 * save() then waits for a "refresh_dir" event before any assertion reads the database. list()
 * returns a voice's comma-separated folder ids, and count() returns a folder's count.
 */
package com.jx.mmvoice.db.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.AppTestCase;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.RxBusUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class VoiceControllerTest extends AppTestCase {
    private static final long A = 1700000000111L, B = 1700000000222L, C = 1700000000333L;
    private final VoiceController voices = VoiceController.newInstance();
    private final AtomicInteger refreshes = new AtomicInteger();

    @Subscribe(tags = {@Tag("refresh_dir")})
    public void onRefresh(String msg) {
        refreshes.incrementAndGet();
    }

    private static VoiceEntity voice(long id) {
        VoiceEntity v = new VoiceEntity();
        v.setId(id);
        // Voice 101 gets info id 1 and url "u101".
        v.setVoiceInfoId(id / 100);
        v.setVoiceUrl("u" + id);
        return v;
    }

    private static List<FavoriteEntity> dirs(long... ids) {
        // The result follows the order of the ids passed, not the stored order; an unknown id adds
        // nothing.
        List<FavoriteEntity> all = FavoriteController.newInstance().loadAll(), chosen = new ArrayList<>();
        for (long id : ids) {
            for (FavoriteEntity f : all) if (f.getDirId() == id) chosen.add(f);
        }
        return chosen;
    }

    private static int count(long dirId) {
        // Fails with IndexOutOfBoundsException when no folder has that id.
        return dirs(dirId).get(0).getCount();
    }

    private String list(long id) {
        for (VoiceEntity v : voices.loadAll()) if (v.getId() == id) return v.getFavoriteList();
        return null;
    }

    private void save(long id, long... dirIds) {
        // The counter is read before the call, so an event from an earlier save can't end the
        // wait.
        int before = refreshes.get();
        voices.setFavoriteList(voice(id), dirs(dirIds));
        waitFor("saved " + id, () -> refreshes.get() > before);
    }

    private void setUpFolders() {
        FavoriteController folders = FavoriteController.newInstance();
        for (long id : new long[]{A, B, C}) folders.insert(new FavoriteEntity("d" + id, id));
        RxBusUtils.register(this);
    }

    @Test
    public void favoriteListRecordsEachFolderOnceAndRaisesCounts() {
        setUpFolders();
        save(101, A);
        assertEquals(A + "", list(101));
        // A voice already in A, saved to B and A, keeps A first and gets B appended. Saving A and
        // B again adds no duplicate and leaves each count at 1.
        save(101, B, A);
        assertEquals(A + "," + B, list(101));
        save(101, A, B);
        assertEquals(A + "," + B, list(101));
        assertEquals(1, count(A));
        assertEquals(1, count(B));

        List<VoiceEntity> batch = new ArrayList<>(Arrays.asList(voice(101), voice(102)));
        int before = refreshes.get();
        // Voice 101 already holds A and B, so it gains only C; voice 102 takes C and B in the
        // order given. That brings B and C to 2 each.
        voices.setFavoriteList(batch, dirs(C, B));
        waitFor("batch", () -> refreshes.get() > before);
        assertEquals(A + "," + B + "," + C, list(101));
        assertEquals(C + "," + B, list(102));
        assertEquals(2, count(B));
        assertEquals(2, count(C));
        assertEquals(2, voices.loadVoices(dirs(C).get(0)).size());
        RxBusUtils.unRegister(this);
    }

    @Test
    public void deleteVoicesTakesOnlyVoicesOfThatFolderAloneAndDeleteNullTheEmpty() {
        setUpFolders();
        save(201, A);
        save(202, A, B);
        VoiceEntity empty = voice(203);
        empty.setFavoriteList("");
        voices.insert(empty);
        // Voice 201, which is only in A, goes. Voice 202 is also in B, so it stays with its list
        // unchanged.
        voices.deleteVoices(dirs(A).get(0));
        assertNull(list(201));
        assertEquals(A + "," + B, list(202));
        // Removes the voice whose list is the empty string, leaving only 202.
        voices.deleteNull();
        assertNull(list(203));
        assertEquals(1, voices.loadAll().size());
        RxBusUtils.unRegister(this);
    }
}
