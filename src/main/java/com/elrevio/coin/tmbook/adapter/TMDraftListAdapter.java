/*
 * Binds a ListView draft row: a cover with know_default_course as the placeholder, the title,
 * introduction, a "共N本书" count and the view count.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.tmbook.model.DraftEntity;

import java.util.List;

public class TMDraftListAdapter extends CommonAdapter<DraftEntity> {

    public TMDraftListAdapter(Context mContext, List<DraftEntity> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, DraftEntity entity) {
        // Only the holder is checked; a null entity would throw on the first getter.
        if (viewHolder != null) {
            viewHolder.setImageByUrl(R.id.tmbook_comment_draftimg,entity.getCoverImg(), R.mipmap.know_default_course);
            viewHolder.setText(R.id.tmbook_comment_booktitle,Utils.returnStr(entity.getTitle()));
            viewHolder.setText(R.id.tmbook_comment_bookcontent,Utils.returnStr(entity.getIntroduce()));
            // Utils.returnStr wraps only the book number here, and the fixed text is added around
            // it.
            viewHolder.setText(R.id.listen_time,"共"+ Utils.returnStr(entity.getBookNum()) + "本书");
            viewHolder.setText(R.id.listen_count,Utils.returnStr(entity.getViewCount()+""));
        }
    }
}
