/*
 * Fills a CommonRecyclerAdapter row for each GuestEntity with the guest's username, a shortened
 * profession and a rounded avatar. The avatar is loaded into img_icon from the user logo URL, with
 * page_bkimage passed along with the URL.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.GuestEntity;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class CircleGuestAdapter extends CommonRecyclerAdapter<GuestEntity> {

    public CircleGuestAdapter(Context context, int layoutId, List<GuestEntity> lists) {
        super(context, layoutId, lists);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, GuestEntity item, int position) {
        super.onUpdate(helper, item, position);

        helper.setText(R.id.tv_name, item.getUsername());//用户名

        String profession = item.getProfession();
        // A profession longer than seven characters is cut to its first seven; for example, a
        // 10-character title shows only 7. A null or empty profession shows a fixed text instead.
        if(!TextUtils.isEmpty(profession)){
            helper.setText(R.id.profession,profession.length() > 7 ? profession.substring(0,7) : profession);//客人职业
        }else{
            helper.setText(R.id.profession,"暂无职位");//客人职业
        }

        helper.setRoundImageUrl(R.mipmap.page_bkimage,R.id.img_icon,item.getUserLogo());//头像


    }
}
