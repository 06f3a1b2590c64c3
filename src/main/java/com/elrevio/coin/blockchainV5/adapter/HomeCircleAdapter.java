/*
 * Binds each CircleEntity to its row: a round logo with a placeholder image, the circle name, an
 * owner line and the introduction. CommonRecyclerAdapter calls onUpdate with the row's helper, and
 * every text view is set on each call. Because of that, a reused row never keeps text from an
 * earlier circle.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

/**
 * 首页推荐圈子（一个行业一行，横向滑动）：圈子logo、名称、圈主和介绍
 */
public class HomeCircleAdapter extends CommonRecyclerAdapter<CircleEntity> {

    public HomeCircleAdapter(Context context, int layoutId, List<CircleEntity> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CircleEntity item, int position) {
        helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.recommend_circlelogo, item.getCircleLogo());
        helper.setText(R.id.tv_circlename, Utils.returnStr(item.getCircleName()));
        // The owner reads "name-position" only when a position is present, so no trailing dash
        // appears.
        if (TextUtils.isEmpty(item.getPositionDesc())) {
            helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()));
        } else {
            // For example, a username "Wang" with position "CEO" reads "Wang-CEO", while an empty
            // position leaves just "Wang".
            helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()) + "-" + Utils.returnStr(item.getPositionDesc()));
        }
        helper.setText(R.id.circle_introdusty, Utils.returnStr(item.getIntroduce()));
    }
}
