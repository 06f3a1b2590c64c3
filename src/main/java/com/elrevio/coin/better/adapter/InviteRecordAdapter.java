/*
 * Fills invitation-record rows from DreamActiveVo items through CommonAdapter's onUpdate hook.
 * When clickType is 3, the row shows the phone number as the name, labels the date "邀请时间：" and
 * hides the phone field. Any other value shows the real name, labels the date "加入日期：" and shows
 * the phone. The VIP text and icon are always hidden.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.DreamActiveVo;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

/**
 * 邀请记录列表
 */
public class InviteRecordAdapter extends CommonAdapter<DreamActiveVo> {

    /**
     * Stays 0 until setClickType is called. Setting it does not redraw rows that are already
     * shown.
     */
    private int clickType;
    private Context mContext;

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public InviteRecordAdapter(Context context) {
        super(context, R.layout.item_invitation_recordv2);
        mContext = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DreamActiveVo item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.headImg);
        BitmapUtils.loadImg(mContext, R.drawable.page_bkimage, imageView, item.getHead());
        // A null real name is replaced inside the item itself, so the entity is changed, not just
        // the text shown.
        if (item.getRealName() == null) {
            item.setRealName("");
        }
        helper.setText(R.id.tvName, clickType == 3 ? item.getPhoneNum() : item.getRealName());
        helper.setText(R.id.inviteDate, clickType == 3 ? "邀请时间：" + item.getCreateDate() : "加入日期：" + item.getCreateDate());
        helper.setVisible(R.id.tvVip, false);
        helper.setText(R.id.tvVip, "直属VIP" + item.getIdNum());
        helper.setText(R.id.tvPhone, item.getPhoneNum());
        helper.setVisible(R.id.imgVip, false);
        helper.setVisible(R.id.tvPhone, clickType == 3 ? false : true);
    }
}
