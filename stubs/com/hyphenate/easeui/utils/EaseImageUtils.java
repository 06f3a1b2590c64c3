// Stand-in for EaseUI's EaseImageUtils: where a chat picture's thumbnail goes, and decoding a
// picture scaled down to a size.
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hyphenate.util.PathUtil;

import java.io.File;

public class EaseImageUtils {

    /**
     * "th" and the picture's file name, in the chat image folder.
     */
    public static String getThumbnailImagePath(String imagePath) {
        String name = "th" + new File(imagePath).getName();
        return new File(PathUtil.getInstance().getImagePath(), name).getAbsolutePath();
    }

    /**
     * Decodes the picture at the largest power-of-two reduction that keeps it at least reqWidth by
     * reqHeight; null when it cannot be read.
     */
    public static Bitmap decodeScaleImage(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
