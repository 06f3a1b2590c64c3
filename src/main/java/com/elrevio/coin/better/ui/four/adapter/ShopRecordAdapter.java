/*
 * Binds each shop record row in a list: a title label derived from the record's in/out type, its
 * month text, and a signed, coloured amount. CommonAdapter calls onUpdate once per visible row,
 * and onUpdate calls getSourceName to build the title.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ShopRecordEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

public class ShopRecordAdapter extends CommonAdapter<ShopRecordEntity> {


    public ShopRecordAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ShopRecordEntity item, int position) {
        helper.setText(R.id.titlename, getSourceName(item.getInoutType()));//type 1、2、3、24为充值，16为提现
        helper.setText(R.id.consumptiontime, item.getMonths());

        // The sign shown comes only from szType, because any sign in the formatted amount is
        // stripped first; for example, a formatted "-8.00" with szType "2" is shown as "+8.00".
        // getSzType() must not be null, since equals is called on it.
        if (item.getSzType().equals("1") || item.getSzType().equals("3")) {
            //计入支出且展示为负
            helper.setText(R.id.pricenumber, "-" + Utils.doubleToString(item.getAmount()).replace("-", "").replace("+", ""));
            helper.setTextColorRes(R.id.pricenumber, R.color.color_282828);
        } else if (item.getSzType().equals("2")) {
            helper.setText(R.id.pricenumber, "+" + Utils.doubleToString(item.getAmount()).replace("-", "").replace("+", ""));
            helper.setTextColorRes(R.id.pricenumber, R.color.main_color);
        } else {
            helper.setText(R.id.pricenumber, Utils.doubleToString(item.getAmount()).replace("-", "").replace("+", ""));
            helper.setTextColorRes(R.id.pricenumber, R.color.color_707070);
        }
    }

    /**
     * Maps an in/out type code to its display label. Codes 18 and 20 share one label, and any code
     * not listed, such as 0, returns an empty string, which leaves the title blank.
     */
    public String getSourceName(int type) {
        String name = "";
        switch (type) {
            case 1:
            case 2:
            case 3:
                name = "充值";
                break;
            case 9:
            case 10:
                name = "购买圈子";
                break;
            case 7:
                name = "购买干货";
                break;
            case 16:
                name = "提现";
                break;
            case 18:
                name = "购买听书VIP";
                break;
            case 20:
                name = "购买听书VIP";
                break;
            case 22:
                name = "购买主题包";
                break;
            case 24:
                name = "充值";
                break;
            case 40:
                name = "完成任务红包";
                break;
            case 39:
                name = "邀请好友成功购买";
                break;

        }

        return name;
    }
}
