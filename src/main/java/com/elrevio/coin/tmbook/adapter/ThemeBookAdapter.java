/*
 * Binds theme books into list rows with cover, title, summary, duration, price and listen count,
 * and opens BookDetailsActivity on tap. A buy-all flag, set from outside through isBuyAll, decides
 * whether prices show.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;

import java.util.List;

public class ThemeBookAdapter extends CommonAdapter<MindBookV3Entity> {

    private Context context;
    /**
     * Shared by every row: when true, each row hides its price. Rows that are already bound keep
     * their old visibility until they are rebound, so callers need to refresh the adapter after
     * calling isBuyAll.
     */
    private boolean buyAll;

    public ThemeBookAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        // Stored for the click handler's cast to BaseActivity; a context of any other type throws
        // ClassCastException on the first tap.
        this.context = context;
    }

    public void isBuyAll(boolean isBuy){
        buyAll = isBuy;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final MindBookV3Entity item, int position) {

        helper.setImageUrl(R.mipmap.default_qrcode_gray, R.id.tmbook_comment_bookimg, item.getCoverImg());
        helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()));
        helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
        helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
        // Puts the yuan sign in front of the price; Utils.doubleToString does the number
        // formatting.
        helper.setText(R.id.tmbook_comment_price, "¥"+ Utils.doubleToString(item.getPrice()));
        helper.setText(R.id.tmbook_comment_bookdraft, ""+item.getListenNum());
        // GONE removes the price view from the layout instead of leaving an empty gap, as
        // INVISIBLE would.
        helper.setVisible(R.id.tmbook_comment_price, buyAll?View.GONE:View.VISIBLE);
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", item.getId());
                bundle.putInt("comeType", 1);
                IntentUtils.getIntentBundle((BaseActivity) context, BookDetailsActivity.class, bundle);
            }
        });
    }
}
