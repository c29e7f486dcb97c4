/*
 * Replacement for LiteOrm's SQLite helper (no registry here serves LiteOrm): only the listener
 * that is told when the schema version rises.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteHelper {
    public interface OnUpdateListener {
        void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
