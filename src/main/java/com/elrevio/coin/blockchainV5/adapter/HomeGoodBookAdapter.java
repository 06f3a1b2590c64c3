/*
 * Shows recommended books as cards in a recycler list. Each bind gives the R.id.cv view a shadow
 * drawable, sets the title, and loads the cover URL as a rounded image into iv_bookimg. Tapping a
 * card opens BookDetailsActivity with the book id in a Bundle under the key "bookId". As in the
 * category adapter, the constructor's context is cast to Activity on click, so it must be one.
 */
package com.elrevio.coin.blockchainV5.adapter;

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

public class HomeGoodBookAdapter extends CommonRecyclerAdapter<MindBookV3Entity> {

    private Context mContext;

    public HomeGoodBookAdapter(Context context, int layoutId, List<MindBookV3Entity> data) {
        super(context, layoutId, data);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindBookV3Entity item, int position) {
        super.onUpdate(helper, item, position);
        // The shadow colour #66000000 is black at alpha 0x66, about 40% opacity, over a
        // transparent fill. The shadow is rebuilt on every bind, so recycled cards get it too.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent),
                ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"),
                ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
        helper.setText(R.id.book_name, Utils.returnStr(item.getTitle()));
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_bookimg, Utils.returnStr(item.getCoverImg()));
        // The listener is replaced on each bind so a recycled card opens the book it now shows.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                IntentUtils.getIntentBundle((Activity) mContext, BookDetailsActivity.class, bundle);
            }
        });
    }

}
