/*
 * Builds one ConvenientBanner page: createView makes a single center-cropped ImageView, and
 * UpdateUI loads the ad's picture into it and sets its click.
 */
package com.elrevio.coin.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;

/**
 * One page of the group live banner: the ad's picture; an ad with a link opens it as a web page.
 */
public class BannerViewHolder implements Holder<ADImageEntity> {
    /**
     * Set in createView and reused by UpdateUI, so createView has to run first for each holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final ADImageEntity data) {
        BitmapUtils.loadImg(context, R.mipmap.default_banner, imageView, data.getUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link leaves the click doing nothing; the zeros passed beside the
                // id are fixed arguments to openAdIntentPage.
                if (data.getAdLink() != null && data.getAdLink().length() > 0) {
                    IntentUtils.openAdIntentPage(context, 0, data.getId(), 0, data.getAdContent(), data.getAdLink());
                }
            }
        });
    }
}
