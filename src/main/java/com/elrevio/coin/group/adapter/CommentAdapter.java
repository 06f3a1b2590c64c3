/*
 * Binds each course comment to a recycler row with its avatar, name, date, text and praise count
 * and icon, and nests a ListView of the replies the comment carries. A reply tap posts a
 * CommentSelectEvent on the default EventBus holding that reply and its comment. The 共N条回复 link
 * shows only past two replies and opens ActivityGroupComment with the whole comment in a Bundle
 * under acomment.
 */
package com.elrevio.coin.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.group.activity.ActivityGroupComment;
import com.elrevio.coin.group.entity.CommentListEntity;
import com.elrevio.coin.group.entity.DetailCommentEntity;
import com.elrevio.coin.group.event.CommentSelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程留言列表: each comment with its first two replies under it. Tapping a reply asks the course
 * page (CommentSelectEvent) to reply to its author; "共N条回复" opens the comment with all its
 * replies.
 */
public class CommentAdapter extends CommonRecyclerAdapter<DetailCommentEntity> {

    public CommentAdapter(Context context, int layoutResId, List<DetailCommentEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final DetailCommentEntity item, int position) {
        helper.setImageUrl(R.mipmap.page_bkimage, R.id.rniv_person_eva, item.getPhoto());
        helper.setText(R.id.tv_person_eva_name, item.getUsername());
        helper.setText(R.id.tv_person_eva_date, item.getCreateDate());
        helper.setText(R.id.tv_business_eva_context, item.getContent());
        helper.setText(R.id.praise, String.valueOf(item.getPraiseNum()));
        // Only 1 counts as praised.
        helper.setDrawablesRelative(R.id.praise, ResourceUtils.getDrawablebyId(item.isPraise() == 1
                ? R.mipmap.icon_like_selected : R.mipmap.icon_like), null, null, null);
        // A null reply list becomes an empty one, so the size checks and the nested adapter never
        // see null; the listener below reads this same list, so its positions match the rows.
        final List<CommentListEntity> replies = item.getCommentList() == null
                ? new ArrayList<CommentListEntity>() : item.getCommentList();
        helper.setVisible(R.id.lreply, replies.size() > 0 ? View.VISIBLE : View.GONE);
        ListView replyList = helper.getView(R.id.no_scroll_list_reply);
        // A new adapter is set on each bind, since the row may be reused for another comment.
        replyList.setAdapter(new GroupCommentReplayAdapter(context, replies));
        replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                EventBus.getDefault().post(new CommentSelectEvent(replies.get(pos), item));
            }
        });
        // The preview holds two replies; the count link shows when the comment has more.
        int replyNum = Math.max(item.getCommentNum(), replies.size());
        // For example, commentNum 5 with two replies loaded gives 5 and shows 共5条回复>; commentNum 0
        // with three loaded gives 3; two or fewer hides the link, though its text is still set.
        helper.setVisible(R.id.reply_comment, replyNum > 2 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.reply_comment, "共" + replyNum + "条回复>");
        helper.setOnClickListener(R.id.reply_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("acomment", item);
                // The cast needs context to be an Activity; the comment travels whole in the
                // bundle, so DetailCommentEntity has to be Serializable.
                IntentUtils.getIntentBundle((Activity) context, ActivityGroupComment.class, bundle);
            }
        });
    }
}
