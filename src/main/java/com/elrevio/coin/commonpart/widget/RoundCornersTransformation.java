/*
 * A Glide bitmap transformation that center-crops to the requested size and then rounds all four
 * corners, only the top two or only the bottom two, with a given pixel radius. The corners are cut
 * by filling a rounded-rect path, with a shader of the cropped bitmap, onto a cleared pooled
 * bitmap. equals, hashCode and updateDiskCacheKey all come from the radius and corner type, which
 * is how Glide tells transformations apart in its memory and disk caches.
 */
package com.elrevio.coin.commonpart.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide圆角变换：先按目标大小居中裁剪，再把cornerType指定的角切成半径为radius（px）的圆角。
 */
public class RoundCornersTransformation extends BitmapTransformation {

    /**
     * Fixed prefix for the hash and the disk cache key, keeping this transformation's entries
     * apart from other transformations'.
     */
    private static final String ID = "com.elrevio.coin.commonpart.widget.RoundCornersTransformation";

    /**
     * 要圆的角
     */
    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundCornersTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropped first so the corners land on the edges the view shows.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // pool.get gives a cleared bitmap, so everything outside the rounded rect stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the transparent corners stay see-through.
        result.setHasAlpha(true);

        float r = radius;
        float[] radii;
        switch (cornerType) {
            case TOP:
                // addRoundRect takes an x and y radius per corner in the order top-left,
                // top-right, bottom-right, bottom-left; TOP fills the first four values.
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case BOTTOM:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            default:
                // ALL rounds every corner.
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels beyond the bitmap, though the path stays within it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the result before the bitmap is returned.
        canvas.setBitmap(null);
        // Returns the intermediate crop to the pool; when centerCrop handed back the input itself,
        // because it already had the right size, it is left alone.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundCornersTransformation)) {
            return false;
        }
        RoundCornersTransformation other = (RoundCornersTransformation) o;
        // Two instances with the same radius and corners are equal, so Glide can reuse cached
        // results between them.
        return radius == other.radius && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // E.g. radius 8 with TOP adds 8000 + 10 to the ID's hash; equal instances always get equal
        // hashes.
        return ID.hashCode() + radius * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the ID, radius and corner name joined, e.g. the ID followed by "8TOP" for
        // radius 8 and TOP.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
