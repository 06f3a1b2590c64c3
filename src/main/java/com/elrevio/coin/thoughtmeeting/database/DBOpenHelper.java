/*
 * Creates and migrates the app's SQLite database through one shared helper instance. A fresh
 * install runs four create statements and then replays the upgrade chain from version 2, so new
 * and upgraded devices end with the same columns. Upgrades walk one version step at a time from
 * the device's stored version up to DATABASE_VERSION.
 */
package com.elrevio.coin.thoughtmeeting.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrevio.coin.commonpart.utils.Constant;

public class DBOpenHelper extends SQLiteOpenHelper {

    private final static String DB_NAME = "bole2.db";

    //数据库的升级必须依靠它，在设备里的数据库 现有版本小于在此设置的版本
    private static final int DATABASE_VERSION = 5;

    private static DBOpenHelper instance;

    /**
     * Builds the single helper lazily; synchronized so two threads making the first call at once
     * cannot create two instances.
     */
    public static synchronized DBOpenHelper getInstance(Context context) {
        if (instance == null) {

            instance = new DBOpenHelper(context);
        }
        return instance;
    }

    private DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Constant.homebannersql);
        db.execSQL(Constant.sensitivesql);
        db.execSQL(Constant.downloadsql);
        db.execSQL(Constant.receiveMessages);
        // Starting at 2 applies steps 2 through DATABASE_VERSION-1, so a new database gets the
        // same changes an upgraded one receives.
        onUpgrade(db, 2, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        // Each pass applies the step from version to version+1. Example: old 3, new 5 runs case 3
        // (type column) and then case 4 (uid columns). Versions with no case are skipped, so a new
        // schema change needs both a new case and a higher DATABASE_VERSION.
        while (version < newVersion) {
            switch (version) {
                case 2:
                    upgradeToVersion3(db);
                    break;
                case 3:
                    altertype("downloadinfo", db, "type");
                    break;
                case 4:
                    altertype("musicrecord", db, "uid");
                    altertype("downloadinfo", db, "uid");
                    break;
            }
            version++;
        }

    }


    public void upgradeToVersion3(SQLiteDatabase db) {
        db.execSQL(Constant.addmusicrecord);
    }

    public void altertype(String table, SQLiteDatabase db, String coloum) {
        db.execSQL("alter table " + table + " add " + coloum + " integer");
    }

}
