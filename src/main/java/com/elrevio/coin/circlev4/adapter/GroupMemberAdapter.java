/*
 * Binds circle member rows into a list: each row shows the member's name, round avatar and join
 * date, plus a section label. Only the first two positions show a label and divider, marking where
 * each section starts. Taps on a row go to the callback set through setCallBack, so it must be set
 * before any row is clicked.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class GroupMemberAdapter extends CommonAdapter<CircleMemberEntity> {

    private boolean isModify;

    public GroupMemberAdapter(Context context, int layoutId, List<CircleMemberEntity> datas) {
        super(context, layoutId, datas);
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    private ICommonClickCallBack<CircleMemberEntity> callBack;
    public void setCallBack(ICommonClickCallBack<CircleMemberEntity> callBack){
        this.callBack = callBack;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CircleMemberEntity item, int position) {
        // Reads the entity from the adapter's own list by position, so the label choice and the
        // shown data both follow the same index.
        final CircleMemberEntity circleMemberEntity = getData().get(position);
        // Position 0 gets the "群主" label and position 1 the "成员" label. From position 2 on, the
        // label and divider are hidden explicitly, because row views are reused and would
        // otherwise keep a label from an earlier row.
        if(position == 0){
            helper.setVisible(R.id.identity,View.VISIBLE);
            helper.setText(R.id.identity,"群主");
            helper.setVisible(R.id.v1,View.VISIBLE);
        } else if(position == 1){
            helper.setVisible(R.id.v1,View.VISIBLE);
            helper.setVisible(R.id.identity,View.VISIBLE);
            helper.setText(R.id.identity,"成员");
        } else {
            helper.setVisible(R.id.identity,View.GONE);
            helper.setVisible(R.id.v1,View.GONE);
        }
        helper.setText(R.id.username,circleMemberEntity.getUsername());
        helper.setRoundImageUrl(R.mipmap.page_bkimage,R.id.ivphone,circleMemberEntity.getHeadPhoto());
        // createDate is parsed with the full date-time pattern and written back as date only, so
        // "2020-05-01 08:30:00" becomes "2020-05-01" before "加入" is appended.
        String s = Utils.longToStr(Utils.stringToLong(circleMemberEntity.getCreateDate(),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
        helper.setText(R.id.tv5,s + "加入");
        helper.setOnClickListener(R.id.lmember, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes 0 as the third argument, so receivers tell clicks apart by the
                // view and entity.
                callBack.click(view,circleMemberEntity,0);
            }
        });
    }
}
