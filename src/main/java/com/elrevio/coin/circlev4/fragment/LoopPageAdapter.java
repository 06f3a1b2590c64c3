/*
 * Each page gets a new ImageView that instantiateItem adds to the container and returns as the
 * page key. isViewFromObject compares by identity, and destroyItem only detaches the view. The
 * click flag is read when a tap happens, so setClick also affects pages already on screen.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图（ADImageEntity的url）。多于一张时页数放大，第position页显示第
 * position % size张，所以一直往后翻也能循环；点击打开图片的链接（adLink），setClick(false)时不响应点击。
 */
public class LoopPageAdapter extends PagerAdapter {

    /**
     * 循环时的页数，调用方从第1页开始往后翻
     */
    private static final int LOOP_COUNT = 10000;

    private final Context context;
    private final List<ADImageEntity> data;
    private boolean click = true;

    public LoopPageAdapter(Context context, List<ADImageEntity> data) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 and instantiateItem is never reached,
        // which keeps position % size from dividing by zero.
        this.data = data == null ? new ArrayList<ADImageEntity>() : data;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        // One image gives a count of 1, so it does not loop; 3 images give 10000 pages, and page 7
        // shows image 7 % 3 = 1.
        return data.size() > 1 ? LOOP_COUNT : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ADImageEntity entity = data.get(position % data.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default banner shows until the url's image has loaded, and it stays if the load
        // fails.
        BitmapUtils.loadImg(context, R.mipmap.default_banner, imageView, entity.getUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad without a link only shows its picture.
                if (click && entity.getAdLink() != null && entity.getAdLink().length() > 0) {
                    IntentUtils.openAdIntentPage(context, 0, entity.getId(), 0, entity.getAdContent(), entity.getAdLink());
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
