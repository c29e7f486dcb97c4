/*
 * Replacement for LiteOrm's database config (no registry here serves LiteOrm): holds the
 * database name, schema version and update listener that NPDBConfig gives it.
 */
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.impl.SQLiteHelper;

public class DataBaseConfig {
    public Context context;
    public String dbName;
    public int dbVersion;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName, int dbVersion, SQLiteHelper.OnUpdateListener onUpdateListener) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }
}
