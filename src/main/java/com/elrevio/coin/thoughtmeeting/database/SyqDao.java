/*
 * Wraps SQLite access: each method asks the DBOpenHelper for a readable or writable database,
 * stores it in db and passes its arguments straight to the matching SQLiteDatabase call. db always
 * holds the handle from the latest call, and closeDbConnetion closes only that handle.
 */
package com.elrevio.coin.thoughtmeeting.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 功能描述： 数据库操作封装
 */
public class SyqDao {

	private Context mContext;
	private SQLiteDatabase db;
	private DBOpenHelper helper;

	public SyqDao(Context context) {
		mContext = context;
		helper = DBOpenHelper.getInstance(mContext);
	}
	
	/**
	 * 删除表中的所有记录
	 */
	public void deleteall(String tableNamw){
		db = helper.getWritableDatabase();
		// A null where clause makes delete remove every row of the table, and the empty argument
		// array binds nothing.
		db.delete(tableNamw, null, new String[] {});
	}

	public long insertValue(String tableName, ContentValues mContentValues) {
		db = helper.getWritableDatabase();
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert(tableName, null, mContentValues);
	}

	public Cursor selectValueRaw(String sql, String[] selectionArgs) {
		db = helper.getReadableDatabase();
		// The caller owns the returned Cursor and must close it; closing db first makes the cursor
		// unusable.
		return db.rawQuery(sql, selectionArgs);
	}

	public Cursor selectValueQuery(String table, String[] columns,
			String selection, String[] selectionArgs, String orderBy) {
		db = helper.getReadableDatabase();
		return db.query(table, columns, selection, selectionArgs, null, null,
				orderBy);
	}

	public int updateValue(String table, ContentValues mContentValues,
			String whereClause, String[] whereArgs) {
		db = helper.getWritableDatabase();
		return db.update(table, mContentValues, whereClause, whereArgs);
	}

	public int deleteValue(String table, String whereClause, String[] whereArgs) {
		db = helper.getWritableDatabase();
		return db.delete(table, whereClause, whereArgs);
	}

	public void closeDbConnetion() {
		if ((db != null) && db.isOpen()) {
			db.close();
		}
	}
}
