/*
 * Blurs a bitmap with the RenderScript blur intrinsic after first shrinking it to the requested
 * width and height, so the blur runs over fewer pixels. The returned bitmap keeps that reduced
 * size. A lazily created singleton gives access, and each call builds and tears down its own
 * RenderScript context.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    /**
     * Double-checked locking stops two threads that both see null from each creating an instance.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 使用RenderScript进行模糊处理
     *
     * @param bitmap    需要模糊的图片
     * @param radius    模糊度
     * @param width     缩放后的宽度
     * @param height    缩放后的高度
     * @return 模糊处理完的图片
     */
    public  Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width,int height) {
        // 先缩小图片，模糊化以后在增大，产生模糊效果
        // 缩小图片
        bitmap = Bitmap.createScaledBitmap(bitmap, width,height, false);
        // A copy of the scaled bitmap serves as the output buffer, so the blur writes into a
        // separate bitmap of the same size and config.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //为我们的程序分配内存
        Allocation inAllocation = Allocation.createFromBitmap(rs, bitmap);
        Allocation outAllocation = Allocation.createFromBitmap(rs, outBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blur.setRadius(radius);
        }
        blur.setInput(inAllocation);
        blur.forEach(outAllocation);
        outAllocation.copyTo(outBitmap);
        inAllocation.destroy();
        outAllocation.destroy();
        blur.destroy();
        // Native resources are released on every call, in reverse order of creation, with the
        // RenderScript context last.
        rs.destroy();
        return outBitmap;
    }

}
