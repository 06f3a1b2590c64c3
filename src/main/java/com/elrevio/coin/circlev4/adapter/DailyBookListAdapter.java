/*
 * Binds MindBookV3Entity items into the rows of a CommonAdapter list, filling in the card shadow,
 * cover, title, summary, duration and listen count. A tap opens BookDetailsActivity with the
 * bookId. The first two positions are treated specially: row 0 shows the ll_head block, and row 1
 * shows the ll_footer block and never shows the view_book divider. setShowLine(false) also hides
 * the divider on the last row.
 */
package com.elrevio.coin.circlev4.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class DailyBookListAdapter extends CommonAdapter<MindBookV3Entity> {

    private Context mContext;
    private List<MindBookV3Entity> data;
    private boolean isShowLine = true;


    public DailyBookListAdapter(Context context, int itemLayout, List<MindBookV3Entity> data) {
        super(context, itemLayout, data);
        this.mContext = context;
        this.data = data;
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, MindBookV3Entity item, int position) {
        View cardView = baseAdapterHelper.getView(R.id.cv);
        ShadowDrawable.setShadowDrawable(cardView, ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
        baseAdapterHelper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
        baseAdapterHelper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        baseAdapterHelper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
        baseAdapterHelper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
        baseAdapterHelper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(item.getListenNum() + ""));
        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                // mContext is cast to Activity, so this adapter needs an Activity context.
                IntentUtils.getIntentBundle((Activity) DailyBookListAdapter.this.mContext, BookDetailsActivity.class, bundle);
            }
        });
        // Example with 3 items: isShowLine true hides the divider only at position 1; isShowLine
        // false hides it at positions 1 and 2, leaving only position 0 with a divider.
        if((!isShowLine && (data.size() - 1)==position)||(position==1)){
            baseAdapterHelper.setVisible(R.id.view_book,View.GONE);
        }else{
            baseAdapterHelper.setVisible(R.id.view_book,View.VISIBLE);
        }
        // Head and footer depend only on position, so with one item the footer never shows, and
        // rows from 2 on show neither.
        baseAdapterHelper.setVisible(R.id.ll_head,position==0?View.VISIBLE:View.GONE);
        baseAdapterHelper.setVisible(R.id.ll_footer,position==1?View.VISIBLE:View.GONE);
    }

}
