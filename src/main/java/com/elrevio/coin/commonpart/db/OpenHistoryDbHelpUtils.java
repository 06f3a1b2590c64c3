/*
 * Stores search-history strings in HistoryDb, each tagged with an integer type. getInstance
 * creates the shared static helper once and returns a new wrapper on each call. An insert first
 * checks isexite and is skipped when the same title and type already exist. Reads return titles
 * newest first by _ID. Every method closes the database in finally, and exceptions are printed and
 * swallowed, so callers get empty results instead of errors.
 */
package com.elrevio.coin.commonpart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.coin.commonpart.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenHistoryDbHelpUtils {
    private static HistoryDb db;
    SQLiteDatabase sd = null;

    /**
     * synchronized keeps concurrent first calls from creating two helpers.
     */
    public synchronized static OpenHistoryDbHelpUtils getInstance(Context context) {
        if (db == null) {
            db = new HistoryDb(context);
        }
        return new OpenHistoryDbHelpUtils();
    }

    public void Histroyintodata(String s, int type) {
        // isexite opens and closes the database before this method opens it again. Calling ("abc",
        // 1) twice stores one row, while ("abc", 2) is stored as a separate row.
        if (isexite(HistoryDb.TABLE_NAME, s, type)) return;
        try {
            sd = db.getWritableDatabase();
            sd.beginTransaction();
            ContentValues content = new ContentValues();
            content.put(HistoryDb.HistoryColumns.DB_TITLE, s);
            content.put(HistoryDb.HistoryColumns.TYP, type);
            sd.insert(HistoryDb.TABLE_NAME, null, content);
            sd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sd.endTransaction();
        }
        // The database is closed after endTransaction, and the next call reopens it through the
        // helper.
        sd.close();
    }

    /**
     * 读取搜索的历史词语
     */
    public List<String> ReadHistoryData(int type) {
        List<String> Listdata = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            sd.beginTransaction();
            // The bound type is text, and SQLite applies the column's integer affinity when
            // comparing, so "1" matches type 1. Empty titles are excluded, and the _ID DESC order
            // puts the newest entries first.
            cursor = sd.query(HistoryDb.TABLE_NAME, null, HistoryDb.HistoryColumns.TYP + " = ? AND "
                    + HistoryDb.HistoryColumns.DB_TITLE + " != ?", new String[]{type + "", ""}, null, null, HistoryDb.HistoryColumns._ID + " DESC");
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    Listdata.add(cursor.getString(cursor.getColumnIndexOrThrow(HistoryDb.HistoryColumns.DB_TITLE)));
                }
            }
            sd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sd.endTransaction();
            closeDb(cursor, sd);
        }
        return Listdata;
    }

    public String selectbyString(String s, int types) {
        // The result is either s itself, when a row with that title and type exists, or ""
        // otherwise.
        String idByString = "";
        Cursor cursor = null;
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            cursor = sd.query(HistoryDb.TABLE_NAME, null,
                    HistoryDb.HistoryColumns.TYP + " = ? AND "
                            + HistoryDb.HistoryColumns.DB_TITLE + " = ?",
                    new String[]{types + "", s},
                    null, null, HistoryDb.HistoryColumns._ID + " DESC");
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Every matching row has the title s, so keeping the last one still yields s.
                    idByString = cursor.getString(cursor.getColumnIndexOrThrow(HistoryDb.HistoryColumns.DB_TITLE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor, sd);
        }
        return idByString;
    }

    /**
     * Unlike the dictionary helper, this has no try, so an exception from close reaches the
     * caller's finally block.
     */
    private void closeDb(Cursor c, SQLiteDatabase sd) {
        if (sd != null)
            sd.close();
        if (c != null) {
            c.close();
        }
    }


    /**
     * 删除数据库中的所有数据
     */
    public void DelAllData() {
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            // An empty where clause makes SQLiteDatabase.delete remove every row of the table.
            sd.delete(HistoryDb.TABLE_NAME, "", new String[]{});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(null, sd);
        }
    }

    public void deleteHistory(int type) {
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            // type is an int, so concatenating it adds only digits and an optional minus sign to
            // the SQL.
            sd.execSQL("delete from " + HistoryDb.TABLE_NAME + " where " + HistoryDb.HistoryColumns.TYP + " = " + type);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(null, sd);
        }
    }


    public void DelForTitle(String value, int type) {
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            // The title is bound as an argument and the type is concatenated. execSQL reports no
            // row count, so the success log also appears when no row matched.
            sd.execSQL("delete from " + HistoryDb.TABLE_NAME + " where " + HistoryDb.HistoryColumns.DB_TITLE + " = ?" + " AND " + HistoryDb.HistoryColumns.TYP + " = " + type, new Object[]{value});
            LogUtils.i("inff", "删除成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("inff", "删除shib");
        } finally {
            closeDb(null, sd);
        }
    }

    /**
     * All titles of the given type are read from the named table and compared in Java with equals,
     * so the match is exact and case-sensitive. A null args never matches, and an error returns
     * false.
     */
    public boolean isexite(String tablename, String args, int types) {
        boolean ishaving = false;
        Cursor cursor = null;
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            cursor = sd.query(tablename, new String[]{HistoryDb.HistoryColumns.DB_TITLE},
                    HistoryDb.HistoryColumns.TYP + " = ?",
                    new String[]{types + ""},
                    null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndexOrThrow(HistoryDb.HistoryColumns.DB_TITLE)).equals(args)) {
                        ishaving = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(cursor, sd);
        }
        return ishaving;
    }
}
