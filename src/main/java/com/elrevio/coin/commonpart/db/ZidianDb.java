/*
 * SQLite helper for the dictionary database, version 2, with one table named "bole". Creation
 * builds the table with an autoincrement _ID and nine non-null columns, then runs the same version
 * walk that upgrades use. The column names are kept in ZIdianColumns, which the read and write
 * helpers use.
 */
package com.elrevio.coin.commonpart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.elrevio.coin.commonpart.utils.FileUtils;

public class ZidianDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 2;  //数据库版本号
    public static final String TABLE_NAME = "bole";  //表名
    /**
     * The name is prefixed with FileUtils.SDPATH, so the file's location depends on that path.
     */
    private static final String DATABASE_NAME = FileUtils.SDPATH + "bole.db";  //数据库名称

    public ZidianDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is new. Every data column is NOT NULL, so a
        // row with a missing field is rejected. Several text columns are later read with getInt.
        String sql = "Create table " + TABLE_NAME + "(" +
                ZIdianColumns._ID + " integer primary key autoincrement," +
                ZIdianColumns.DB_DICID + " blob not null," +
                ZIdianColumns.DB_ID + " text not null," +
                ZIdianColumns.DB_DICTID + " text not null," +
                ZIdianColumns.DB_DICNAME + " text not null," +
                ZIdianColumns.DB_DICKEY + " text not null," +
                ZIdianColumns.DB_DICTVALUE + " text not null," +
                ZIdianColumns.DB_DICREMARK + " text not null," +
                ZIdianColumns.DB_DICSORT + " text not null," +
                ZIdianColumns.DB_DICTSTATUS + " text not null" +
                ");";
        db.execSQL(sql);
        // Both arguments are DATABASE_VERSION, so the loop in onUpgrade does not run.
        onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each pass handles one version step, from oldVersion up to newVersion - 1. case 1 has no
        // statements.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 1:
                    break;
            }
            oldVersion++;
        }
    }

    /**
     * Zidingintodata fills both DB_DICID and DB_DICTID with the item's dictId.
     */
    public static class ZIdianColumns implements BaseColumns {
        /* 字典ID */
        public static final String DB_DICID = "dicId";

        /**
         * 字典项id
         */
        public static final String DB_ID = "id";

        /**
         * 字典id
         */
        public static final String DB_DICTID = "dictId";

        /*  关键词名字 */

        /**
         * column type text
         */
        public static final String DB_DICNAME = "dicName";


        /*  key  */

        /**
         * column type text
         */
        public static final String DB_DICKEY = "dictKey";


        /** value
         */
        public static final String DB_DICTVALUE = "dictValue";

        /** 备注
         */
        public static final String DB_DICREMARK = "dictRemark";

        /** 排序
         */
        public static final String DB_DICSORT = "dictSort";

        /**
         * This column is stored as text and read back with getInt.
         */
        public static final String DB_DICTSTATUS = "dictStatus";
    }
}
