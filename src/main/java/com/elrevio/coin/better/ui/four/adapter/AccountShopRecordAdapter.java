/*
 * Lists account records grouped by month, each row holding a nested non-scrolling list of that
 * month's details. Tapping a detail opens Activity_BaanceOfPayments, translating the detail's
 * szType and inoutType into the type, inoutType and id extras passed to it.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountShopRecordEntity;
import com.elrevio.coin.better.entity.ShopRecordEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_BaanceOfPayments;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

public class AccountShopRecordAdapter extends CommonAdapter<AccountShopRecordEntity> {

    private Context context;

    public AccountShopRecordAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final AccountShopRecordEntity item, int position) {
        helper.setText(R.id.tvtime, item.getMonths());
        // A new ShopRecordAdapter and click listener are created on every bind, so a recycled row
        // never keeps the previous month's details.
        NoScrollListView listview = (NoScrollListView) helper.getView(R.id.review_lv);
        ShopRecordAdapter adapter = new ShopRecordAdapter(context, R.layout.item_accoutn_details);
        listview.setAdapter(adapter);
        adapter.replaceAll(item.getDetails());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes item.getDetails(), the same list the nested adapter was filled
                // from, so the tapped row maps to its entity.
                ShopRecordEntity entity = item.getDetails().get(position);
                Intent intent = new Intent(context, Activity_BaanceOfPayments.class);
                int type;
                switch (item.getDetails().get(position).getSzType()) {
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 0;
                        break;
                    case "3":
                        type = 2;
                        break;
                    default:
                        type = -1;
                }
                // The two switches combine to: szType "1" or "3" gives type 2; "2" gives 3 for
                // inoutType 1 to 3, 4 for inoutType 16 and 1 otherwise; any other szType gives 1.
                // E.g. szType "2" with inoutType 16 becomes 0 in the first switch, then 4.
                switch (type) {
                    case 0:
                        if (entity.getInoutType() == 1 || entity.getInoutType() == 2 || entity.getInoutType() == 3) {
                            type = 3;
                        } else if (entity.getInoutType() == 16) {
                            type = 4;
                        } else {
                            type = 1;
                        }
                        break;
                    case 1:
                    case 2:
                        type = 2;
                        break;
                    default:
                        type = 1;
                }
                intent.putExtra("type", type);
                intent.putExtra("isKolTotalPay", true);
                // A type-2 record whose deal type contains this literal is sent with inoutType 5
                // instead of its own.
                if (type == 2 && entity.getDealType().contains("赏赞")) {
                    intent.putExtra("inoutType", 5);
                } else {
                    intent.putExtra("inoutType", entity.getInoutType());
                }
                intent.putExtra("id", entity.getId());
                context.startActivity(intent);
            }
        });


    }


}
