/*
 * Maps VoiceEntity objects to VOICE_ENTITY, whose _id is a plain long supplied with the entity
 * rather than assigned by autoincrement, plus VOICE_INFO_ID, TITLE, VOICE_URL and FAVORITE_LIST.
 * Statement positions 1 to 5 and cursor offsets 0 to 4 follow the order of Properties. Properties,
 * both bindValues overloads, readEntity and createTable therefore change together when a column is
 * added or moved.
 */
package com.jx.mmvoice.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jx.mmvoice.db.entity.VoiceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_ENTITY". The key is the server's voice id.
 */
public class VoiceEntityDao extends AbstractDao<VoiceEntity, Long> {

    public static final String TABLENAME = "VOICE_ENTITY";

    /**
     * Properties of entity VoiceEntity; greenDAO reads them by reflection.
     */
    public static class Properties {
        /**
         * long.class makes the key primitive, so there is no null unsaved state and an id of 0 is
         * stored like any other value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property VoiceInfoId = new Property(1, long.class, "voiceInfoId", false, "VOICE_INFO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property VoiceUrl = new Property(3, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property FavoriteList = new Property(4, String.class, "favoriteList", false, "FAVORITE_LIST");
    }

    public VoiceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the SQLite rowid alias and
        // holds exactly the value bound.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"VOICE_INFO_ID\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"VOICE_URL\" TEXT," +
                "\"FAVORITE_LIST\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceEntity entity) {
        stmt.clearBindings();
        // The id is always bound, so a plain insert of an id already in the table hits the
        // primary-key constraint, while insertOrReplace overwrites that row.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVoiceInfoId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(4, voiceUrl);
        }
        // Each null text field is left unbound after clearBindings and stored as NULL.
        String favoriteList = entity.getFavoriteList();
        if (favoriteList != null) {
            stmt.bindString(5, favoriteList);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; the two must bind
     * the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getVoiceInfoId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(4, voiceUrl);
        }
        String favoriteList = entity.getFavoriteList();
        if (favoriteList != null) {
            stmt.bindString(5, favoriteList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because _id is NOT NULL in this table.
        return cursor.getLong(offset);
    }

    @Override
    public VoiceEntity readEntity(Cursor cursor, int offset) {
        VoiceEntity entity = new VoiceEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VoiceEntity entity, int offset) {
        entity.setId(cursor.getLong(offset));
        entity.setVoiceInfoId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The three TEXT columns are nullable and come back as null when NULL.
        entity.setFavoriteList(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(VoiceEntity entity, long rowId) {
        // With a caller-set key, SQLite returns the bound id as the row id; for example, inserting
        // id 42 returns 42, so this write leaves the entity's id unchanged.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VoiceEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VoiceEntity entity) {
        // The key is a primitive, so every voice has one.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
