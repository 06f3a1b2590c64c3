package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide图片缓存：大小和清除
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 清除内存和磁盘缓存。Glide clears memory only on the main thread and the disk only off it, so
     * the disk goes on a thread of its own when called from the main thread.
     */
    public void clearImageAllCache(final Context context) {
        // Uses the application context so the background thread does not hold an activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            // Off the main thread only the disk cache is cleared, and the memory cache is kept.
            Glide.get(appContext).clearDiskCache();
        }
    }

    /**
     * 磁盘缓存的大小，如 "2.3M"；no cache folder yet gives "0.0M".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        long size = dir == null ? 0 : getFolderSize(dir);
        // Locale.US fixes the decimal point. For example, 2411724 bytes is 2.2999 MB, which prints
        // as "2.3M".
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // Something that cannot be listed counts its own length, and a missing file gives 0.
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
