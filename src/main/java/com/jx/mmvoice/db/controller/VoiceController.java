/*
 * Stores voices through greenDAO and records which favorite folders each voice belongs to.
 * Membership is kept in a comma-separated string of folder dirIds. setFavoriteList runs on a pool
 * thread: it finds the stored row by id, voiceInfoId and url, then either writes a fresh list or
 * appends the folders not yet present. It raises the matching folder counts, saves the folders and
 * the voice, and posts "refresh_dir" on the bus.
 */
package com.jx.mmvoice.db.controller;

import com.jx.mmvoice.db.dao.VoiceEntityDao;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.model.utils.StringUtils;
import com.jx.mmvoice.model.utils.ThreadPoolUtils;

import java.util.List;

public class VoiceController extends BaseController<VoiceEntity> {

    private static VoiceController sController;
    private final VoiceEntityDao mEntityDao;

    public static VoiceController newInstance() {
        if (sController == null) {
            synchronized (VoiceController.class) {
                if (sController == null) {
                    sController = new VoiceController();
                }
            }
        }
        return sController;
    }

    private VoiceController() {
        mEntityDao = mDaoSession.getVoiceEntityDao();
    }

    @Override
    public void insert(VoiceEntity entity) {
        // insertOrReplace lets insert also overwrite an existing row with the same key, which
        // setFavoriteList depends on.
        mEntityDao.insertOrReplace(entity);
    }

    @Override
    public void remove(VoiceEntity entity) {
        mEntityDao.delete(entity);
    }

    @Override
    public void removeAll() {
        mEntityDao.deleteAll();
    }

    private VoiceEntity queryVoice(VoiceEntity entity){
        // All three conditions must match. The result is null when no row matches, and greenDAO
        // throws if more than one does.
        return mEntityDao.queryBuilder().where(VoiceEntityDao.Properties.Id.eq(entity.getId())).where(VoiceEntityDao.Properties.VoiceInfoId.eq(entity.getVoiceInfoId())).where(VoiceEntityDao.Properties.VoiceUrl.eq(entity.getVoiceUrl())).build().unique();
    }

    @Override
    public void update(VoiceEntity entity) {
        mEntityDao.update(entity);
    }

    public void updateAll(List<VoiceEntity> entities) {
        mEntityDao.updateInTx(entities);
    }

    @Override
    public List<VoiceEntity> loadAll() {
        return mEntityDao.loadAll();
    }

    public void deleteVoices(FavoriteEntity entity) {
        // An exact match, so this deletes only voices whose list holds just this one folder id.
        mEntityDao.queryBuilder().where(VoiceEntityDao.Properties.FavoriteList.eq(entity.getDirId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<VoiceEntity> loadVoices(FavoriteEntity entity) {
        // A substring match on the comma-separated list, so a voice in several folders is found
        // for each of them.
        return mEntityDao.queryBuilder().where(VoiceEntityDao.Properties.FavoriteList.like("%" + entity.getDirId() + "%")).build().list();
    }

    public void deleteNull() {
        mEntityDao.queryBuilder().where(VoiceEntityDao.Properties.FavoriteList.eq("")).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void setFavoriteList(VoiceEntity voiceEntity, List<FavoriteEntity> favoriteEntities) {
        // The work runs off the calling thread, so the caller returns before the database changes
        // or the refresh event happen.
        ThreadPoolUtils.execute(()->{
            if (voiceEntity != null) {
                VoiceEntity entity = queryVoice(voiceEntity);
                // A voice with no stored row, or with an empty folder list, takes the full-insert
                // path. Otherwise only the new folders are appended.
                if (entity == null || StringUtils.isEmpty(entity.getFavoriteList())) {
                    insetVoiceEntity(voiceEntity, favoriteEntities);
                } else {
                    compareSize(entity, favoriteEntities);
                }
                RxBusUtils.postByTag("refresh_dir", "refresh_dir");
            }
        });
    }

    public void setFavoriteList(List<VoiceEntity> voiceEntities, List<FavoriteEntity> favoriteEntities) {
        ThreadPoolUtils.execute(()->{
            for (VoiceEntity voiceEntity : voiceEntities) {
                VoiceEntity entity = queryVoice(voiceEntity);
                if (entity != null) {
                    if (StringUtils.isEmpty(entity.getFavoriteList())) {
                        // A found row with an empty list is updated from the stored entity rather
                        // than from the caller's object.
                        insetVoiceEntity(entity, favoriteEntities);
                    } else {
                        compareSize(entity, favoriteEntities);
                    }
                } else {
                    insetVoiceEntity(voiceEntity, favoriteEntities);
                }
            }
            RxBusUtils.postByTag("refresh_dir", "refresh_dir");
            // Both lists the caller passed in are emptied after the work, so the caller must not
            // reuse them.
            favoriteEntities.clear();
            voiceEntities.clear();
        });
    }

    private void insetVoiceEntity(VoiceEntity voiceEntity, List<FavoriteEntity> favoriteEntities) {
        for (FavoriteEntity entity : favoriteEntities) {
            // Every selected folder gains one voice, because the voice had no folders before.
            entity.setCount(entity.getCount() + 1);
        }
        voiceEntity.setFavoriteList(StringUtils.changeDirId(favoriteEntities));
        FavoriteController.newInstance().updateAll(favoriteEntities);
        insert(voiceEntity);
    }

    // appends the folder ids the voice is not yet in to its comma-separated list
    private void compareSize(VoiceEntity entity, List<FavoriteEntity> favoriteEntities) {
        String favoriteList = entity.getFavoriteList();
        StringBuilder builder = new StringBuilder(favoriteList);
        for (int i = 0; i < favoriteEntities.size(); i++) {
            FavoriteEntity favoriteEntity = favoriteEntities.get(i);
            // For example, with the list "1,2" and folders 2 and 3, only folder 3 gets its count
            // raised, and the list becomes "1,2,3".
            if (!favoriteList.contains(String.valueOf(favoriteEntity.getDirId()))) {
                favoriteEntity.setCount(favoriteEntity.getCount() + 1);
                builder.append(",").append(favoriteEntity.getDirId());
            }
        }
        entity.setFavoriteList(builder.toString());
        // Every passed folder is written back, including those whose count did not change.
        FavoriteController.newInstance().updateAll(favoriteEntities);
        insert(entity);
    }
}
