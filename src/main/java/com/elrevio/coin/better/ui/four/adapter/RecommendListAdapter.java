/*
 * Shows recommended partners with earned amount, join date, name and avatar, and opens their
 * account details when the amount is tapped.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.Account_DetailsActivity;
import com.elrevio.coin.blockchainV5.entity.RecommendListEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class RecommendListAdapter extends CommonRecyclerAdapter<RecommendListEntity>{
    private Context context;
    public RecommendListAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.context=context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final RecommendListEntity item, int position) {
        super.onUpdate(helper, item, position);
        try {
            // A null amount shows as 0 formatted by Utils.doubleToString, and any failure while
            // formatting falls back to the fixed 0.00 text.
            helper.setText(R.id.price, Utils.doubleToString(item.getAmount() == null ? 0 : item.getAmount()) + "元");
        } catch (Exception e) {
            helper.setText(R.id.price, "0.00" + "元");
        }
        try {
            // The create date is parsed with the full date-time pattern and reformatted to the
            // date alone; if parsing or formatting throws, the raw string is shown instead.
            helper.setText(R.id.date, Utils.longToStr( Utils.getMillis(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"),"yyyy/MM/dd ") + "  加入");
        } catch (Exception e) {
            helper.setText(R.id.date, item.getCreateDate() + "  加入");
        }
        helper.setText(R.id.name, Utils.returnStr(item.getPartnerName()));
        helper.setRoundImageUrl(R.mipmap.page_bkimage,R.id.icon,item.getPath());
        helper.setOnClickListener(R.id.price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a row without an amount do nothing; otherwise Account_DetailsActivity
                // receives the partner id and the is_recommend flag.
                if (item.getAmount() == null) return;
                Intent intent = new Intent();
                intent.setClass(context, Account_DetailsActivity.class);
                intent.putExtra("typeid", item.getPartnerId());
                intent.putExtra("is_recommend", true);
                context.startActivity(intent);

            }
        });


    }
}
