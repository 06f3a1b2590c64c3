/*
 * Binds each MindBookV3Entity to a recycler row (shadowed card, rounded cover, title, summary,
 * duration, listen count) and opens BookDetailsActivity with the book id when the row is tapped.
 * CommonRecyclerAdapter owns the list and calls onUpdate once per bound position. This class only
 * fills that row's views and attaches its click handler.
 */
package com.elrevio.coin.tmbook.adapter;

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

public class TMEveryBookAdapter extends CommonRecyclerAdapter<MindBookV3Entity> {

    private List<MindBookV3Entity> mDatas;
    private Context mContext;

    public TMEveryBookAdapter(Context context, int layoutId, List<MindBookV3Entity> datas) {
        super(context, layoutId, datas);
        mDatas = mDatas;
        // Kept for the click handler, which casts it to Activity. The constructor's context must
        // therefore be an Activity, or the cast throws ClassCastException on the first tap.
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindBookV3Entity item, int position) {
        super.onUpdate(helper, item, position);

        // Runs on every bind, so a recycled row's cv card gets its shadow background again instead
        // of relying on an earlier setup.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);

        helper.setRoundImageUrl(R.mipmap.know_default2, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
        helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
        helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
        // The int listen count is concatenated onto "" to become a String; for example, 1520
        // becomes "1520".
        helper.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr("" + item.getListenNum()));
        // Each bind sets a new listener, which replaces the recycled row's previous one, so the
        // captured final item is the book now shown.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                // The receiving screen reads the keys bookId and comeType; this adapter always
                // sends comeType 1.
                bundle.putInt("comeType", 1);
                IntentUtils.getIntentBundle((Activity) mContext, BookDetailsActivity.class, bundle);
            }
        });
    }
}
