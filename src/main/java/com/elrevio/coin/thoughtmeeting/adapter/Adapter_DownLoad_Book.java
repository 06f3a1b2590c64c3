/*
 * Fills one CommonAdapter row for a downloaded item with a cover image (know_default2 as default),
 * a combined title, content text and time text, each passed through Utils.returnStr first.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;

public class Adapter_DownLoad_Book extends CommonAdapter<DownloadEntity> {

    public Adapter_DownLoad_Book(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DownloadEntity item, int position) {
        helper.setImageUrl(R.mipmap.know_default2, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getImg()));
        // Title and name are joined with " | ", so "Part 1" and "Intro" give "Part 1 | Intro".
        String coment=Utils.returnStr(item.getMusictitle())+" | "+Utils.returnStr(item.getMusicname());
        helper.setText(R.id.tmbook_comment_booktitle,coment);
        helper.setText(R.id.tmbook_comment_bookcontent,Utils.returnStr(item.getMusiccontent()));
        helper.setText(R.id.tmbook_comment_booktime,Utils.returnStr(item.getTimetxt()));
    }
}
