/*
 * Binds a book row's cover, with know_default2 as the placeholder, plus its title, summary and
 * audio length, each text passed through Utils.returnStr.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class BookVipAdapter extends CommonAdapter<MindDetailEntity> {
    public BookVipAdapter(Context mContext, List<MindDetailEntity> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
        // mContext is not declared in this class, so this sets the field inherited from
        // CommonAdapter.
        this.mContext = mContext;
    }

    @Override
    public void convert(ViewHolder viewHolder, MindDetailEntity entity) {
        // A null holder or entity skips binding, so the row keeps whatever its views last showed.
        if (viewHolder != null && entity != null) {
            viewHolder.setImageByUrl(R.id.tmbook_comment_bookimg,entity.getCoverImg(), R.mipmap.know_default2);
            viewHolder.setText(R.id.tmbook_comment_booktitle,Utils.returnStr(entity.getTitle()));
            viewHolder.setText(R.id.tmbook_comment_bookcontent,Utils.returnStr(entity.getSummary()));
            viewHolder.setText(R.id.tmbook_comment_booktime,Utils.returnStr(entity.getAudioDuration()));
        }
    }

}
