/*
 * Shows one comment, taken from the "acomment" intent extra, as a list header with its replies
 * paged beneath it. From this screen the user can reply to, like, delete or report that comment.
 * init wires the views and starts the first load. Pull-to-refresh and load-more post message codes
 * that onMessage turns into a page reset or increment before calling loadComments, and addComments
 * then either replaces or appends the result. Tapping a reply switches to reply-to-person mode,
 * and sending posts through ReplyCommentSender and reloads page 1. Like, delete and report act on
 * the header comment through their task classes and announce changes on the EventBus.
 */
package com.elrevio.coin.group.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.circlev4.entity.InforCommentsVos;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.group.adapter.CommentDetailAdapter;
import com.elrevio.coin.group.entity.CommentListEntity;
import com.elrevio.coin.group.entity.DetailCommentEntity;
import com.elrevio.coin.group.event.CommentChangeEvent;
import com.elrevio.coin.group.event.CommentRefreshEvent;
import com.elrevio.coin.group.request.CommentListTask;
import com.elrevio.coin.group.request.DeleteCommentTask;
import com.elrevio.coin.group.request.PraiseCommentTask;
import com.elrevio.coin.group.request.ReplyCommentSender;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityGroupComment extends BaseActivity implements ICommonClickCallBack<InforCommentsVos> {

    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.comment_nodata_imageview)
    ImageView commentNodataImageview;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodataLinear;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tvcomment)
    EditText tvcomment;
    @Bind(R.id.comment_loadingview)
    RelativeLayout commentLoadingview;
    @Bind(R.id.refreslayout)
    SmartRefreshLayout refreslayout;
    private InputMethodManager inputMethodManager;
    private View headerView;
    private RoundedImageView headImage;
    private TextView nameText;
    private TextView praiseText;
    private TextView dateText;
    private int informationId;
    private RequestManager requestManager;
    /**
     * One-based page index sent with each load of 10 replies; it is set to 1 to replace the list
     * and incremented to append.
     */
    private int page = 1;
    private CommentDetailAdapter commentAdapter;
    private InforCommentsVos inforComments = new InforCommentsVos();
    private DetailCommentEntity commentDetail;
    /**
     * Kept in step with the adapter's contents: both are cleared on page 1 and both receive the
     * same items.
     */
    private List<CommentListEntity> comments = new ArrayList<>();

    /**
     * The reply picked by an item tap. It is read only when replyType is 2, and only that tap sets
     * replyType to 2, so it is assigned before use.
     */
    private CommentListEntity replyTarget;
    /**
     * 回复类型 1：回复整个评论，2：回复评论的人
     */
    int replyType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click bindings through the generated
        // ActivityGroupComment$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.group_comment_back;
    }

    @Override
    protected void init() {
        // getExtras() is dereferenced directly, so the launching intent must carry a
        // DetailCommentEntity under "acomment".
        commentDetail = (DetailCommentEntity) getIntent().getExtras().getSerializable("acomment");
        informationId = getIntent().getIntExtra("information_id", 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentFreamentBack.setVisibility(View.VISIBLE);
        requestManager = Glide.with(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.head_comment_group_back, null);
        commentNodataImageview.setImageDrawable(getResources().getDrawable(R.mipmap.m2));
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        // The header is inflated without a parent and added as non-selectable. It scrolls with the
        // replies and shifts every adapter position by one.
        listview.addHeaderView(headerView, null, false);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more posts code 1, which onMessage handles by advancing page and appending.
                handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that addComments sets on a short page, so
                // load-more works again after a refresh; code 0 then reloads from page 1.
                refreshLayout.resetNoMoreData();
                handler.obtainMessage(0).sendToTarget();
            }
        });
        // Header fields must be found before fillHeader and bindHeaderListeners use them, and the
        // adapter must exist before loadComments delivers into it.
        initHeaderViews();
        commentAdapter = new CommentDetailAdapter(this, R.layout.item_comment_detail, comments);
        listview.setAdapter(commentAdapter);
        fillHeader(commentDetail);
        loadComments(false);
        bindHeaderListeners();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                replyType = 2;
                // Clears the input before the hint switches to the chosen reviewer.
                tvcomment.setText("".toCharArray(), 0, "".length());
                // the list has one header view, so adapter positions are shifted by one
                replyTarget = commentAdapter.getData().get(position - 1);
                tvcomment.setHint("回复：" + replyTarget.getReviewersName());
                showKeyboard(tvcomment);
            }
        });
    }

    public void showKeyboard(EditText editText) {
        // requestFocus fails on a view that cannot take focus, so focusability is enabled first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    private void initHeaderViews() {
        headImage = (RoundedImageView) headerView.findViewById(R.id.rniv_person_eva);
        nameText = (TextView) headerView.findViewById(R.id.tv_person_eva_name);
        praiseText = (TextView) headerView.findViewById(R.id.praise);
        dateText = (TextView) headerView.findViewById(R.id.tv_person_eva_date);
        headerView.findViewById(R.id.essence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two flags are always opposites: message status 0 passes false then true, and
                // any other status passes true then false.
                DialogWindowUtils.showDeteleDialog(commentDetail.getMessageStatus() != 0, commentDetail.getMessageStatus() == 0,
                        ActivityGroupComment.this, new IDialog() {
                            @Override
                            public void cancelButton(int vid) {

                            }

                            @Override
                            public void sureButton(int vid) {
                                switch (vid) {
                                    case R.id.tv_delete:
                                        // Any result from the delete task posts
                                        // CommentRefreshEvent and closes this screen.
                                        new DeleteCommentTask().deleteComment(ActivityGroupComment.this, commentDetail.getId(), new DeleteCommentTask.OnDeleteListener() {
                                            @Override
                                            public void onDeleted(int result) {
                                                EventBus.getDefault().post(new CommentRefreshEvent());
                                                finish();
                                            }
                                        });
                                        break;
                                    case R.id.tv_report:
                                        // Builds the report payload from the header comment's id,
                                        // text and photo, tags it with type 4, and opens
                                        // Activity_Report.
                                        ToPicEntity entity = new ToPicEntity();
                                        entity.setId(commentDetail.getId());
                                        entity.setContent(commentDetail.getContent());
                                        entity.setHeadUrl(commentDetail.getPhoto());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("toPic", entity);
                                        bundle.putInt("type", 4);
                                        IntentUtils.getIntentBundle(ActivityGroupComment.this, Activity_Report.class, bundle);
                                        break;
                                }
                            }
                        });
            }
        });

        praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PraiseCommentTask().praise(ActivityGroupComment.this, commentDetail.getId(), new PraiseCommentTask.OnPraiseListener() {
                    @Override
                    public void onPraiseResult(int vid) {
                        // Result 1 marks the comment liked and raises the count, so 5 becomes 6.
                        // Result 2 unlikes it and lowers the count. Other results change nothing,
                        // and both handled branches post CommentChangeEvent.
                        if (vid == 1) {
                            EventBus.getDefault().post(new CommentChangeEvent());
                            praiseText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected),
                                    null, null, null);
                            commentDetail.setPraiseNum(commentDetail.getPraiseNum() + 1);
                            commentDetail.setPraise(1);
                            praiseText.setText(commentDetail.getPraiseNum() + "");
                        } else if (vid == 2) {
                            EventBus.getDefault().post(new CommentChangeEvent());
                            praiseText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like), null, null, null);
                            commentDetail.setPraiseNum(commentDetail.getPraiseNum() - 1);
                            commentDetail.setPraise(0);
                            praiseText.setText(commentDetail.getPraiseNum() + "");
                        }
                    }
                });
            }
        });
    }

    private void bindHeaderListeners() {
        // Avatar and name taps go to the same onClick dispatcher as the bound buttons, which acts
        // only on the ids in its switch.
        headImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    @OnClick({R.id.comment_freament_back, R.id.tvcomment, R.id.send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.tvcomment:
                // Tapping the input switches back to replying to the whole comment.
                replyType = 1;
                break;
            case R.id.send:
                // An empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(tvcomment.getText().toString())) {
                    ToastUtils.show("暂无可评论内容");
                    break;
                }
                // A reply to the whole comment sends 0 as the target user; a reply to a person
                // sends the chosen reply's reviewer id.
                new ReplyCommentSender().send(this, commentDetail.getId(), uid, replyType == 1 ? 0 : replyTarget.getReviewersId(),
                tvcomment.getText().toString(), new ReplyCommentSender.SendCallback() {
                    @Override
                    public void onSent() {
                        tvcomment.setText("".toCharArray(), 0, "".length());
                        tvcomment.setHint("评论~");
                        hideKeyboard(tvcomment);
                        // Resetting page to 1 makes addComments replace the list, so the new reply
                        // appears with the first page; passing true shows the task's progress
                        // indicator.
                        page = 1;
                        loadComments(true);
                    }
                });
                break;
        }
    }

    public void hideKeyboard(EditText editText) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the input's window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Code 0 restarts at page 1, code 1 loads the next page, and code 2 only hides the loading
        // overlay.
        switch (msg.what) {
            case 0:
                page = 1;
                loadComments(false);
                break;
            case 1:
                page += 1;
                loadComments(false);
                break;
            case 2:
                commentLoadingview.setVisibility(View.GONE);
                break;
        }
        // Runs after every code, so both pull indicators close once a message is handled.
        finishRefresh();
    }

    private void finishRefresh() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    @Override
    public void click(View v, InforCommentsVos inforComments, int position) {
        // Keeps the item passed by the adapter callback; the switch has no cases, so nothing else
        // happens.
        this.inforComments = inforComments;
        switch (v.getId()) {

        }
    }

    private void fillHeader(DetailCommentEntity infomationData) {
        // Glide loads the photo, caching the source data on disk, with no fade and a placeholder
        // until the image arrives.
        requestManager.load(infomationData.getPhoto())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).dontAnimate()
                        .placeholder(R.mipmap.page_bkimage)).into(headImage);
        nameText.setText(infomationData.getUsername());
        dateText.setText(infomationData.getCreateDate());
        praiseText.setText(infomationData.getPraiseNum() + "");
        // isPraise() of 1 shows the liked icon; any other value shows the plain one.
        if (infomationData.isPraise() == 1) {
            praiseText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected), null, null, null);
        } else {
            praiseText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like), null, null, null);
        }
    }

    private void addComments(List<CommentListEntity> result) {
        // A page shorter than 10 means there are no more pages, so load-more is turned off. For
        // example, page 3 returning 4 replies appends them and stops further loading.
        if (result.size() < 10) {
            refreslayout.setLoadmoreFinished(true);
        }
        // On page 1 both lists are emptied first, so the result replaces the old replies instead
        // of being appended.
        if (page == 1) {
            comments.clear();
            commentAdapter.clear();
        }
        comments.addAll(result);
        commentAdapter.addAll(result);
    }

    private void loadComments(boolean showProgress) {
        // Requests the current page with a size of 10. showProgress goes straight to the task and
        // is true only after a reply is sent.
        new CommentListTask().load(showProgress, this, commentDetail.getId(), page, 10, new CommentListTask.OnLoadListener() {
            @Override
            public void onLoaded(List<CommentListEntity> result) {
                // The overlay is hidden on success and on failure alike; a failure leaves the list
                // unchanged.
                commentLoadingview.setVisibility(View.GONE);
                addComments(result);
                // The count shown is the number of replies this load returned, not the accumulated
                // total.
                commentFreamentText.setText(result.size() + "条回复");
            }

            @Override
            public void onFailed() {
                commentLoadingview.setVisibility(View.GONE);
            }
        });
    }

}
