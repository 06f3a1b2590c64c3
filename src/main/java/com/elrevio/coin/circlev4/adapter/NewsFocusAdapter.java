/*
 * Binds news rows with a title, publish time, comment count and a banner image sized to the
 * screen, and supports a multi-select edit mode. setEditState shows or hides each row's checkbox.
 * isCollection additionally shifts the detail area's margins while editing. Each bind reads the
 * checkbox state from the entity's isCheck.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.NewsFocusEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.hyphenate.easeui.utils.EaseTimeUtils;

import java.util.List;

public class NewsFocusAdapter extends CommonAdapter<NewsFocusEntity> {

    private Context mContext;
    public boolean isEdit = false; //是否是编辑状态，即是否显示出复选框，默认是否
    /**
     * Margins are adjusted only when this is true; otherwise the layout's own margins are left
     * untouched.
     */
    private boolean isCollection = false;

    public NewsFocusAdapter(Context context, int layoutId, List<NewsFocusEntity> datas) {

        super(context, layoutId, datas);
        this.mContext = context;

    }

    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsFocusEntity item, int position) {
        helper.setText(R.id.news_title, item.getTitle());
        // Both branches use getNewChatTime. Only the placement differs: a "发布于" prefix for today,
        // a "发布" suffix otherwise.
        String time = EaseTimeUtils.isToday(item.getPublishtime()) ? "发布于" + EaseTimeUtils.getNewChatTime(item.getPublishtime()) : EaseTimeUtils.getNewChatTime(item.getPublishtime()) + "发布";
        helper.setText(R.id.publish_time, time);
        helper.setText(R.id.publish_comment, item.getCommentsCount() + "条评论");
        helper.setImageUrl(R.mipmap.default_banner, R.id.iv_news, item.getImgUrl());

        int width = ScreenUtil.getInstance(mContext).getScreenWidth();
        // The image is full screen width and half as tall, so a 1080-pixel-wide screen gives 1080
        // by 540.
        helper.setViewHandW(R.id.iv_news, ScreenUtil.getInstance(mContext).getScreenWidth(), width / 2);
        //是否显示复选框
        helper.setVisible(R.id.checkBox, isEdit ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.ll_detail).getLayoutParams();
        if (isCollection) {
            // While editing, the detail area gains a dimen15 left margin and a negative dimen15
            // right margin, which shifts it right by that amount to make room for the checkbox.
            // Outside edit mode both margins are zero.
            params.rightMargin = isEdit ? -ResourceUtils.getDimenById(R.dimen.dimen15) : 0;
            params.leftMargin = isEdit ? ResourceUtils.getDimenById(R.dimen.dimen15) : 0;
        }


        // Set in both branches on every bind because recycled views would otherwise keep another
        // row's check state.
        if(item.isCheck()) {
            helper.setChecked(R.id.checkBox, true);//选中
        }else {
            helper.setChecked(R.id.checkBox, false);//不选中
        }

    }

    public void isCollection(boolean flag) {
        isCollection = flag;
    }

}
