/*
 * Binds a RecyclerView member row: name, role text, and a square round avatar whose side is
 * recomputed from the screen width on each bind.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.tmbook.model.BookMemberEntity;

import java.util.List;

public class QualityAssuranceAdapter extends CommonRecyclerAdapter<BookMemberEntity> {
    public QualityAssuranceAdapter(Context context, int layoutId, List<BookMemberEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BookMemberEntity item, int position) {
        // The base binding runs first, so the settings below are applied after it.
        super.onUpdate(helper, item, position);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.duty, Utils.returnStr(item.getRoleText()));
        // Screen width less 130dp, split into six: a 1080 px screen at density 3 gives (1080 -
        // 390) / 6 = 115 px.
        int itemSize = (ScreenUtil.getInstance(MyApplication.Companion.getContext()).getScreenWidth() - ScreenUtil.dp2px(MyApplication.Companion.getContext(),130))/6;
        helper.setViewHandW(R.id.logo,itemSize,itemSize);
        helper.setRoundImageUrl(R.mipmap.page_bkimage,R.id.logo, item.getHead());
    }
}
