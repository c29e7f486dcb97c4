/*
 * Builds the LiteOrm DataBaseConfig for the database tz_db at version 57, with a new NPDBConfig as
 * the upgrade listener.
 */
package com.ralvenor.tzlibrary.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.impl.SQLiteHelper;

public class NPDBConfig implements SQLiteHelper.OnUpdateListener  {

    public static final String DB_NAME = "tz_db";
    public static final int DB_VERSION = 57;

    public static DataBaseConfig dbConfig(Context context) {
        return new DataBaseConfig(context, DB_NAME, DB_VERSION, new NPDBConfig());
    }

    @Override
    public void onUpdate(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
