/*
 * Reads and writes the app's local tables: download records, sensitive words, cached home banners,
 * per-group message receive flags and saved playback positions. Insert, update, delete and
 * parameterised selects go through SyqDao, while raw SQL queries use the shared DBOpenHelper
 * directly. Several download queries filter by the user id read from preferences when the object
 * is built, whereas receive flags and playback positions take the user id as an argument.
 * Exceptions inside the try blocks are caught and logged or ignored, so callers get empty, default
 * or null results instead of exceptions.
 */
package com.elrevio.coin.thoughtmeeting.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.commonpart.model.SensitiveEntivityC;
import com.elrevio.coin.commonpart.utils.Constant;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    /**
     * Used for insert, update, delete and parameterised select calls.
     */
    private SyqDao dao;
    /**
     * Shared helper used for raw SQL queries and the banner delete.
     */
    private DBOpenHelper db;
    /**
     * User id read once from preferences at construction, 0 when unset. A DataSet built before the
     * id changes keeps the old value, and this value is written into every download row inserted.
     */
    private int uid;

    public DataSet(Context context) {
        dao = new SyqDao(context);
        db = DBOpenHelper.getInstance(context);
        uid = PreferencesUtil.getInt("user_id", 0);
    }

    /**
     * True when the table has a row for this musicid under the stored uid. The table name and uid
     * are concatenated into the SQL and only musicid is bound. A musicid that is not an integer
     * makes parseInt throw, which is caught and yields false.
     */
    public boolean isexist(String tablename, String musicid) {
        SQLiteDatabase sdb = db.getReadableDatabase();
        boolean isever = false;
        Cursor c = null;
        try {
            c = sdb.rawQuery("select * from " + tablename + " where musicid = ? and uid = " + uid, new String[]{musicid});
            if (c != null && c.getCount() != 0) {
                while (c.moveToNext()) {
                    int mus = c.getInt(c.getColumnIndex("musicid"));
                    if (mus == Integer.parseInt(musicid)) {
                        isever = true;
                    }
                }
            } else {
                isever = false;
            }
            // The finally block still runs before this value reaches the caller, closing the
            // database handle and the cursor; getReadableDatabase reopens the database on the next
            // call.
            return isever;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.close();
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Returns the filename of the last row for musicid whose status equals
     * Constant.DOWNLOAD_STATUS_FINISH, across all users, because uid is not in the filter. Returns
     * an empty string when no row matches, none is finished, or the query fails.
     */
    public String selectbyId(String tablename, String musicid) {
        Cursor cursor = null;
        String path = "";
        try {
            cursor = dao.selectValueQuery(tablename, null, "musicid = ?", new String[]{musicid}, null);
            if (cursor == null || cursor.getCount() == 0) {
                return "";
            } else {
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    if (status == Constant.DOWNLOAD_STATUS_FINISH) {
                        String filename = cursor.getString(cursor.getColumnIndex("filename"));
                        path = filename;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Copies every DownloadEntity field into a new row and adds the stored uid. Column names here,
     * including musicame, must match the names read back in selectDownload, selectDownloadby and
     * selectDownBy. Insert errors are logged, not rethrown.
     */
    public void instTab(String tablename, DownloadEntity downloadinfo) {
        try {
            ContentValues values = new ContentValues();
            values.put("type", downloadinfo.getType());
            values.put("filename", downloadinfo.getFilename());
            values.put("uuid", downloadinfo.getUuid());
            values.put("musicid", downloadinfo.getMusicid());
            values.put("musicame", downloadinfo.getMusicname());
            values.put("progress", downloadinfo.getProgress());
            values.put("progresstext", downloadinfo.getProgressText());
            values.put("musictitle", downloadinfo.getMusictitle());
            values.put("filesize", downloadinfo.getFilesize());
            values.put("status", downloadinfo.getStatus());
            values.put("skid", downloadinfo.getSkid());
            values.put("image", downloadinfo.getImg());
            values.put("mid", downloadinfo.getMid());
            values.put("musiccontent", downloadinfo.getMusiccontent());
            values.put("timetxt", downloadinfo.getTimetxt());
            values.put("uid", uid);
            values.put("comeType", downloadinfo.getComeType());
            dao.insertValue(tablename, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists this user's rows from the given table. The table name is concatenated into the SQL, so
     * callers must pass a known table. Returns null if no cursor comes back, otherwise a list that
     * may be empty; if reading a row fails, the rows already added are returned.
     */
    public List<DownloadEntity> selectDownload(String tablename) {
        Cursor cursor = null;
        List<DownloadEntity> entities = null;
        SQLiteDatabase sdb = db.getReadableDatabase();
        try {
            cursor = sdb.rawQuery("select * from " + tablename + " where uid =" + uid, null);
            // Tests the column count, not the row count, so an empty result still produces an
            // empty list rather than null.
            if (cursor != null && cursor.getColumnCount() > 0) {
                entities = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DownloadEntity downloadEntity = new DownloadEntity();
                    int musicid = cursor.getInt(cursor.getColumnIndex("musicid"));
                    int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    String musicname = cursor.getString(cursor.getColumnIndex("musicame"));
                    String musictitle = cursor.getString(cursor.getColumnIndex("musictitle"));
                    String progresstext = cursor.getString(cursor.getColumnIndex("progresstext"));
                    String filesize = cursor.getString(cursor.getColumnIndex("filesize"));
                    String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    String filename = cursor.getString(cursor.getColumnIndex("filename"));
                    String skid = cursor.getString(cursor.getColumnIndex("skid"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int mid = cursor.getInt(cursor.getColumnIndex("mid"));
                    String musiccontent = cursor.getString(cursor.getColumnIndex("musiccontent"));
                    String timetxt = cursor.getString(cursor.getColumnIndex("timetxt"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    int comeType = cursor.getInt(cursor.getColumnIndex("comeType"));
                    downloadEntity.setType(type);
                    downloadEntity.setMusiccontent(musiccontent);
                    downloadEntity.setTimetxt(timetxt);
                    downloadEntity.setMid(mid);
                    downloadEntity.setImg(image);
                    downloadEntity.setStatus(status);
                    downloadEntity.setFilename(filename);
                    downloadEntity.setUuid(uuid);
                    downloadEntity.setMusicid(musicid);
                    downloadEntity.setMusicname(musicname);
                    downloadEntity.setMusictitle(musictitle);
                    downloadEntity.setFilesize(filesize);
                    downloadEntity.setProgress(progress);
                    downloadEntity.setProgressText(progresstext);
                    downloadEntity.setSkid(skid);
                    downloadEntity.setComeType(comeType);
                    entities.add(downloadEntity);
                }
            }
        } catch (Exception e) {
            // 返回已读取的部分
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entities;
    }

    /**
     * Same row-to-entity mapping as selectDownload, but runs the caller's complete SQL with no uid
     * filter added, so the query itself must apply any filtering and select every column read
     * below.
     */
    public List<DownloadEntity> selectDownloadby(String sql) {
        Cursor cursor = null;
        List<DownloadEntity> entities = null;
        SQLiteDatabase sdb = db.getReadableDatabase();
        try {
            cursor = sdb.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                entities = new ArrayList<>();
                while (cursor.moveToNext()) {
                    DownloadEntity downloadEntity = new DownloadEntity();
                    int musicid = cursor.getInt(cursor.getColumnIndex("musicid"));
                    int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    String musicname = cursor.getString(cursor.getColumnIndex("musicame"));
                    String musictitle = cursor.getString(cursor.getColumnIndex("musictitle"));
                    String progresstext = cursor.getString(cursor.getColumnIndex("progresstext"));
                    String filesize = cursor.getString(cursor.getColumnIndex("filesize"));
                    String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    String filename = cursor.getString(cursor.getColumnIndex("filename"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String skid = cursor.getString(cursor.getColumnIndex("skid"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    int mid = cursor.getInt(cursor.getColumnIndex("mid"));
                    String musiccontent = cursor.getString(cursor.getColumnIndex("musiccontent"));
                    String timetxt = cursor.getString(cursor.getColumnIndex("timetxt"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    int comeType = cursor.getInt(cursor.getColumnIndex("comeType"));
                    downloadEntity.setType(type);
                    downloadEntity.setMusiccontent(musiccontent);
                    downloadEntity.setTimetxt(timetxt);
                    downloadEntity.setMid(mid);
                    downloadEntity.setImg(image);
                    downloadEntity.setStatus(status);
                    downloadEntity.setFilename(filename);
                    downloadEntity.setUuid(uuid);
                    downloadEntity.setMusicid(musicid);
                    downloadEntity.setMusicname(musicname);
                    downloadEntity.setMusictitle(musictitle);
                    downloadEntity.setFilesize(filesize);
                    downloadEntity.setProgress(progress);
                    downloadEntity.setProgressText(progresstext);
                    downloadEntity.setSkid(skid);
                    downloadEntity.setComeType(comeType);
                    entities.add(downloadEntity);
                }
            }
        } catch (Exception e) {
            // 返回已读取的部分
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entities;
    }

    /**
     * Returns the entity for the last row with this musicid, for any uid, or null when none
     * exists. Each row replaces the previous object, and comeType is not read here, so it is not
     * set on the result.
     */
    public DownloadEntity selectDownBy(String tablename, String muiscid) {
        Cursor cursor = null;
        DownloadEntity downloadEntity = null;
        try {
            cursor = dao.selectValueQuery(tablename, null, "musicid = ?", new String[]{muiscid}, null);
            // Column count rather than row count, so an empty result skips the loop and leaves the
            // result null.
            if (cursor != null && cursor.getColumnCount() != 0) {
                while (cursor.moveToNext()) {
                    downloadEntity = new DownloadEntity();
                    int musicid = cursor.getInt(cursor.getColumnIndex("musicid"));
                    int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    String musicname = cursor.getString(cursor.getColumnIndex("musicame"));
                    String musictitle = cursor.getString(cursor.getColumnIndex("musictitle"));
                    String progresstext = cursor.getString(cursor.getColumnIndex("progresstext"));
                    String filesize = cursor.getString(cursor.getColumnIndex("filesize"));
                    String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    String filename = cursor.getString(cursor.getColumnIndex("filename"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String skid = cursor.getString(cursor.getColumnIndex("skid"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    int mid = cursor.getInt(cursor.getColumnIndex("mid"));
                    String musiccontent = cursor.getString(cursor.getColumnIndex("musiccontent"));
                    String timetxt = cursor.getString(cursor.getColumnIndex("timetxt"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    downloadEntity.setType(type);
                    downloadEntity.setMusiccontent(musiccontent);
                    downloadEntity.setTimetxt(timetxt);
                    downloadEntity.setMid(mid);
                    downloadEntity.setImg(image);
                    downloadEntity.setSkid(skid);
                    downloadEntity.setStatus(status);
                    downloadEntity.setFilename(filename);
                    downloadEntity.setUuid(uuid);
                    downloadEntity.setMusicid(musicid);
                    downloadEntity.setMusicname(musicname);
                    downloadEntity.setMusictitle(musictitle);
                    downloadEntity.setFilesize(filesize);
                    downloadEntity.setProgress(progress);
                    downloadEntity.setProgressText(progresstext);
                }
            }
        } catch (Exception e) {
            // The setters run only after every column of a row is read, so an entity returned
            // after a failure can be the freshly created one for the failing row, with none of its
            // fields set.
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return downloadEntity;
        }
        cursor.close();
        return downloadEntity;
    }


    /**
     * Sets status on every row with this uuid. Errors are ignored, so a failed update is invisible
     * to the caller.
     */
    public void updatastatus(String tablename, int status, String uuid) {
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            dao.updateValue(tablename, values, "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
        }
    }

    /**
     * Same uuid-keyed update as updatastatus, applied to the skid column.
     */
    public void modifySkid(String tablename, String skid, String uuid) {
        try {
            ContentValues values = new ContentValues();
            values.put("skid", skid);
            dao.updateValue(tablename, values, "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
        }
    }

    /**
     * Removes the rows with this uuid; any error is ignored.
     */
    public void delete(String tablename, String uuid) {
        try {
            dao.deleteValue(tablename, "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
        }
    }

    /**
     * Delegates clearing the whole table to SyqDao; errors are ignored.
     */
    public void deleteall(String tablename) {
        try {
            dao.deleteall(tablename);
        } catch (Exception e) {
        }

    }


    /**
     * Inserts one row per word and deletes nothing first. Each insert has its own try, so one
     * failing item does not stop the rest. A null list throws at size() before the loop and is not
     * caught.
     */
    public void saveSensitiveinfo(String tablename, List<SensitiveEntivityC> sensitiveEntities) {
        for (int i = 0; i < sensitiveEntities.size(); i++) {
            SensitiveEntivityC sensitiveEntivityC = sensitiveEntities.get(i);
            try {
                ContentValues values = new ContentValues();
                values.put("sensitivename", sensitiveEntivityC.getSensitiveName());
                values.put("pid", sensitiveEntivityC.getId());
                values.put("type", sensitiveEntivityC.getType());
                dao.insertValue(tablename, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns every sensitivename value in cursor order. The result is null when no cursor is
     * returned, and an empty list for an empty table.
     */
    public List<String> selectSensitivedata(String tablename) {
        Cursor cursor = null;
        List<String> sensitivities = null;
        try {
            cursor = dao.selectValueQuery(tablename, null, null, null, null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                sensitivities = new ArrayList<>();
                while (cursor.moveToNext()) {
                    sensitivities.add(cursor.getString(cursor.getColumnIndex("sensitivename")));
                }
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return sensitivities;
        }
        cursor.close();
        return sensitivities;
    }

    /**
     * Returns the first stored word, in table order, that appears anywhere in content. Returns an
     * empty string when none does or the word list is null or empty. Example: words ab and b with
     * content xbab give ab, because ab is checked first. A null content throws
     * NullPointerException at contains.
     */
    public String isConstanSen(String content) {
        //  1.得到所有的敏感词汇
        List<String> sensities = selectSensitivedata("sensitiveinfo");
        if (null != sensities && sensities.size() > 0) {
            //   2.1找到了  就返回
            for (int i = 0; i < sensities.size(); i++) {
                if (content.contains(sensities.get(i))) {
                    return sensities.get(i);
                }
            }
        }
        return "";
    }


    /**
     * Replaces the cached banners of one type. Rows of that type are deleted first, then each
     * entity is inserted with the same type. No transaction wraps the steps, so an exception
     * partway leaves the delete and any inserts already done in place, and the exception is
     * swallowed.
     */
    public void savebeanerdata(List<ADImageEntity> imageEntities, int type) {
        String sql = "delete from homebanner where type=" + type;
        try {
            SQLiteDatabase sdb = db.getWritableDatabase();
            sdb.execSQL(sql);
            // size() is evaluated before the null test, so a null list throws here after the
            // delete has run; the catch then leaves that type with no rows.
            if (imageEntities.size() > 0 && imageEntities != null) {
                for (int i = 0; i < imageEntities.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("type", type);
                    values.put("bid", imageEntities.get(i).getId());
                    values.put("position", imageEntities.get(i).getPosition());
                    values.put("adlink", imageEntities.get(i).getAdLink());
                    values.put("adcontent", imageEntities.get(i).getAdContent());
                    values.put("fid", imageEntities.get(i).getFid());
                    values.put("approvestatus", imageEntities.get(i).getApproveStatus());
                    dao.insertValue("homebanner", values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole table and keeps the rows whose type column equals type, so the filtering
     * happens in Java rather than in SQL. Returns an empty list when nothing matches and null on
     * any read error.
     */
    public List<ADImageEntity> selectbeaner(int type, String tablename) {
        Cursor cursor = null;
        List<ADImageEntity> aDImageEntities = new ArrayList<>();
        try {
            cursor = dao.selectValueQuery(tablename, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    ADImageEntity aDImageEntity = new ADImageEntity();
                    // getColumnIndexOrThrow raises IllegalArgumentException for a missing column,
                    // which the catch turns into a null result.
                    int type_local = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    if (type == type_local) {
                        int position = cursor.getInt(cursor.getColumnIndex("position"));
                        int bid = cursor.getInt(cursor.getColumnIndex("bid"));
                        String adlink = cursor.getString(cursor.getColumnIndexOrThrow("adlink"));
                        String adcontent = cursor.getString(cursor.getColumnIndexOrThrow("adcontent"));
                        String fid = cursor.getString(cursor.getColumnIndexOrThrow("fid"));
                        String approvestatus = cursor.getString(cursor.getColumnIndexOrThrow("approvestatus"));
                        aDImageEntity.setId(bid);
                        aDImageEntity.setAdContent(adcontent);
                        aDImageEntity.setAdLink(adlink);
                        aDImageEntity.setPosition(position);
                        aDImageEntity.setFid(fid);
                        aDImageEntity.setApproveStatus(approvestatus);
                        aDImageEntities.add(aDImageEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
        return aDImageEntities;
    }


    /**
     * Stores the receive flag for one user and group. An existing row found by isGetbyId is
     * updated; otherwise a row with uid, group_id and receive is inserted. The user id comes from
     * the argument, not the stored uid.
     */
    public void saveReceive(int u_id, int receive, String group_id) {
        try {
            ContentValues values = new ContentValues();
            values.put("receive", receive);
            if (isGetbyId(u_id, group_id)) {
                //更新  userid 为传入的user
                dao.updateValue("receiveMessages", values, "uid = ? AND group_id = ?", new String[]{(u_id + ""), group_id});

            } else {
                //插入新数据
                values.put("uid", u_id);
                values.put("group_id", group_id);
                dao.insertValue("receiveMessages", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.closeDbConnetion();
        }
    }

    /**
     * True only when a receiveMessages row matches both uid and group_id; the loop rechecks the
     * values the query already filtered on. Returns false on any error.
     */
    private boolean isGetbyId(int u_iid, String group_id) {
        Cursor cursor = null;
        boolean isExit = false;
        try {
            cursor = dao.selectValueQuery("receiveMessages", null, "uid = ? AND group_id = ?", new String[]{(u_iid + ""), group_id}, null);
            if (cursor == null || cursor.getCount() == 0) {
                isExit = false;
            } else {
                isExit = false;
                while (cursor.moveToNext()) {
                    int receive_id = cursor.getInt(cursor.getColumnIndex("uid"));
                    String group_ids = cursor.getString(cursor.getColumnIndex("group_id"));
                    if (receive_id == u_iid && group_ids.equals(group_id)) {
                        isExit = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dao.closeDbConnetion();
        }
        return isExit;
    }

    /**
     * 获取 该id  的接收状态
     *
     * @param u_id     用户的id
     * @param group_id 群聊的分组id
     */
    public int selectReceive(int u_id, String group_id) {
        Cursor cursor = null;
        // Stays 1 when no row exists or the query fails.
        int receive = 1;
        try {
            cursor = dao.selectValueQuery("receiveMessages", null, "uid = ? AND group_id = ?", new String[]{(u_id + ""), group_id}, null);
            if (cursor == null || cursor.getCount() == 0) {

            } else {
                // With several matching rows the last one read wins. Example: receive values 0
                // then 1 return 1.
                int lastReceive = 1;
                while (cursor.moveToNext()) {
                    lastReceive = cursor.getInt(cursor.getColumnIndex("receive"));
                }
                receive = lastReceive;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dao.closeDbConnetion();
        }
        return receive;
    }


    /**
     * 删除接收信息
     *
     * @param u_id     用户的id
     * @param group_id 群聊的id
     */

    public void deleteReceive(int u_id, String group_id) {
        try {
            // Removes every row for this user and group pair; errors are logged and the dao
            // connection is closed either way.
            dao.deleteValue("receiveMessages", "uid = ? AND group_id = ?", new String[]{(u_id + ""), group_id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.closeDbConnetion();
        }
    }

    /**
     * Same check as isexist, but uses the uid argument instead of the stored one. It also closes
     * the database handle in finally.
     */
    public boolean isexitmusic(String tablename, int uid, String musicid) {

        SQLiteDatabase sdb = db.getReadableDatabase();
        boolean isever = false;
        Cursor c = null;
        try {
            c = sdb.rawQuery("select * from " + tablename + " where musicid = ? and uid = " + uid, new String[]{musicid});
            if (c != null && c.getCount() != 0) {
                while (c.moveToNext()) {
                    int mus = c.getInt(c.getColumnIndex("musicid"));
                    if (mus == Integer.parseInt(musicid)) {
                        isever = true;
                    }
                }
            } else {
                isever = false;
            }
            return isever;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.close();
            if (c != null) {
                c.close();
            }
        }
        return false;

    }


    /**
     * Upserts a playback record keyed by uid and musicid. An existing row has only its curpos
     * changed, while a new row stores both curpos and duration, so the duration recorded first is
     * kept.
     */
    public void addorupdata(int uid, int musicid, String curpos, String duration) {
        if (isexitmusic("musicrecord", uid, musicid + "")) {
            updatamusic(uid, musicid, curpos);
        } else {
            addAduioCurrentDro(uid, musicid, curpos, duration);
        }
    }

    /**
     * 添加音频的播放信息
     *
     * @param uid      用户id
     * @param musicid  音频id
     * @param curpos   当前播放进度
     * @param duration 音频总时长
     */

    public void addAduioCurrentDro(int uid, int musicid, String curpos, String duration) {
        try {
            ContentValues values = new ContentValues();
            values.put("musicid", musicid);
            values.put("curpos", curpos);
            values.put("duration", duration);
            values.put("uid", uid);
            // Errors are logged, and closeDbConnetion runs in finally whether or not the insert
            // succeeded.
            dao.insertValue("musicrecord", values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.closeDbConnetion();
        }
    }

    /**
     * Updates curpos on rows matching musicid and uid and leaves duration as stored; errors are
     * ignored.
     */
    public void updatamusic(int uid, int musicid, String curpos) {
        try {
            ContentValues values = new ContentValues();
            values.put("curpos", curpos);
            dao.updateValue("musicrecord", values, "musicid = ? and uid = ?", new String[]{(musicid + ""), (uid + "")});
        } catch (Exception e) {
        }
    }

    /**
     * 根据音频的id来查找
     */
    public int selectByMusicId(int uid, String musicid) {
        // Returns the saved position as an int: the last row with a non-empty curpos wins, and the
        // result is 0 when there is none. Example: curpos 12345 gives 12345. A non-numeric curpos
        // makes parseInt throw, and after the catch the method returns the value parsed before
        // that row.
        SQLiteDatabase sdb = null;
        Cursor cursor = null;
        int curPos = 0;
        try {
            sdb = db.getReadableDatabase();
            cursor = sdb.rawQuery("select * from musicrecord where musicid = ? and uid = " + uid, new String[]{musicid});
            if (cursor == null || cursor.getCount() == 0) {
                curPos = 0;
            } else {
                while (cursor.moveToNext()) {
                    String currpos = cursor.getString(cursor.getColumnIndex("curpos"));
                    if (!TextUtils.isEmpty(currpos)) {
                        curPos = Integer.parseInt(currpos);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database handle, the cursor and the dao connection are closed only when a cursor
            // was obtained.
            if (cursor != null) {
                sdb.close();
                cursor.close();
                dao.closeDbConnetion();
            }
        }
        return curPos;
    }

}
