/*
 * Shows the detail of one comment and lets the current user praise it or cancel a praise. init
 * reads the user id from preferences and the comment id from the intent, then requests the detail
 * with code 1. onMessage sends each response down one of two branches by msg.arg1: code 1 stores
 * the result in data and fills the views through setData, and code 2 is the result of a praise
 * request sent by netPaise when number is tapped. The shared field type holds the next action to
 * send and flips after each successful praise, and data must be loaded before praise results or
 * profile taps have any effect.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.circlev4.entity.BaseWhoCommentEntity;
import com.elrevio.coin.circlev4.entity.WhoCommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

/**
 * 点评详情
 */
public class Activity_CommentDatils extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;


    RoundedImageView dRvIcon;
    TextView dName;
    TextView dCompany;
    TextView dPostion;
    RoundedImageView rvIcon;
    TextView name;
    TextView desc;
    TextView number;

    /**
     * Id of the logged-in user from preferences, 0 when none is stored.
     */
    private int uid;
    /**
     * Comment id from the launching intent, 0 when the extra is absent.
     */
    private int id;
    private RequestManager rv;
    /**
     * Stays null until a code 1 response parses with code 0, and the praise branch and the rv_icon
     * tap both check for that.
     */
    private WhoCommentEntity data;
    /**
     * type 1 点赞
     * type 2 取消点赞
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored intent is replaced: nothing here reads id again or reloads the detail.
        this.setIntent(intent);
    }

    @Override
    public void onMessage(Message msg) {
        // The progress dialog is closed for both response kinds, whether they succeed or fail.
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog();
        }
        // arg1 matches the code given to sendRequest: 1 from init for the detail, 2 from netPaise
        // for praise.
        if (msg.arg1 == 1) {
            BaseWhoCommentEntity person = ParseJson.getPerson(BaseWhoCommentEntity.class, (String) msg.obj);
            // person is null when parsing fails, and a non-zero code is a server-side failure:
            // both show the same toast.
            if (person != null && person.getCode() == 0) {
                data = person.getResult();
                setData();
            } else {
                ToastUtils.show("服务器或网络错误!");
            }
        } else if (msg.arg1 == 2) {
            CommentEntity person = ParseJson.getPerson(CommentEntity.class, (String) msg.obj);
            if (person != null && person.getCode() == 0) {
                // A praise result that arrives before the detail loaded has no count to update, so
                // it is dropped.
                if (data == null) {
                    return;
                }
                // Worked example: with a count of 5, a successful like (type 1) shows 6, and a
                // successful cancel (type 2) shows 4.
                int praiseNum = 0;
                if (type == 1) {
                    praiseNum = data.getPraiseNum() + 1;
                } else {
                    praiseNum = data.getPraiseNum() - 1;
                }
                data.setPraiseNum(praiseNum);
                number.setText("有用 " + praiseNum);
                ToastUtils.show(type == 1 ? "点赞成功" : " 取消点赞成功");
                // The icons match setData: mDrawable after a like and mEnableDrawable after a
                // cancel.
                number.setCompoundDrawablesRelativeWithIntrinsicBounds(type == 1 ? mDrawable : mEnableDrawable, null, null, null);
                // type flips so the next tap sends the opposite action; on failure it stays as it
                // was, so a retry repeats the same action.
                type = type == 1 ? 2 : 1;
            } else {
                ToastUtils.show(type == 1 ? "点赞失败" : " 取消点赞失败");
            }
        }
    }

    /**
     * mDrawable is the praised-state icon and mEnableDrawable the not-praised one, as setData and
     * the praise branch choose them.
     */
    private Drawable mDrawable;
    private Drawable mEnableDrawable;

    @Override
    protected void init() {
        uid = PreferencesUtil.getInt("user_id", 0);
        id = getIntent().getIntExtra("id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("点评详情");
        rv = Glide.with(this);
        // Both icons are loaded before the detail request is sent, so setData and the praise
        // branch find them set.
        mDrawable = this.getResources().getDrawable(R.mipmap.icon_report_theme);
        mEnableDrawable = this.getResources().getDrawable(R.mipmap.icon_like_selected);
        // Request code 1 with the dialog shown; its response is handled by the arg1 == 1 branch of
        // onMessage.
        sendRequest("UserInfo/selectCommentDetail", MapUtils.CommentDatils(id, uid), 1, true);
    }

    private void setData() {
        // page_bkimage serves as the placeholder image for both avatars.
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, dRvIcon, data.getSelfHead());
        dName.setText(Utils.returnStr(data.getSelfName()));
        dCompany.setText(Utils.returnStr(data.getCompany()));
        dPostion.setText(Utils.returnStr(data.getPositionName()));
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, rvIcon, data.getCreateUserHead());
        name.setText(Utils.returnStr(data.getCreateUserName()));
        desc.setText(Utils.returnStr(data.getComment()));
        number.setText("有用 " + data.getPraiseNum());
        // An isPraise of 0 means the user has not praised yet, so the next tap sends type 1
        // (like); any other value sets type 2 (cancel).
        if (data.getIsPraise() == 0) {
            type = 1;
            number.setCompoundDrawablesRelativeWithIntrinsicBounds(mEnableDrawable, null, null, null);
        } else {
            type = 2;
            number.setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable, null, null, null);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.item_who_comment;
    }

    /**
     * Handles the taps the binder forwards: back closes the screen, number toggles praise, and
     * rv_icon opens the author's profile.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.number:
                netPaise();
                break;
            case R.id.rv_icon:
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(this, Activity_Personal.class);
                // data is null until the detail request succeeds, so a tap here before then, or
                // after a failed load, is ignored; getCreateUser is parsed into an Integer.
                intent.putExtra("uid", Integer.valueOf(data.getCreateUser()));
                startActivity(intent);
                break;
        }
    }

    private void netPaise() {
        // Sends uid, the comment id and the current type as request code 2 with the dialog shown.
        sendRequest("UserInfo/addCommentPraise", MapUtils.FriendPraise(uid, id, type), 2, true);
    }
}
