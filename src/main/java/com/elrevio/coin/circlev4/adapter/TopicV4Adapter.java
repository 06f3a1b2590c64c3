/*
 * Binds ToPicEntity rows for a topic's list in one of two modes chosen by setType: comment rows
 * (avatar, name, date, text, identity label, nested replies, praise count) or a compact
 * avatar-and-name row used for praise, reward and share. When the adapter holds exactly one item
 * flagged no-data, both getLayoutResId and onUpdate switch to a placeholder sized to the screen
 * width and mNoDataHigth. Row clicks are not handled here but passed to the ITopic set by
 * itemClickCall with an action code, so itemClickCall must be called before any click, as the
 * handlers call itopcall without a null check.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.CircleCommentReplayAdapter;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.interf.ITopic;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicV4Adapter extends CommonAdapter<com.elrevio.coin.better.entity.ToPicEntity> {


    /**
     * Values for setType; praise, reward and share share the same row layout and binder, and only
     * cComent gets the full comment row.
     */
    public static final int cComent = 0;
    public static final int cParise = 1;
    public static final int cReward = 2;
    public static final int cShare = 3;

    private Context context;
    private Drawable blue;
    /**
     * Height passed with the screen width to size the no-data view; it stays 0 until
     * setmNoDataHigth is called.
     */
    public int mNoDataHigth;
    private Drawable gray;

    public void setmNoDataHigth(int mNoDataHigth) {
        this.mNoDataHigth = mNoDataHigth;
    }

    public TopicV4Adapter(Context ctx, int layoutId) {
        super(ctx, layoutId);
        context = ctx;
        // Both praise icons are loaded once here and reused for every comment row instead of per
        // bind.
        blue = context.getResources().getDrawable(R.mipmap.icon_like_selected);
        gray = context.getResources().getDrawable(R.mipmap.icon_like);
    }

    /**
     * 点赞 评论 转发 回调
     */
    public void itemClickCall(ITopic showCommentDialog) {
        itopcall = showCommentDialog;
    }

    /**
     * Defaults to 0, which equals cComent, so an adapter never given setType shows comment rows.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutResId(com.elrevio.coin.better.entity.ToPicEntity item, int position) {
        // The placeholder is used only when the list has exactly one item and that item is flagged
        // no-data; a no-data item among others gets the normal layout.
        if (getCount() == 1) {
            if (item.isNoData()) {

                return R.layout.comment_ui_nodata;
            }
        }
        switch (type) {
            case cComent:
                return R.layout.item_circle_comment;
            case cParise:
            case cReward:
            case cShare:
                return R.layout.item_praise;
            default:
                return R.layout.item_circle_comment;
        }
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, com.elrevio.coin.better.entity.ToPicEntity item, int position) {
        // Same test as getLayoutResId, so the binder touches empty_view only when the placeholder
        // layout was inflated.
        if (getCount() == 1) {
            if (item.isNoData()) {
                helper.setVisible(R.id.empty_view, View.VISIBLE);
                helper.setViewHandW(R.id.empty_view, ScreenUtil.getInstance(context).getScreenWidth(), mNoDataHigth);
                return;
            }
        }
        switch (type) {
            case cComent:
                setComment(item, helper);
                break;
            case cParise:
            case cReward:
            case cShare:
                setParise(item, helper, position);
                break;
            default:
                break;
        }
    }

    /**
     * Receiver for every click code sent by the row handlers; stays null until itemClickCall sets
     * it.
     */
    ITopic itopcall;

    private void setComment(final com.elrevio.coin.better.entity.ToPicEntity item, final BaseAdapterHelper helper) {
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.rniv_person_eva, item.getHeadUrl());
        helper.setText(R.id.tv_person_eva_name, item.getRealName());
        helper.setText(R.id.tv_person_eva_date, item.getCreateDateText());
        helper.setText(R.id.tv_business_eva_context, item.getContent());
        helper.setText(R.id.circle_identity, Utils.returnStr(item.getFansName()));
        // Hidden when fansName is null or empty; the text set just above goes through
        // Utils.returnStr either way.
        helper.setVisible(R.id.circle_identity, TextUtils.isEmpty(item.getFansName()) ? View.GONE : View.VISIBLE);
        helper.setOnClickListener(R.id.lClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A null reply list is replaced by an empty one stored back on the item, so later appends
        // through getReplyComment find a list to add to.
        List<com.elrevio.coin.better.entity.ToPicEntity> replyList = item.getReplies();
        if (replyList == null) {
            replyList = new ArrayList<>();
            item.setReplies(replyList);
        }
        if (replyList != null && replyList.size() > 0) {
            helper.setVisible(R.id.lreply, View.VISIBLE);
            // For 3 replies the label reads "共3条回复>"; a fresh CircleCommentReplayAdapter over the
            // item's own list is set on every bind.
            helper.setText(R.id.reply_comment, "共" + replyList.size() + "条回复>");
            helper.setVisible(R.id.reply_comment, View.VISIBLE);
            CircleCommentReplayAdapter adapter = new CircleCommentReplayAdapter(context, replyList);
            NoScrollListView lv = (NoScrollListView) helper.getView(R.id.no_scroll_list_reply);
            lv.setAdapter(adapter);

        } else {
            helper.setVisible(R.id.lreply, View.GONE);
        }
        // Only the value 1 shows the selected icon; any other value shows the plain one.
        if (item.getIsPraise() == 1) {
            ((TextView) helper.getView(R.id.praise)).setCompoundDrawablesRelativeWithIntrinsicBounds(blue, null, null, null);
        } else {
            ((TextView) helper.getView(R.id.praise)).setCompoundDrawablesRelativeWithIntrinsicBounds(gray, null, null, null);
        }
        helper.setText(R.id.praise, String.valueOf(item.getPraiseNum()));

        helper.setOnClickListener(R.id.reply_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 is sent for the reply label; the position is read from the helper when
                // the click happens, not when the row was bound.
                itopcall.clickForitem(item, 3, v, helper.getPosition());

            }

        });
        helper.setOnClickListener(R.id.praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 for the praise view.
                itopcall.clickForitem(item, 4, v, helper.getPosition());

            }

        });
        helper.setOnClickListener(R.id.essence, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 6 for the essence view.
                itopcall.clickForitem(item, 6, v, helper.getPosition());

            }

        });
        helper.setOnClickListener(R.id.rniv_person_eva, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void setParise(final com.elrevio.coin.better.entity.ToPicEntity item, BaseAdapterHelper helper, final int position) {
        helper.setText(R.id.tv_name, Utils.returnStr(item.getRealName()));
        helper.setImageUrl(R.mipmap.page_bkimage, R.id.iv_head, item.getHeadUrl());

        helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5, with the position captured when this row was bound.
                itopcall.clickForitem(item, 5, v, position);
            }

        });
    }


    /**
     * Appends the comment at the end of mTopic's replies (index equals size). The list must be
     * non-null, which setComment guarantees for rows it has bound. No refresh is triggered, so the
     * new reply appears on the next rebind.
     */
    public void getReplyComment(ToPicEntity comment, ToPicEntity mTopic) {
        List<ToPicEntity> replyList = mTopic.getReplies();
        int index = replyList.size();
        replyList.add(index, comment);
    }
}
