/*
 * Renders card voucher rows, choosing an icon, a title and a validity or remaining-count line by
 * card type, plus a status badge for year and month cards. Every row uses the same layout,
 * whatever layout id the constructor received, because getLayoutResId ignores the item.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CardVoucherListEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class TimeCardAdapter extends CommonAdapter<CardVoucherListEntity.CardVoucherEntity> {
    private int status = 0;
    private int cardType = 0;
    public boolean useState = true;

    public TimeCardAdapter(Context context, int layout, List<CardVoucherListEntity.CardVoucherEntity> datas) {
        super(context, layout, datas);
    }

    public void setStatusCardType(int status, int cardType) {
        this.status = status;
        this.cardType = cardType;
    }

    @Override
    public int getLayoutResId(CardVoucherListEntity.CardVoucherEntity cardVoucherEntity, int position) {
        return R.layout.time_card_item;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CardVoucherListEntity.CardVoucherEntity item, int position) {
        // Type 1 is a year card and type 3 a month card. Each shows the badge only while its
        // expire flag is 0 and hides it for any other flag value.
        if (item.getType() == 1) {
            helper.setVisible(R.id.iv_card_status, item.getYearIsExpire() != 0 ? View.GONE : View.VISIBLE);
            //如果年卡有效显示已使用、否则已失效
            helper.setImageResource(R.id.iv_card_status,item.getYearIsExpire() == 1?R.mipmap.lable_cardvoucher_used_rd:R.mipmap.lable_cardvoucher_lose_effectiveness_gray);
        } else if (item.getType() == 3) {//月卡是否有效，只要不是过期就显示已使用，如果过期就标识已经过期
            helper.setVisible(R.id.iv_card_status, item.getMonthIsExpire() != 0 ? View.GONE : View.VISIBLE);
            helper.setImageResource(R.id.iv_card_status,item.getMonthIsExpire() == 1?R.mipmap.lable_cardvoucher_used_rd:R.mipmap.lable_cardvoucher_lose_effectiveness_gray);
        } else {
            helper.setVisible(R.id.iv_card_status,  View.GONE);
        }
        // Types 2 and 1 get their own icon and title. Every other type, not only 3, falls through
        // to the month-card icon, title and date line.
        helper.setImageResource(R.id.iv_card,item.getType() ==2? R.mipmap.lable_cardvoucher_use_theme :item.getType() == 1 ? R.mipmap.lable_cardvoucher_yearvip :R.mipmap.lable_cardvoucher_monthuse_theme );
        helper.setText(R.id.content, item.getType() == 1 ? "每日听书年度VIP" : item.getType() == 2 ? "每日听书次卡VIP" : "每日听书月卡VIP");
        // Month dates pass through Utils.returnStr, while year dates are concatenated as they are.
        // Type 2 shows the remaining use count instead of dates.
        helper.setText(R.id.time, item.getType() == 1 ? ("有效期" + item.getYearStartDate() + "至" + item.getYearEndDate()) :
                          (item.getType() == 2 ? ("剩余使用次数 " + item.getTimeCardNum() + "次")  :  ("有效期" + Utils.returnStr(item.getMonthStartDate()) + "至" + Utils.returnStr(item.getMonthEndDate()))));
    }
}
