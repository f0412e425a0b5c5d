package com.jx.mmvoice.db.sqliter;

import android.content.Context;

import com.jx.mmvoice.db.dao.DaoMaster;

/**
 * Opens (and on first use creates) the app's database file with the DAO schema.
 */
public class SQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }
}
