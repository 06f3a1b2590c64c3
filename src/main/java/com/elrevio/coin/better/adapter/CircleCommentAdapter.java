/*
 * Shows a circle's comment list in a RecyclerView that has one extra footer row for the pull-up
 * load-more state. Each position before the last binds a comment from toPics. That binding covers
 * the avatar, texts, praise icon and count, and a nested reply list. The final position binds the
 * footer, whose text follows the static mLoadMoreStatus that changeMoreStatus sets. Taps on a
 * comment's reply link, open area, avatar or name all go to the shared ICommonClickCallBack with
 * that comment's entity. getReplyComment appends a reply to a comment's list and depends on
 * onBindViewHolder having replaced a null reply list.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.CircleProgressBar;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子评论列表，末尾带加载更多的 footer
 */
public class CircleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public static final int PULLUP_LOAD_MORE = 3;
    /**
     * Static, so every instance of this adapter shares one footer state. The starting value 0
     * matches no case in the footer switch, so the footer keeps its layout text until
     * changeMoreStatus runs.
     */
    public static int mLoadMoreStatus = 0;
    private LayoutInflater flater;
    private Context context;
    private RequestManager request;
    private ICommonClickCallBack<ToPicEntity> iCallBack;
    private List<ToPicEntity> toPics;
    private Drawable blue, gray;


    public CircleCommentAdapter(Context context, ICommonClickCallBack<ToPicEntity> iCallBack, List<ToPicEntity> list) {
        this.flater = LayoutInflater.from(context);
        this.iCallBack = iCallBack;
        this.request = Glide.with(context);
        this.context = context;
        this.toPics = list;
        // The drawable from icon_like goes in blue and the one from icon_like_selected goes in
        // gray; the praise branch in onBindViewHolder picks between these two fields.
        blue = context.getResources().getDrawable(R.mipmap.icon_like);
        gray = context.getResources().getDrawable(R.mipmap.icon_like_selected);
    }

    @Override
    public int getItemCount() {
        // One slot more than the data, for the footer. For example, 3 comments give 4 positions,
        // where 0 to 2 are comments and 3 is the footer. An empty list gives a single footer row.
        return toPics.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, so comment positions map straight to indexes in
        // toPics.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = flater.inflate(R.layout.item_circle_comment, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = flater.inflate(R.layout.listview_footer, parent, false);
            return new FootViewHolder(view);
        }
        // getItemViewType returns only TYPE_ITEM or TYPE_FOOTER, so both branches above cover
        // every type it produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            // position is smaller than toPics.size() here, because only the final position creates
            // a FootViewHolder.
            ToPicEntity toPic = toPics.get(position);
            BitmapUtils.loadImg(context, R.mipmap.page_bkimage, item.rnivPersonEva, toPic.getHeadUrl());
            item.tvPersonEvaName.setText(toPic.getRealName());
            item.tvPersonEvaDate.setText(toPic.getCreateDateText());
            item.tvBusinessEvaContext.setText(toPic.getContent());
            List<ToPicEntity> countReplies = toPic.getReplies();
            // countReplies still holds the old null, so this bind hides the reply area. The entity
            // itself now carries an empty list, which getReplyComment can append to.
            if (countReplies == null) {//保证回复列表不为空，便于之后追加回复
                List<ToPicEntity> temp = new ArrayList<>();
                toPic.setReplies(temp);
            }
            if (countReplies != null && countReplies.size() > 0) {
                item.lreply.setVisibility(View.VISIBLE);
                item.replyComment.setText("共" + countReplies.size() + "条回复>");
                item.replyComment.setVisibility(View.VISIBLE);
                // A new reply adapter is built on every bind. CircleCommentReplayAdapter caps its
                // rows at two, while the text above shows the full count; for example, 5 replies
                // show 2 rows and "共5条回复>".
                CircleCommentReplayAdapter adapter = new CircleCommentReplayAdapter(context, countReplies);
                item.noScrollListReply.setAdapter(adapter);
            } else {
                item.lreply.setVisibility(View.GONE);
            }
            // Only an isPraise value of exactly 1 picks blue; any other value picks gray.
            if (toPic.getIsPraise() == 1) {
                item.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(blue, null, null, null);
            } else {
                item.praise.setCompoundDrawablesRelativeWithIntrinsicBounds(gray, null, null, null);
            }
            item.praise.setText(String.valueOf(toPic.getPraiseNum()));
            // All four views get the same comment and the code 0, so a receiver that needs to know
            // which one was tapped must look at the View it is handed.
            item.replyComment.setOnClickListener(new MyClick(toPic));
            item.open.setOnClickListener(new MyClick(toPic));
            item.rnivPersonEva.setOnClickListener(new MyClick(toPic));
            item.tvPersonEvaName.setOnClickListener(new MyClick(toPic));
            // Hides the divider under the last comment only; with 3 comments, position 2 hides it
            // and positions 0 and 1 show it. Because holders are reused, the visible case must be
            // set as well.
            if (position == toPics.size() - 1) {
                item.lineItemAdapter.setVisibility(View.GONE);
            } else {
                item.lineItemAdapter.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder item = (FootViewHolder) holder;
            // Reads the shared static status on every footer bind, so a changeMoreStatus call on
            // any instance changes this footer's text on its next bind.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    item.pullToRefreshLoadmoreText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    item.pullToRefreshLoadmoreText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    item.mCircleProgressBar.setVisibility(View.GONE);
                    item.pullToRefreshLoadmoreText.setText("暂无更多数据");
                    break;
            }
        }
    }

    /**
     * 把回复追加到评论的回复列表末尾
     */
    public void getReplyComment(ToPicEntity replay, ToPicEntity item) {
        List<ToPicEntity> subComment = item.getReplies();
        // Adding at index size() appends to the end. The list must be non-null, which
        // onBindViewHolder ensures once the comment has been bound. Nothing here notifies the
        // adapter, so the new reply shows only after a later refresh.
        subComment.add(subComment.size(), replay);
    }

    /**
     * 设置上拉加载的状态
     *
     * @param loadMoreStatus 1.正加载更多 2.暂无更多数据 3.上拉加载更多
     */
    public void changeMoreStatus(int loadMoreStatus) {
        // notifyDataSetChanged rebinds every row, footer included, so the footer picks up the new
        // status.
        mLoadMoreStatus = loadMoreStatus;
        notifyDataSetChanged();
    }


    /**
     * Fields are filled by ButterKnife in the constructor through
     * CircleCommentAdapter$ItemViewHolder$$ViewBinder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView rnivPersonEva;
        TextView tvPersonEvaName;
        TextView tvPersonEvaDate;
        TextView praise;
        TextView tvBusinessEvaContext;
        NoScrollListView noScrollListReply;
        TextView replyComment;
        LinearLayout lreply;
        LinearLayout open;
        View lineItemAdapter;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    static class FootViewHolder extends RecyclerView.ViewHolder {
        CircleProgressBar mCircleProgressBar;
        TextView pullToRefreshLoadmoreText;
        LinearLayout llFooterComment;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Keeps the comment it was built for, so each listener reports the entity of the row that was
     * bound when it was set.
     */
    class MyClick implements View.OnClickListener {
        private ToPicEntity toPic;

        public MyClick(ToPicEntity toPic) {
            this.toPic = toPic;
        }

        @Override
        public void onClick(View v) {
            iCallBack.click(v, toPic, 0);
        }
    }
}
