/*
 * Fills each list row from one MindDetailEntity, showing its cover image, title and summary, and
 * makes a tap on the row open ActivityPreNoteDetail with that entry's mid.
 */
package com.elrevio.coin.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.book.activity.ActivityPreNoteDetail;
import com.elrevio.coin.commonpart.base.CommonAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

/**
 * @Description:全部笔记Adapter，每行一本记过笔记的书，点击打开这本书的笔记
 */

public class TotalNoteAdapter extends CommonAdapter<MindDetailEntity> {

    /**
     * The context given to the constructor, kept so the click handler can build the Intent and
     * start the note screen from it.
     */
    private Context mContext;

    public TotalNoteAdapter(Context context, List<MindDetailEntity> books, int layoutId) {
        super(context, books, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, final MindDetailEntity item) {

        helper.setImageByUrl(R.id.imglink, item.getCoverImg(), R.mipmap.default_qrcode_gray);
        helper.setText(R.id.book_name, item.getTitle());
        helper.setText(R.id.book_content, item.getSummary());

        // A new listener is set on every bind, replacing the old one, so a recycled row view opens
        // the item it shows now and not the one it showed before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mid is the book's id; the note screen sends it back as mid.
                Intent intent = new Intent(mContext, ActivityPreNoteDetail.class);
                // The note screen receives the entry's mid under the extra key "typeid".
                intent.putExtra("typeid", item.getMid());
                mContext.startActivity(intent);
            }
        });
    }
}
