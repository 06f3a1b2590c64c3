/*
 * Glide bitmap transformation that blurs at a quarter of the source size and leaves the scaling up
 * to Glide. The radius is its only setting: equals, hashCode and updateDiskCacheKey all depend on
 * it, so Glide keeps one cached result per radius.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elrevio.coin.commonpart.utils.BlurBitmapUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide高斯模糊变换：图片缩小到1/4后用BlurBitmapUtil（RenderScript）模糊，显示时再放大，
 * 放大本身也加重模糊。
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.elrevio.coin.commonpart.widget.BlurTransformation";
    /**
     * 缩小的倍数
     */
    private static final int SAMPLING = 4;

    private final Context context;
    private final float radius;

    /**
     * @param radius 模糊度，RenderScript接受0到25
     */
    public BlurTransformation(Context context, float radius) {
        // Keeps the application context so that a transformation held in Glide's caches does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the size comes from the source. max(1, …) keeps a
        // source narrower than 4 px, such as 3 px, at 1 px instead of 0.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, radius, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Matches equals, since the same radius gives the same hash; a radius of 12.5 adds 12500.
        return ID.hashCode() + (int) (radius * 1000);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The id plus the radius text keys the disk cache entry, encoded as UTF-8 so the bytes
        // don't depend on the device's default charset.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
