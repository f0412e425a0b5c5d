/*
 * Stores favorite folders through greenDAO in a single shared instance. loadAll creates a default
 * folder the first time the table is empty, so callers always get at least one. Folders are looked
 * up by name, saved in bulk, and deleted by dirId.
 */
package com.jx.mmvoice.db.controller;

import android.widget.EditText;

import com.jx.mmvoice.db.dao.FavoriteEntityDao;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.EditUtils;

import java.util.List;

public class FavoriteController extends BaseController<FavoriteEntity> {

    private static FavoriteController sController;
    private final FavoriteEntityDao mEntityDao;

    /**
     * Creates the instance on first call. It needs BaseController.initDb to have run, because the
     * constructor reads the shared session.
     */
    public static FavoriteController newInstance() {
        if (sController == null) {
            synchronized (FavoriteController.class) {
                if (sController == null) {
                    sController = new FavoriteController();
                }
            }
        }
        return sController;
    }

    private FavoriteController() {
        mEntityDao = mDaoSession.getFavoriteEntityDao();
    }

    @Override
    public void insert(FavoriteEntity entity) {
        mEntityDao.insert(entity);
    }

    @Override
    public void remove(FavoriteEntity entity) {
        mEntityDao.delete(entity);
    }

    @Override
    public void removeAll() {
        mEntityDao.deleteAll();
    }

    @Override
    public void update(FavoriteEntity entity) {
        mEntityDao.update(entity);
    }

    @Override
    public List<FavoriteEntity> loadAll() {
        List<FavoriteEntity> entityList = mEntityDao.loadAll();
        if (CommonUtils.checkList(entityList)) {
            return entityList;
        } else {
            // no folders yet: create the default favorites folder
            FavoriteEntity entity = new FavoriteEntity();
            // The folder id is the creation time in milliseconds, so folders made within the same
            // millisecond would share an id.
            entity.setDirId(System.currentTimeMillis());
            entity.setDirName("默认收藏夹");
            mEntityDao.insert(entity);
            // Reloads from the table so the result includes the row just inserted.
            return mEntityDao.loadAll();
        }
    }

    public boolean checkExists(EditText editText) {
        String text = EditUtils.getText(editText);
        // unique() returns null when no folder has this name. greenDAO throws if more than one
        // does.
        FavoriteEntity entity = mEntityDao.queryBuilder().where(FavoriteEntityDao.Properties.DirName.eq(text)).build().unique();
        return entity != null;
    }

    public void updateAll(List<FavoriteEntity> favoriteEntities) {
        // Inserts new rows or overwrites existing ones in one transaction. Voice code uses this to
        // save updated folder counts.
        mEntityDao.insertOrReplaceInTx(favoriteEntities);
    }

    public void deleteDir(FavoriteEntity entity) {
        // Deletes by dirId directly in SQL, without first loading the entity.
        mEntityDao.queryBuilder().where(FavoriteEntityDao.Properties.DirId.eq(entity.getDirId())).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
