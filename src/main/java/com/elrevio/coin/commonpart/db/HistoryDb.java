/*
 * SQLite helper for a "history.db" database at version 2, with one table of title strings tagged
 * by an integer type. Creation runs the table DDL and then the same version walk that upgrades
 * use.
 */
package com.elrevio.coin.commonpart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class HistoryDb extends SQLiteOpenHelper {
    private static final int DATABASE_Version = 2;  //数据库版本号
    /**
     * TABLE_NAME is a compile-time constant, so this instance field gets "history" even though the
     * constant is declared below. The type column defaults to 0 when an insert leaves it out.
     */
    String history_sql = "Create table if not exists " + TABLE_NAME + "(" +
            HistoryColumns._ID + " integer primary key autoincrement," +
            HistoryColumns.DB_TITLE + " text NOT NULL," +
            HistoryColumns.TYP + " integer DEFAULT 0" + ");";
    public static final String TABLE_NAME = "history";  //表名
    private static final String DATABASE_NAME = "history.db";  //数据库名称

    public HistoryDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(history_sql);
        // Old and new versions are equal here, so the upgrade loop body does not run.
        onUpgrade(db, DATABASE_Version, DATABASE_Version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop steps one version at a time from oldVersion up to newVersion - 1, and each
        // switch case handles one step; case 1 holds no statements.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 1:
                    break;
            }
            oldVersion++;
        }

    }

    /**
     * DB_DICID is not part of history_sql.
     */
    public static class HistoryColumns implements BaseColumns {
        /* 字典ID */
        public static final String DB_DICID = "dicId";

        /* 关键词 */

        /**
         * column type text
         */
        public static final String DB_TITLE = "dicttitle";
        public static final String TYP = "type";

    }
}
