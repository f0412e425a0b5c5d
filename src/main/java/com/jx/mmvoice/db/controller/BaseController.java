/*
 * Holds one shared greenDAO session for every table controller and defines the CRUD operations
 * each subclass implements for its entity type. initDb must run before any subclass constructor
 * reads mDaoSession, or that read hits a null session.
 */
package com.jx.mmvoice.db.controller;

import android.content.Context;

import com.jx.mmvoice.db.dao.DaoMaster;
import com.jx.mmvoice.db.dao.DaoSession;
import com.jx.mmvoice.db.sqliter.SQLiteOpenHelper;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseController<T> {

    private static final String DATA_BASE_NAME = "mmvoice.db";
    /**
     * Both fields are static, so each controller shares one database connection and session.
     */
    private static DaoMaster mDaoMaster;
    protected static DaoSession mDaoSession;

    public static void initDb(Context context) {
        // Makes greenDAO log the SQL and bound values of each query it builds.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        Database db = new SQLiteOpenHelper(context, DATA_BASE_NAME).getWritableDb();
        mDaoMaster = new DaoMaster(db);
        // With IdentityScopeType.None there is no entity cache, so each load returns fresh
        // objects.
        mDaoSession = mDaoMaster.newSession(IdentityScopeType.None);
    }

    BaseController() {
    }

    public abstract void insert(T entity);

    public abstract void remove(T entity);

    public abstract void removeAll();

    public abstract void update(T entity);

    public abstract List<T> loadAll();
}
