/*
 * Decodes a raw image resource into an RGB_565 bitmap and closes the resource stream afterwards.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 以省内存的方式读取本地资源图片（RGB_565，每像素两字节），用于引导页这类大图
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // The finally block closes the stream even when decoding throws; decodeStream returns
            // null for data it cannot decode.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
