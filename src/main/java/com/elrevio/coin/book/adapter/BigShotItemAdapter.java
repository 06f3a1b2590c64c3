/*
 * Binds each ShotBookEntity in a row of recommended books: a card shadow, a rounded cover image
 * with a grey placeholder, and the title. Tapping an item opens BookDetailsActivity with the
 * book's id under "bookId".
 */
package com.elrevio.coin.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.ShotBookEntity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class BigShotItemAdapter extends CommonRecyclerAdapter<ShotBookEntity> {


    /**
     * Must be an Activity, because the click handler casts it to Activity to open the detail
     * screen. Any other Context throws ClassCastException on tap.
     */
    private Context mContext;

    public BigShotItemAdapter(Context context, int layoutId, List<ShotBookEntity> bookList) {

        super(context, layoutId, bookList);
        this.mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ShotBookEntity item, int position) {
        super.onUpdate(helper, item, position);
        // Draws the shadow on the card view cv with a transparent background, the same dimen5
        // value for the corner and shadow radius, and zero x and y offsets, so the shadow spreads
        // evenly on all sides.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent),
                ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"),
                ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);


        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_bookimg, Utils.returnStr(item.getCoverImg()));
        helper.setText(R.id.book_name , Utils.returnStr(item.getTitle()));
        // A new listener is set on every bind, so a recycled row opens the book it shows now.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("bookId",item.getId());
                IntentUtils.getIntentBundle((Activity)mContext, BookDetailsActivity.class, bundle);
            }
        });
    }

}
