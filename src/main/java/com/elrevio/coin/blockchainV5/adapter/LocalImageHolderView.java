/*
 * Supplies banner pages for a CirclePhotoEntity list. Each page is either a video player or a
 * plain image, chosen by the entity's type. createView inflates the page and caches its two views
 * and a Glide RequestManager, so it must run before UpdateUI uses them. UpdateUI shows the view
 * that matches the type and loads the content into it.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CirclePhotoEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.widget.jzvd.JZVideoPlayerStandard;

public class LocalImageHolderView implements Holder<CirclePhotoEntity> {
    private ImageView imageView;
    private JZVideoPlayerStandard videoPlayerStandard;

    private RequestManager manager;

    @Override
    public View createView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_picture, null);
        manager = Glide.with(context);
        imageView = view.findViewById(R.id.iv_banner);
        videoPlayerStandard=view.findViewById(R.id.player_list_vedio);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, CirclePhotoEntity data) {
        // Type 1 shows only the player and type 0 shows only the image. Any other type hides both,
        // yet it still takes the else branch and loads into the hidden image.
        videoPlayerStandard.setVisibility(data.getType()==1?View.VISIBLE:View.GONE);
        imageView.setVisibility(data.getType()==0?View.VISIBLE:View.GONE);
        if (data.getType()==1){
            // A null or empty thumbnail is replaced with "" before loading, and default_banner is
            // passed along as the fallback image.
            GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager,TextUtils.isEmpty(data.getThumbImage())?"":data.getThumbImage(),videoPlayerStandard.thumbImageView,R.mipmap.default_banner);
            videoPlayerStandard.setUp(111,data.getUrl()
                    ,1,"");
        }else {
            BitmapUtils.loadImg(context,R.mipmap.default_banner,imageView,data.getUrl());
        }
    }
}
