/*
 * Binds each CircleEntity into a single card layout for a recycler list. Each bind reapplies a
 * shadow to the card, loads a rounded image with a gray placeholder, and fills the name, circle,
 * industry and label texts. A VIP label block is shown only for VIP entries.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

public class VIPCircleAdapter extends CommonRecyclerAdapter<CircleEntity> {
    public VIPCircleAdapter(Context context, int layoutId, List<CircleEntity> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CircleEntity item, int position) {

        // The shadow is rebuilt on every bind with a transparent fill and a translucent black
        // colour; the last two arguments are 0.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv),
                ResourceUtils.getColorById(R.color.transparent),
                ResourceUtils.getDimenById(R.dimen.dimen5),
                Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen10),
                0, 0);
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.rv_img, item.getOneImg());
        // With a position description the name reads "name-description"; without one, only the
        // username is shown and no dash is added.
        if (!TextUtils.isEmpty(item.getPositionDesc())) {
            helper.setText(R.id.tv_name, Utils.returnStr(item.getUsername()) + "-" + Utils.returnStr(item.getPositionDesc()));
        } else {
            helper.setText(R.id.tv_name, Utils.returnStr(item.getUsername()));
        }
        helper.setText(R.id.tv_circle, Utils.returnStr(item.getCircleName()));
        helper.setText(R.id.tv_title, Utils.returnStr(item.getIndustryText()));
        helper.setVisible(R.id.rl_lable, item.isVip() ? View.VISIBLE : View.GONE);
        // Unlike the other texts this one is set without Utils.returnStr.
        helper.setText(R.id.tv_lable, item.getCircleLable());

    }

    /**
     * Every position returns the same layout id, so the list has a single view type, and that id
     * doubles as the type value.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_mycircle_v5;
    }
}
