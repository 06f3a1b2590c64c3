/*
 * Inflates banner ImageViews and hands the string s to BitmapUtils.loadImg together with the
 * default_banner mipmap; it can also recycle the bitmap behind an ImageView once that view is no
 * longer shown.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.elrevio.coin.R;

public class ViewFactory {

	public static ImageView getImageView(Context context, String s) {// 返回的是一个imageview的对象
		// The root of view_banner must be an ImageView; any other root type makes this cast throw
		// ClassCastException.
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		BitmapUtils.loadImg(context, R.mipmap.default_banner,view,s);
		return view;
	}
	public static ImageView getCentreImageView(Context context, String s) {// 返回的是一个imageview的对象
		ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_centre_banner, null);
		BitmapUtils.loadImg(context, R.mipmap.default_banner,view,s);
		return view;
	}
	/**
     * 回收ImageView中的位图，避免内存泄漏，release unused ImageView bitmap resource,
     * avoid memory leak
     */
    public static void releaseImageViewResouce(ImageView view) {
        if (view == null)
            return;
        try {
            Drawable drawable = view.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                Bitmap bmp = bmpDrawable.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    // After recycle the view still holds the drawable, so the view must not be
                    // drawn again, since drawing a recycled bitmap throws; any exception here is
                    // only printed.
                    bmp.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
