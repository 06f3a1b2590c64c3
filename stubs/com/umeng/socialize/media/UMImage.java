package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for Umeng share's UMImage: an image to share, either a drawable of the app or the
 * address of one.
 */
public class UMImage {

    private final Context mContext;
    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mContext = context;
        mResId = 0;
        mUrl = url;
    }

    /**
     * The send intent for this image: an address is sent as text; a drawable is put in the shared
     * pictures and sent as a stream. Null when the picture could not be stored.
     */
    @SuppressWarnings("deprecation")
    public Intent toIntent() {
        Intent send = new Intent(Intent.ACTION_SEND);
        // Umeng loads an image from the address; here only the address is sent, as text.
        if (mUrl != null) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, mUrl);
            return send;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mResId);
        String stored = bitmap == null ? null
                : MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "share", null);
        if (stored == null) {
            return null;
        }
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(stored));
        return send;
    }
}
