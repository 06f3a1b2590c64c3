/*
 * Binds each book's title and cover image, with know_default as the placeholder, and sizes its
 * card from a width fixed once in the constructor.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseCommAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class BookListAdapter extends BaseCommAdapter<MindDetailEntity> {
    private ScreenUtil screenUtil;
    private int itemWidth;
    public BookListAdapter(Context context, List<MindDetailEntity> mindDetailEntityList, int layoutId) {
        super(context, mindDetailEntityList, layoutId);
        screenUtil = ScreenUtil.getInstance(context);
        // Half of 70% of the screen less 75dp, in whole pixels: a 1080 px screen at density 3
        // gives (756 - 225) / 2 = 265.
        itemWidth = ((screenUtil.getScreenWidth() * 7/10) - ScreenUtil.dp2px(context,75))/2;
    }

    @Override
    public void convert(ViewHolder viewHolder, MindDetailEntity mindDetailEntity, int position) {
        if (viewHolder != null){
            viewHolder.setText(R.id.title, Utils.returnStr(mindDetailEntity.getTitle()));
            viewHolder.setImageByUrl(R.id.iv,mindDetailEntity.getCoverImg(),R.mipmap.know_default);
            // Passes the width scaled by 4/3 with integer math, e.g. 265 * 4 / 3 = 353.
            viewHolder.setViewHandH(R.id.cv,itemWidth * 4/3);
        }
    }
}
