/*
 * Writes and reads dictionary items in the "bole" table of ZidianDb. getInstance creates one
 * static helper on first use and returns a new wrapper on every call, so all wrappers share that
 * helper. A bulk insert runs in one transaction. Both readers load the whole table and filter in
 * Java, one by dictionary name and one by dictId. Each method closes the database when it is done,
 * and the next call reopens it through the helper.
 */
package com.elrevio.coin.commonpart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.better.entity.zidianDataEntity;
import com.elrevio.coin.commonpart.db.ZidianDb.ZIdianColumns;

import java.util.ArrayList;
import java.util.List;

public class OpenDbHelpUtils {
    /**
     * This static helper is shared by every instance and is created by the first getInstance call.
     */
    private static ZidianDb db;
    /**
     * Only Zidingintodata and ReadZidingDataForid use this field; the other methods declare a
     * local with the same name.
     */
    SQLiteDatabase sd = null;

    /**
     * synchronized stops two threads from both creating the helper. It is built from the
     * application context, so it does not hold on to the caller's component.
     */
    public synchronized static OpenDbHelpUtils getInstance(Context context) {
        if (db == null) {
            db = new ZidianDb(context.getApplicationContext());
        }
        return new OpenDbHelpUtils();
    }

    /**
     * Every item of every group is inserted inside one transaction. If anything throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
     * SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a NOT NULL rule, so
     * that row alone is dropped.
     */
    public void Zidingintodata(List<zidianDataEntity> mapList) {
        try {
            sd = db.getWritableDatabase();
            sd.beginTransaction();
            for (int i = 0; i < mapList.size(); i++) {
                List<ZidianItemEntity> itemList = mapList.get(i).getList();
                for (int j = 0; j < itemList.size(); j++) {
                    ContentValues content = new ContentValues();
                    // The dicId column receives the same dictId value as the dictId column.
                    content.put(ZIdianColumns.DB_DICID, itemList.get(j).getDictId());
                    content.put(ZIdianColumns.DB_ID, itemList.get(j).getId());
                    content.put(ZIdianColumns.DB_DICTID, itemList.get(j).getDictId());
                    content.put(ZIdianColumns.DB_DICNAME, itemList.get(j).getDictName());
                    content.put(ZIdianColumns.DB_DICKEY, itemList.get(j).getDictKey());
                    content.put(ZIdianColumns.DB_DICTVALUE, itemList.get(j).getDictValue());
                    content.put(ZIdianColumns.DB_DICREMARK, itemList.get(j).getDictRemark());
                    content.put(ZIdianColumns.DB_DICSORT, itemList.get(j).getDictSort());
                    content.put(ZIdianColumns.DB_DICTSTATUS, itemList.get(j).getDictStatus());
                    sd.insert(ZidianDb.TABLE_NAME, null, content);
                }
            }
            sd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sd.endTransaction();
        }
        // The database closes only after the transaction has ended.
        sd.close();
    }

    /**
     * 读取字典的数据  按小类别区分
     */
    public List<ZidianItemEntity> ReadZidingData(String type) {
        List<ZidianItemEntity> mapList = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase sd = null;
        try {
            sd = db.getReadableDatabase();
            sd.beginTransaction();
            // The full table is fetched. The name match below uses equals, so it is exact and
            // case-sensitive, and a null type matches no row.
            c = sd.query(ZidianDb.TABLE_NAME, null, null, null, null, null, null);
            if (c != null && c.getCount() != 0) {
                while (c.moveToNext()) {
                    if (c.getString(c
                            .getColumnIndexOrThrow(ZIdianColumns.DB_DICNAME)).equals(type)) {
                        // Constructor arguments go in the order id, dictId, name, key, value,
                        // remark, sort, status. getInt relies on SQLite converting the stored text
                        // values to integers.
                        ZidianItemEntity zid = new ZidianItemEntity(c.getInt(c.getColumnIndexOrThrow(ZIdianColumns.DB_ID)),
                                c.getInt(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICTID)),
                                c.getString(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICNAME)),
                                c.getInt(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICKEY)),
                                c.getString(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICTVALUE)),
                                c.getString(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICREMARK)),
                                c.getInt(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICSORT)),
                                c.getInt(c.getColumnIndexOrThrow(ZIdianColumns.DB_DICTSTATUS)));
                        mapList.add(zid);
                    }
                }
            }
            sd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction must end before closeDb closes the database.
            sd.endTransaction();
            closeDb(c, sd);
        }
        return mapList;
    }

    /**
     * 读取字典的数据
     */
    public List<ZidianItemEntity> ReadZidingDataForid(int dictId) {
        // This method works like ReadZidingData but matches on the dictId column and opens the
        // database for writing.
        List<ZidianItemEntity> mapList = new ArrayList<>();
        Cursor cursor = null;
        try {
            sd = db.getWritableDatabase();
            sd.beginTransaction();
            cursor = sd.query(ZidianDb.TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    int did = cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICTID));
                    // For example, dictId 5 returns every row whose dictId column reads as 5, in
                    // table order.
                    if (did == dictId) {
                        ZidianItemEntity zid = new ZidianItemEntity(cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_ID)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICTID)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICNAME)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICKEY)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICTVALUE)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICREMARK)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICSORT)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(ZIdianColumns.DB_DICTSTATUS)));
                        mapList.add(zid);
                    }
                }
            }
            sd.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sd != null)
                sd.endTransaction();
            // Closing the shared helper also closes the database it opened. A later
            // getWritableDatabase opens it again.
            if (db != null)
                db.close();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sd != null)
                sd.close();
        }
        return mapList;
    }

    /**
     * The database closes first and then the cursor. Null arguments are skipped, and exceptions
     * are printed rather than passed on.
     */
    private void closeDb(Cursor c, SQLiteDatabase sd) {
        try {
            if (sd != null)
                sd.close();
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据库中的所有数据
     */
    public void DelAllData() {
        SQLiteDatabase sd = null;
        try {
            sd = db.getWritableDatabase();
            // This removes every row but keeps the table, and it runs without a transaction.
            sd.execSQL("delete from " + ZidianDb.TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(null, sd);
        }

    }
}
