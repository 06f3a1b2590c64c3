/*
 * Binds a recommender row: round avatar, a "name-vocation" line cut to 12 characters, the
 * recommendation text, and a divider that is hidden on the last row.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.tmbook.model.BookRefereeVoEntity;

import java.util.List;

/**
 * @describe(描述)    专业推荐人的适配器
 *
 */
public class BookShotRecommendAdapter extends CommonAdapter<BookRefereeVoEntity> {

    /**
     * The list given to the constructor; its size marks the last row, whose divider is hidden.
     */
    private List<BookRefereeVoEntity> data;

    public BookShotRecommendAdapter(Context mContext, int layoutId, List<BookRefereeVoEntity> datas) {
        super(mContext, layoutId, datas);
        this.data = datas;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BookRefereeVoEntity item, int position) {

            helper.setRoundImageUrl(R.mipmap.default_qrcode_gray,R.id.useLogo,item.getHeadImg());//头像

        //姓名+职位
        String nameAndVacation = Utils.returnStr(item.getName()) + "-" + Utils.returnStr(item.getVocation());
        // Only strings over 12 characters are cut: a 15-character line shows its first 12 plus
        // "...", while one of exactly 12 shows whole.
        if (nameAndVacation.length() > 12){
            helper.setText(R.id.name_postion,nameAndVacation.substring(0,12) + "...");
        }else {
            helper.setText(R.id.name_postion,nameAndVacation);
        }

        //推荐语
        helper.setText(R.id.reason,item.getReason());
        //分割线
        helper.setVisible(R.id.view,position == data.size() - 1 ? View.GONE : View.VISIBLE);


    }
}
