package com.elrevio.coin.commonpart.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载网络图片
 */
public class GlideLoadImageViewUtils {

    /**
     * 用给定的 RequestManager 把 url 加载进 imageView；加载中和失败时显示 defaultImg。
     * The request follows the manager's lifecycle, so it stops with its activity or fragment.
     */
    public static void laodBitmapByUrlIntoImageView(RequestManager manager, String url, ImageView imageView, int defaultImg) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk, so
        // the same url can load from disk at other sizes.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        manager.load(url)
                .apply(options)
                .into(imageView);
    }
}
