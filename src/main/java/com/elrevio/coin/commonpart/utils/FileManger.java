/*
 * Lists files of one type from the media store's external files table. getInstance creates the
 * single instance and stores the first context's ContentResolver in a static field. The static
 * getFilesByType reads that field, so getInstance must run first. A row is kept only if FileUtils
 * classifies its path as the requested type and the file still exists. Each kept row becomes a
 * FileBean with icon, name, formatted size and path.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elrevio.coin.commonpart.model.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 读取文件管理类，通过ContentProvider实现
 */

public class FileManger {
    private static FileManger mInstance;
    private static Object mLock = new Object();
    public static ContentResolver mContentResolver;


    /**
     * Creation is double-checked under mLock; the resolver is taken only from the context of the
     * first call.
     */
    public static FileManger getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new FileManger();
                    mContentResolver = context.getContentResolver();
                }
            }
        }
        return mInstance;
    }

    /**
     * 根据文件类型返回文件list
     *
     * @param fileType
     *            文件类型
     * @return 文件信息list
     */
    public static List<FileBean> getFilesByType(int fileType) {
        // Rows come in the resolver's default order, since no selection or sort is given; the
        // returned list is never null and is empty when nothing matches.
        Cursor cursor = null;
        List<FileBean> list = new ArrayList<FileBean>();
        try {
            // 查询外部存储中的文件
            cursor = mContentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    new String[] { "_id", "_data", "_size" }, null, null, null);
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {

                // 获取文件路径
                String path = cursor.getString(dataIndex);

                // 如果不是fileType类型的文件，则跳过
                if (FileUtils.getFileType(path) != fileType)
                    continue;

                // Media store rows can point at files removed since indexing, so those paths are
                // skipped.
                if (FileUtils.isExists(path)) {
                    // 获取文件名称
                    String name = new File(path).getName();

                    // 获取文件大小
                    long fileSize = cursor.getLong(sizeIndex);

                    FileBean obj_file = new FileBean();
                        obj_file.setFileIc(FileUtils
                                .getFileIconByPath(path));
                    obj_file.setFileName(name);
                    obj_file.setFileSize(FileUtils
                            .FormetFileSizeMetting(fileSize));
                    obj_file.setFilePath(path);
                    list.add(obj_file);
                }

            }
        } catch (Exception e) {
            // A failure, including a null cursor from the query, ends the scan, and the files
            // collected so far are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }
}
