/*
 * Binds MindBookV3Entity items into recycler rows: a shadow on the card, plus the cover image,
 * title, summary, audio duration and listen count, each passed through Utils.returnStr. Tapping a
 * row opens BookDetailsActivity with the book's id in the bundle under bookId. The divider
 * view_book is hidden only on the last row, and only after setShowLine(false).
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
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class DailyBookAdapter extends CommonRecyclerAdapter<MindBookV3Entity> {

    private Context mContext;
    private List<MindBookV3Entity> data;
    /**
     * Read in onUpdate, so a change affects only rows bound afterwards; refresh the adapter to
     * apply it to rows already on screen.
     */
    private boolean isShowLine = true;

    public DailyBookAdapter(Context context, int itemLayout, List<MindBookV3Entity> data) {
        super(context, itemLayout, data);
        this.mContext = context;
        this.data = data;
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseAdapterHelper, MindBookV3Entity item, int position) {
        super.onUpdate(baseAdapterHelper, item, position);
        View cardView = baseAdapterHelper.getView(R.id.cv);
        ShadowDrawable.setShadowDrawable(cardView, ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
        baseAdapterHelper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
        baseAdapterHelper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        baseAdapterHelper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
        baseAdapterHelper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
        // Appending "" turns the listen count into a string before it is set as text.
        baseAdapterHelper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(item.getListenNum() + ""));
        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity, or the tap throws ClassCastException.
                IntentUtils.getIntentBundle((Activity) DailyBookAdapter.this.mContext, BookDetailsActivity.class, bundle);
            }
        });
        // The size comes from the list given to the constructor. Example: with 5 items and
        // isShowLine false, only position 4 hides the divider; with isShowLine true, every row
        // keeps it.
        if (!isShowLine && (data.size() - 1)==position) {
            baseAdapterHelper.setVisible(R.id.view_book, View.GONE);
        } else {
            baseAdapterHelper.setVisible(R.id.view_book, View.VISIBLE);
        }
    }
}
