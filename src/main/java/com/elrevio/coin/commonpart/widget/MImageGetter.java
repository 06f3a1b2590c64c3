/*
 * Supplies images for Html.fromHtml. Each image source is reported to a handler, and a placeholder
 * drawable is returned at once while Glide loads the bitmap. When the bitmap arrives, the callback
 * sizes it to the TextView's inner width, hands it to the placeholder and sets the same text again
 * so the layout takes up the new bounds.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml的图片加载：每张图的地址先发给handler（what为100，obj为地址），再用Glide加载，
 * 加载完按TextView的宽度等比缩放后显示。
 */
public class MImageGetter implements Html.ImageGetter {

    /**
     * 图片地址的消息
     */
    public static final int MSG_IMAGE_URL = 100;

    private final TextView textView;
    private final Context context;
    private final Handler handler;

    public MImageGetter(TextView textView, Context context, Handler handler) {
        this.textView = textView;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Reported before loading starts, so the handler learns each image address even if its
        // load never completes.
        Message.obtain(handler, MSG_IMAGE_URL, source).sendToTarget();
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Scaled to the text width, keeping the picture's proportions.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Before the view has been laid out its width is zero, so the bitmap keeps its own
                // width.
                if (width <= 0) {
                    width = resource.getWidth();
                }
                // Height follows the width ratio; e.g. an 800 by 600 bitmap in a 400 px text area
                // becomes 400 by 300, and integer division rounds down.
                int height = resource.getHeight() * width / resource.getWidth();
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                // Both drawables get the bounds: the placeholder's tell the text layout how much
                // room to leave, the inner one's where the bitmap is drawn.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // Setting the same text again lays it out anew with the picture's size.
                textView.setText(textView.getText());
            }
        });
        // Returned with empty bounds, so the image takes no room in the text until its load
        // finishes.
        return urlDrawable;
    }

    /**
     * Stands in the text until its picture has loaded, then draws it.
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Null until the load completes; until then draw paints nothing.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
