/*
 * Maps FavoriteEntity objects to rows of FAVORITE_ENTITY: an autoincrement _id plus DIR_ID,
 * DIR_NAME and COUNT. Statement positions 1 to 4 in bindValues and cursor offsets 0 to 3 in
 * readEntity both follow the order of Properties. A new column has to take the same slot in
 * Properties, both binders, readEntity and createTable. After an insert, updateKeyAfterInsert
 * writes SQLite's new row id back into the entity.
 */
package com.jx.mmvoice.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jx.mmvoice.db.entity.FavoriteEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE_ENTITY".
 */
public class FavoriteEntityDao extends AbstractDao<FavoriteEntity, Long> {

    public static final String TABLENAME = "FAVORITE_ENTITY";

    /**
     * Properties of entity FavoriteEntity; greenDAO reads them by reflection.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column; Long rather than long
         * lets an unsaved entity carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DirId = new Property(1, long.class, "dirId", false, "DIR_ID");
        public final static Property DirName = new Property(2, String.class, "dirName", false, "DIR_NAME");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }

    public FavoriteEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DIR_ID\" INTEGER NOT NULL ," +
                "\"DIR_NAME\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteEntity entity) {
        // The statement is reused, so clearing first makes any parameter skipped below NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next autoincrement key; a non-null
        // id is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDirId());
        String dirName = entity.getDirName();
        if (dirName != null) {
            stmt.bindString(3, dirName);
        }
        stmt.bindLong(4, entity.getCount());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the platform statement type; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDirId());
        String dirName = entity.getDirName();
        if (dirName != null) {
            stmt.bindString(3, dirName);
        }
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Maps a NULL key column to null because the key type is Long.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FavoriteEntity readEntity(Cursor cursor, int offset) {
        FavoriteEntity entity = new FavoriteEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // DIR_ID and COUNT are NOT NULL and read without a check, while a NULL DIR_NAME becomes
        // null.
        entity.setDirId(cursor.getLong(offset + 1));
        entity.setDirName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; for example, the first insert into an
        // empty table yields id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavoriteEntity entity) {
        // An entity with a null id has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
