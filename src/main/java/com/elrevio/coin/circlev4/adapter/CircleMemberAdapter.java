/*
 * Fills one row of a circle member list from a CircleMemberEntity and groups rows under identity
 * headers derived from each member's sort value. onUpdate reads the tab position, VIP, main-group
 * and callback settings on every bind, so their setters must run before rows render. Each row is
 * either a member row or an invitation row. Its icons depend on whether the member is the circle
 * owner, whether the group is the main group and whether the member is gagged. Clicks on img2, the
 * member row and the invitation row all go to the one click callback.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class CircleMemberAdapter extends CommonAdapter<CircleMemberEntity> {
    /**
     * Defaults to true, so the owner/main-group rule alone governs img1 until setVip(false) hides
     * it.
     */
    private boolean isVip = true;
    private boolean isMainGroup;
    private Context context;
    /**
     * Only the value 1 is tested: on that tab every header shows "成员" instead of the identity
     * text.
     */
    private int tabPosition;
    private ICommonClickCallBack<CircleMemberEntity> callBack;

    public CircleMemberAdapter(Context context, int layoutResId, List<CircleMemberEntity> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setPosition(int position) {
        this.tabPosition = position;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setMainGroup(boolean mainGroup) {
        isMainGroup = mainGroup;
    }

    public void setCallBack(ICommonClickCallBack<CircleMemberEntity> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CircleMemberEntity item, int position) {
        // The entity is read from getData() by position, and its identity is compared with the
        // previous row's identity to decide whether this row starts a new section.
        final CircleMemberEntity entity = getData().get(position);
        String identity = Utils.identity(entity.getSort());
        String lastIdentity = "";
        // Row 0 compares against "", so it gets a header whenever its identity text is non-empty.
        // For identities A, A, B the rows show a header, then the v1 divider, then a header.
        if (position >= 1) {
            lastIdentity = Utils.identity(getData().get(position - 1).getSort());
        }
        // An entity whose username is the literal "邀请嘉宾" shows the invitation row; every other
        // entity shows the member row.
        if ("邀请嘉宾".equals(entity.getUsername())) {
            helper.setVisible(R.id.lmember, View.GONE);
            helper.setVisible(R.id.lInvitation, View.VISIBLE);
        } else {
            helper.setVisible(R.id.lmember, View.VISIBLE);
            helper.setVisible(R.id.lInvitation, View.GONE);
        }
        if (!TextUtils.equals(identity, lastIdentity)) {
            helper.setVisible(R.id.identity, View.VISIBLE);
            helper.setText(R.id.identity, tabPosition == 1 ? "成员" : identity);
            helper.setVisible(R.id.v1, View.GONE);
        } else {
            helper.setVisible(R.id.identity, View.GONE);
            helper.setVisible(R.id.v1, View.VISIBLE);
        }
        // In the main group, non-owners get img2 instead of img1, and img2's click goes to the
        // callback.
        if (!"圈主".equals(identity) && isMainGroup) { // 当前不是圈主而且是主群组
            helper.setVisible(R.id.img1, View.GONE);
            helper.setVisible(R.id.img2, View.VISIBLE);
        } else {
            helper.setVisible(R.id.img1, View.VISIBLE);
            helper.setVisible(R.id.img2, View.GONE);
        }
        // 根据条件显示或隐藏禁言图标; 禁言条件是:主群组,用户被禁言,且用户不是创建者
        if (entity.isGag() == 1 && isMainGroup && !"圈主".equals(identity)) {
            helper.setVisible(R.id.img3, View.VISIBLE);
        } else {
            helper.setVisible(R.id.img3, View.GONE);
        }
        helper.setOnClickListener(R.id.img2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners pass position 0, so the callback tells them apart by the
                // clicked view.
                callBack.click(v, entity, 0);
            }
        });
        // 嘉宾邀请点击
        helper.setOnClickListener(R.id.lInvitation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v, entity, 0);
            }
        });
        helper.setOnClickListener(R.id.lmember, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v, entity, 0);
            }
        });

        helper.setText(R.id.name, entity.getUsername());
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.img, entity.getUserLogo());
        helper.setText(R.id.joinTime, entity.getCreateDateText());

        // Runs last so that, with VIP off, img1 is hidden even when the owner/main-group rule
        // above made it visible.
        if (!isVip)
            helper.setVisible(R.id.img1, View.GONE);
    }

    /**
     * The matching ViewBinder fills these fields when the constructor binds them to the row view.
     */
    static class ViewHolder {
        TextView identity;
        View v1;
        TextView name;
        ImageView img;
        TextView joinTime;
        ImageView img3;
        ImageView img2;
        ImageView img1;
        LinearLayout lmember;
        LinearLayout lInvitation;
        TextView tvnumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
