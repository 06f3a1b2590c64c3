/*
 * Shows income records with a title label, date, signed amount and a type icon chosen from the
 * record's buyType.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.InvitationRecordEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

public class IncomeDetailAdapter extends CommonAdapter<InvitationRecordEntity> {
    /**
     * Fallback type code for records whose buyType is 0, set through setType.
     */
    private int comeType;

    public IncomeDetailAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InvitationRecordEntity item, int position) {
        // Records of buyType 37 keep their row but hide its Container view.
        helper.setVisible(R.id.Container, item.getBuyType() == 37 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_title, item.getUsername());
        helper.setText(R.id.date, item.getBuyDate());
        helper.setText(R.id.money, "+" + Utils.doubleToString(item.getAmount()));
        // A buyType of 0 takes its icon from comeType; e.g. after setType(2) such a row shows the
        // group icon, while its title, from setTitle(0), is empty.
        if (item.getBuyType() != 0) {
            helper.setImageResource(R.id.time_limit, setImageResource(item.getBuyType()));
        } else {
            helper.setImageResource(R.id.time_limit, setImageResource(comeType));
        }
        // This replaces the username set above, so the row's title is the label for buyType.
        helper.setText(R.id.tv_title,setTitle(item.getBuyType()));
    }

    public void setType(int comeType) {
        this.comeType = comeType;
    }

    public int setImageResource(int type) {
        //购买听书VIP分润1, 购买圈子分润2, 购买主题书单分润3, 被邀请好友返现37,创客ID激活分润31
        switch (type) {
            case 100:
                return R.mipmap.user_icon_account_recommend;
            case 1:
                return R.mipmap.user_icon_account_vip;
            case 2:
                return R.mipmap.user_icon_account_group;
            case 3:
                return R.mipmap.user_icon_account_theme;

            case 31:
                return R.mipmap.user_icon_account_id;


        }
        // Codes without a case, including 37, fall back to the same icon as 100.
        return R.mipmap.user_icon_account_recommend;
    }
    public String setTitle(int type) {
        //购买听书VIP分润1, 购买圈子分润2, 购买主题书单分润3, 被邀请好友返现37,创客ID激活分润31,推荐合伙人分润100
        switch (type) {
            case 100:
                return "推荐合伙人分润";
            case 1:
                return "购买听书VIP分润";
            case 2:
                return "购买圈子分润";
            case 3:
                return "购买主题书单分润";
            case 37:
                return "邀请好友返现";
            case 31:
                return "创客ID激活分润";
            // Unknown codes, including 0, give an empty title.
            default:
                return "";

        }

    }

}
