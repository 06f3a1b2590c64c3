/*
 * Shows one news comment with its paged list of replies, and lets the user like that comment and
 * post replies. init reads the comment from the intent extras, fills a list header with it, wires
 * pull-to-refresh and load-more to handler messages, and requests page 1. Each request goes
 * through requestNet with a tag, 1 for the list and 2 for posting a reply. getData branches on
 * that tag, after first posting message 2 to clear the loading state. page is shared by refresh,
 * load-more and reply success. replyAcomment holds the comment that the next reply targets.
 */
package com.elrevio.coin.circlev4.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.view.InformationPraiseView;
import com.elrevio.coin.circlev4.adapter.AcommentNewsAdapter;
import com.elrevio.coin.circlev4.entity.BaseInforCommentEntity;
import com.elrevio.coin.circlev4.entity.BaseNewsCommentEntity;
import com.elrevio.coin.circlev4.entity.InforCommentsVos;
import com.elrevio.coin.circlev4.interf.CommentEvent;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.CommentDialog;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 资讯评论的二级评论页面
 * 用于显示，跟后台交互的过程
 */

public class ActivityANewscomment
        extends BaseActivity
        implements ICommonClickCallBack<InforCommentsVos> {

    private InputMethodManager imm;
    /**
     * The parent comment from the intent. Its id keys every list request and is handed to the
     * adapter.
     */
    private InforCommentsVos acomment;
    ImageView commentFreamentBack;//返回  关闭  
    TextView commentFreamentText;//文字  
    TextView commentFreamentRight;//右边文字
    ImageView commentFreamentEnd;//最末端的图片，
    ImageView commentNodataImageview;//空数据的图片展示
    TextView commentNodataTextview;//空数据展示的文字
    RoundTextView commentNodataButton;//刷新
    LinearLayout commentNodataLinear;//空数据展示的
    ListView listview;//帖子评论列表
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    private View headView;
    private TextView name;//头像旁边的名称名称
    private RoundedImageView imgHead;//头像
    private TextView praise;//点赞
    private TextView tvComment;//评论内容

    private AcommentNewsAdapter adapter;//list适配器
    private List<InforCommentsVos> acomments;//list数据

    /**
     * 1-based page index sent with a fixed page size of 10. Message 0 and a successful reply reset
     * it to 1, and message 1 increments it.
     */
    private int page = 1;
    private RequestManager manager;
    /**
     * Starts from the parent's comment count and grows by one after each successful reply. It is
     * shown in the title, for example 5 gives "5条回复".
     */
    private int commentCount;
    /**
     * Starts as an empty object and is replaced, either by acomment or by a clicked row, before
     * each reply dialog opens.
     */
    private InforCommentsVos replyAcomment;//回复对象
    /**
     * Falls back to 0 when the launching intent has no "information_id".
     */
    private int InformationId;


    public ActivityANewscomment() {
        replyAcomment = new InforCommentsVos();
        // The list must exist before init, which builds the adapter on this same instance and
        // later mutates it in setListData.
        acomments = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void init() {
        // The launching intent must carry extras with a serializable InforCommentsVos under
        // "acomment". Without it this line fails.
        acomment = (InforCommentsVos) getIntent().getExtras().getSerializable("acomment");

        commentCount = acomment.getCommentsCount();
        InformationId = getIntent().getIntExtra("information_id", 0);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(commentCount + "条回复");

        manager = Glide.with(ActivityANewscomment.this);

        headView = LayoutInflater.from(ActivityANewscomment.this).inflate(R.layout.head_comment_news_back, null);

        commentNodataButton.setText("刷新");
        commentNodataImageview.setImageDrawable(getResources().getDrawable(R.mipmap.default_bg_nocontent));


        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);

        // The header is added before setAdapter, which older ListView versions require. The false
        // argument makes the header row unselectable.
        listview.addHeaderView(headView, null, false);


        // Load-more posts message 1 and refresh posts message 0, and onMessage turns them into
        // page changes and a request. resetNoMoreData re-enables load-more after setListData
        // turned it off on a short page.
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.resetNoMoreData();
                handler.obtainMessage(0).sendToTarget();
            }
        });
        findViewById(R.id.lcomment).setVisibility(View.VISIBLE);

        // setView must run before setData and addListener, because both use the header views it
        // looks up.
        setView();

        adapter = new AcommentNewsAdapter(ActivityANewscomment.this, this, acomments);
        adapter.setId(acomment.getId());
        listview.setAdapter(adapter);

        setData(acomment);

        // The first load runs without a dialog. commentLoadingview stays visible until getData
        // posts message 2.
        requestNet(false);
        addListener();
    }

    private void setView() {
        imgHead = (RoundedImageView) headView.findViewById(R.id.imgHead);
        name = (TextView) headView.findViewById(R.id.name);
        praise = (TextView) headView.findViewById(R.id.praise);
        tvComment = (TextView) headView.findViewById(R.id.comment);

        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InformationPraiseView praiseView = new InformationPraiseView();
                // Sends 1 when the comment is already praised and 0 otherwise. The success handler
                // then toggles the local state.
                HashMap<String, String> params = praiseView.getParams(acomment.getId(),acomment.isPraise() == 1 ? 1 : 0);
                praiseView.commentPraise(ActivityANewscomment.this, params, new InformationPraiseView.PraiseListener() {
                    @Override
                    public void praiseSuccess() {
                        ToastUtils.show(acomment.isPraise() == 1 ? ResourceUtils.getStringById(R.string.cancel_praise) : ResourceUtils.getStringById(R.string.success_praise));
                        // The count is updated before the flag flips, because it reads the old
                        // flag. For example, praised with a count of 3 becomes a count of 2 with
                        // the flag at 0. Swapping the two lines would move the count the wrong
                        // way.
                        acomment.setPraiseCount(acomment.isPraise() == 1 ? acomment.getPraiseCount() - 1 : acomment.getPraiseCount() + 1);
                        acomment.setPraise(acomment.isPraise() == 1 ? 0 : 1);
                        // Posts a CommentEvent so other subscribers can refresh their copy of this
                        // comment.
                        EventBus.getDefault().post(new CommentEvent());
                        praise.setText("" + acomment.getPraiseCount());
                        // The icon is chosen by whether the count is above 0, the same rule
                        // setData uses.
                        if (acomment.getPraiseCount() > 0) {
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected), null, null, null);
                        }else {
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like), null, null, null);
                        }
                    }
                });
            }
        });
    }

    private void addListener() {
        imgHead.setOnClickListener(this);
        name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentFreamentBack:
                finish();
                break;
            // The bottom bar replies to the parent comment itself, whereas click replies to a list
            // row.
            case R.id.lcomment:
                replyAcomment = acomment;
                commentWindow();
                break;
        }
    }

    private void commentWindow() {
        // Builds the hint "回复<name>:" at 14 dip, because AbsoluteSizeSpan's second argument true
        // means dip units.
        String st = "回复" + replyAcomment.getCreateUserName() + ":";
        final SpannableString s = new SpannableString(st);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommentDialog dialog = new CommentDialog(ActivityANewscomment.this, R.style.custombootom);
        dialog.setReturnComment(new CommentDialog.returnComment() {
            @Override
            public void comment(String s) {
                // The lambda's s is the typed text and shadows the hint span s. pid is the target
                // comment's id and reviewersId is the current user. The response comes back
                // through getData under tag 2, with a dialog shown.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("pid", String.valueOf(replyAcomment.getId()));
                map.put("informationId", String.valueOf(InformationId));
                map.put("arguedId", String.valueOf(replyAcomment.getArguedId()));
                map.put("reviewersId", String.valueOf(uid));
                map.put("content", s);
                requestNet("information/addReComment", map, 2, true);
            }
        });
        dialog.show();
        dialog.setCommentHintText(new SpannableString(s));

        dialog.showKeybrod();
    }


    @Override
    public void onMessage(Message msg) {
        // Message 0 restarts from page 1 and message 1 advances to the next page. Message 2 is
        // posted from getData and clears the dialog and loading view.
        switch (msg.what) {
            case 0:
                page = 1;
                requestNet(false);
                break;
            case 1:
                page++;
                requestNet(false);
                break;
            case 2:
                netDialogUtils.DismissNetDalog();
                commentLoadingview.setVisibility(View.GONE);
                break;
        }
        // stopPull runs for every message. The pull indicator therefore ends as soon as a request
        // is sent, and again when its response arrives.
        stopPull();
    }

    private void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    @Override
    public void getData(String json, int identy, int whoSend) {
        // Drops responses that arrive after the activity was torn down.
        if (isDestory) {
            return;
        }
        // Posted for every response, including failures, so the dialog and loading view always
        // clear.
        handler.obtainMessage(2).sendToTarget();
        switch (identy) {
            // -1 is only logged. Any other nonzero identy falls through with nothing done.
            case -1:
                LogUtils.e(json);
                break;
            case 0:
                if (whoSend == 1) {
                    BaseNewsCommentEntity baseEntity = ParseJson.getPerson(BaseNewsCommentEntity.class, json);
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 0) {
                            // The list changes only on response code 0. A null parse result or
                            // another code leaves it as it was.
                            setListData(baseEntity.getResult().getInfoCommentsVos());
                        }
                    }
                } else if (whoSend == 2) {
                    BaseInforCommentEntity entity = ParseJson.getPerson(BaseInforCommentEntity.class, json);
                    if (entity != null) {//如果成功评论 就刷新
                        if (entity.getCode() == 0) {
                            // A successful reply reloads page 1 with a dialog, which makes
                            // setListData replace the list. The title count rises by one.
                            replyComment();

                            commentCount = commentCount + 1;
                            commentFreamentText.setText(commentCount + "条回复");
                        } else {
                            ToastUtils.show(entity.getMessage());
                        }
                    }

                } else if (whoSend == 3) {//点赞回调

                    BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, json);
                    if (baseEntity.getCode() == 0) {
                        // Sets the count to 0 when it is exactly 1 and to 1 otherwise, with the
                        // icon to match.
                        if (acomment.getPraiseCount() == 1){
                            acomment.setPraiseCount(0);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_like);
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                        }else {
                            acomment.setPraiseCount(1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_like_selected);
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
                        }
                        ToastUtils.show("操作成功！");
                    } else {
                        ToastUtils.show(baseEntity.getMessage());
                    }

                } else if (whoSend == 4) {

                    BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, json);
                    if (baseEntity.getCode() == 0) {
                        // Only redraws the list from its current data.
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("操作成功！");
                    } else {
                        ToastUtils.show(baseEntity.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_comment_back;
    }

    private void setData(InforCommentsVos acomment) {
        // Fills the header from the comment: avatar, with page_bkimage as the fallback image,
        // name, text, praise count and icon.
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, imgHead, acomment.getHeadImgUrl());
        name.setText(acomment.getCreateUserName());
        tvComment.setText(acomment.getContent());
        praise.setText("" + acomment.getPraiseCount());
        if (acomment.getPraiseCount() > 0) {
            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected), null, null, null);
        }else {
            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.icon_like), null, null, null);
        }
    }

    private void replyComment() {
        page = 1;
        requestNet(true);
    }

    /**
     * 设置评论列表
     */
    private void setListData(List<InforCommentsVos> data) {
        // A page shorter than 10, the page size requested in requestNet, counts as the last page
        // and turns load-more off until the next refresh. For example, if page 2 returns 4 rows,
        // they are appended and load-more stops.
        if (data.size() < 10) {
            refreslayout.setLoadmoreFinished(true);
        }
        // Page 1 replaces the list, and later pages append to it. page must already hold the index
        // of the response being applied.
        if (page == 1) {
            acomments.clear();
        }
        acomments.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求网络则刷新页面
     */
    private void requestNet(boolean show) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("commentId", "" + acomment.getId());
        map.put("uid", "" + uid);
        // This page size must stay in step with the 10-row threshold in setListData.
        map.put("pagesize", "10");
        map.put("page", "" + page);

        requestNet("information/selectSubCommentsList", map, 1, show);
    }

    /**
     * identy tags the request. The values used here, 1 and 2, match the whoSend branches in
     * getData. The dialog flag controls both showing the progress dialog here and the flag passed
     * on with the request.
     */
    private void requestNet(String path, HashMap<String, String> params, int identy, boolean dialog) {
        if (dialog)
            netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", path), params, identy, dialog);
    }

    @Override
    public void click(View v, InforCommentsVos entity, int identy) {
        // Any click coming from a row makes that row the reply target. Only the R.id.open view
        // then opens the dialog.
        replyAcomment = entity;
        switch (v.getId()) {
            case R.id.open://回复
                commentWindow();
                break;
        }
    }
}
