/*
 * Builds storage paths, classifies files by their extension and formats byte counts for display.
 * SDPATH is fixed from the external storage root when the class loads, and the static block
 * creates that folder at the same time, so getDirPath(String) only has to make the subfolder.
 * isFileType is the one place where extensions are matched, and getFileType and getFileIconByPath
 * both remap its codes, so an extension added there reaches both.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.os.Environment;

import com.elrevio.coin.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件路径、类型、大小
 */
public class FileUtils {
    /**
     * 应用在外部存储的根目录，以 / 结尾
     */
    public static final String SDPATH = getSDCardPath() + "coin/";

    static {
        // ZidianDb opens its database file here, so the folder has to exist.
        new File(SDPATH).mkdirs();
    }

    /**
     * 外部存储根目录，以 / 结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * SDPATH 下的子目录，不存在时创建，e.g. "pdf" gives ".../coin/pdf".
     */
    public static String getDirPath(String dirName) {
        // dirName is appended straight after SDPATH's trailing slash; mkdirs also creates missing
        // parents, and the path is returned whether or not it succeeded.
        File dir = new File(SDPATH + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 应用私有外部目录下的子目录，外部存储不可用时返回 null
     */
    public static String getDirPath(Context context, String dirName) {
        // getExternalFilesDir gives null when shared storage is not available, and that null is
        // passed on to the caller.
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缓存目录，优先外部缓存
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // When the external cache is unavailable, the internal cache directory is used
            // instead.
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 附件类型：0.图片 1.Word 2.Excel 3.PDF 4.PPT 5.文本，其他返回 -1
     */
    public static int isFileType(String fileName) {
        // getSuffix gives "" rather than null for a null name or a name with no dot, so the switch
        // never receives null and such names fall to -1. Matching ignores case, e.g. "A.PDF" gives
        // 3.
        String suffix = getSuffix(fileName);
        switch (suffix) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return 0;
            case "doc":
            case "docx":
                return 1;
            case "xls":
            case "xlsx":
                return 2;
            case "pdf":
                return 3;
            case "ppt":
            case "pptx":
                return 4;
            case "txt":
                return 5;
            default:
                return -1;
        }
    }

    /**
     * 选择文件页的类型，顺序同其标签：0.PDF 1.DOC 2.XLS 3.PPT 4.TXT，其他返回 -1
     */
    public static int getFileType(String path) {
        // Remaps isFileType codes to tab order; images and unknown types both give -1, e.g.
        // "a.docx" gives 1 and "a.png" gives -1.
        switch (isFileType(path)) {
            case 3:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 文件类型对应的图标
     */
    public static int getFileIconByPath(String path) {
        // Images, .txt files and unknown types all share the default text icon.
        switch (isFileType(path)) {
            case 1:
                return R.mipmap.icon_word;
            case 2:
                return R.mipmap.icon_excel;
            case 3:
                return R.mipmap.icon_pdf;
            case 4:
                return R.mipmap.icon_ppt;
            default:
                return R.mipmap.icon_text;
        }
    }

    /**
     * 文件大小转成 B、KB、MB、GB，保留两位小数，e.g. 1536 gives "1.50KB".
     */
    public static String FormetFileSizeMetting(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // The thresholds are powers of 1024, and the largest, 1024*1024*1024, still fits in an
        // int. Values under 1024, including negative ones, print as whole bytes, e.g. 5 gives
        // "5B", while 3145728 gives "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 小写的扩展名，没有扩展名返回空字符串
     */
    private static String getSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        // lastIndexOf takes only the final extension, e.g. "a.tar.gz" gives "gz"; a name ending in
        // a dot gives "".
        int index = fileName.lastIndexOf('.');
        return index == -1 ? "" : fileName.substring(index + 1).toLowerCase(Locale.ROOT);
    }
}
