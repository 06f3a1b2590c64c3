/*
 * Shows one comment, passed in through the intent extras, as a list header, with its replies
 * listed below in pages of ten. The refresh and load-more gestures post messages 0 and 1 to the
 * handler. onMessage resets or advances page and requests the reply list, and getData parses each
 * response according to its request type. Every response first posts message 2 to hide the loading
 * view and dialog. Tapping a reply row stores it in replyAcomment, and the reply dialog and the
 * type 4 result then act on that stored entity, while acomment stays the top-level comment
 * throughout.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Context;
import android.content.Intent;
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
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.circlev4.adapter.AcommentAdapter;
import com.elrevio.coin.circlev4.entity.AcommentEntity;
import com.elrevio.coin.circlev4.entity.BaseAcommentDataEntity;
import com.elrevio.coin.circlev4.entity.BaseAcommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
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

public class Activity_Acomment extends BaseActivity implements  ICommonClickCallBack<AcommentEntity> {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;

    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;

    private InputMethodManager imm;
    /**
     * One-based page of replies to request; onMessage sets it back to 1 on refresh and increments
     * it on load-more.
     */
    private int page = 1;
    private int aid;
    /**
     * List header holding the top-level comment; setView reads its child views, so it must be
     * inflated first.
     */
    private View headView;
    private RequestManager manager;

    //评论请求
    private AcommentEntity acomment = new AcommentEntity();
    //回复评论请求
    private AcommentEntity replyAcomment = new AcommentEntity();
    private RoundedImageView imgHead;
    private TextView praise;
    private TextView name;
    private TextView tvComment;
    private AcommentAdapter adapter;
    /**
     * Backing list passed to the adapter; every change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<AcommentEntity> acomments = new ArrayList<>();

    @Override
    protected int addChildView() {
        return R.layout.activity_comment_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // getExtras() must not be null here; aid defaults to 0 when missing and is sent only with
        // new replies.
        aid = getIntent().getExtras().getInt("aid", 0);
        // Replaces the field's initial empty entity; the extra has to be present because
        // adapter.setId, setData and requestNet all dereference acomment.
        acomment = (AcommentEntity) getIntent().getExtras().getSerializable("acomment");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("评论回复");
        manager = Glide.with(this);
        headView = LayoutInflater.from(this).inflate(R.layout.head_comment_back, null);

        commentNodataButton.setText("刷新");
        commentNodataImageview.setImageDrawable(getResources().getDrawable(R.mipmap.default_bg_nocontent));
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        // Passing false for isSelectable keeps the header from being clickable as a list item. It
        // is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(headView, null, false);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that setListData sets when a page comes back
                // short, so load-more works again after a refresh.
                refreshlayout.resetNoMoreData();
                handler.obtainMessage(0).sendToTarget();
            }
        });
        // Must come before setData and addListener, which use the header views it looks up.
        setView();
        adapter = new AcommentAdapter(this, this, acomments);
        adapter.setId(acomment.getId());
        listview.setAdapter(adapter);
        setData(acomment);
        // Passing false means no progress dialog is shown; the loading view made visible above
        // stays until message 2 hides it.
        requestNet(false);
        addListener();
    }

    private void setView() {
        imgHead = headView.findViewById(R.id.imgHead);
        name = headView.findViewById(R.id.name);
        praise = headView.findViewById(R.id.praise);
        praise.setVisibility(View.GONE);
        tvComment = headView.findViewById(R.id.comment);
    }

    private void addListener() {
        imgHead.setOnClickListener(this);
        name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_frament_back: // 返回
                finish();
                break;
            case R.id.imgHead: // 头像
            case R.id.name: // 姓名
                Intent personIntent = new Intent(this, Activity_Personal.class);
                // The header avatar and name open the profile of the top-level comment's author,
                // not the author of any reply.
                personIntent.putExtra("uid", acomment.getUid());
                startActivity(personIntent);
                break;
            case R.id.lcomment: //回复框
                commentWindow();
                break;
        }
    }

    private void commentWindow() {
        // The hint names the author of the row last tapped in click(); before any tap,
        // replyAcomment is still the empty entity created with the field.
        String commentText = "回复" + replyAcomment.getUsername() + ":";
        SpannableString commentSpan = new SpannableString(commentText);
        // The true flag makes 14 a size in dip rather than pixels, and the span covers the whole
        // hint.
        commentSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, commentSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommentDialog commentDialog = new CommentDialog(this, R.style.custombootom);
        commentDialog.setReturnComment(new CommentDialog.returnComment() {
            @Override
            public void comment(String content) {
                HashMap map = new HashMap();
                map.put("aid", String.valueOf(aid));
                map.put("uid", String.valueOf(uid));
                // arguedId and pid identify the reply being answered, while oneLevelCommentId ties
                // the new reply to the top-level comment on this screen.
                map.put("arguedId", String.valueOf(replyAcomment.getUid()));
                map.put("pid", String.valueOf(replyAcomment.getId()));
                map.put("content", content);
                map.put("oneLevelCommentId", String.valueOf(acomment.getId()));
                // Type 2 with isBack true shows the progress dialog; a successful result is
                // inserted through replyComment.
                requestNet("circle/questionAnswerComment_v1_0", map, 2, true);
            }
        });
        commentDialog.show();
        commentDialog.setCommentHintText(new SpannableString(commentSpan));
        commentDialog.showKeybrod();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0: //刷新
                page = 1;
                requestNet(false);
                break;
            case 1: //加载更多
                // page is incremented before the request, so after two load-mores the request asks
                // for page 3.
                page++;
                requestNet(false);
                break;
            case 2: //请求结束
                netDialogUtils.DismissNetDalog();
                commentLoadingview.setVisibility(View.GONE);
                break;
        }
        // Runs for every message, including 2, so whichever pull gesture is active always stops.
        stopPull();
    }

    private void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    //以下为网络请求
    @Override
    public void getData(String result, int status, int type) {
        // Responses that arrive after the activity is destroyed are dropped before they touch any
        // views.
        if (isDestory) return;
        // Posted before the status check, so the loading view and dialog are hidden on both
        // success and error.
        handler.obtainMessage(2).sendToTarget();
        switch (status) {
            case 0:
                // type matches the tag passed to requestNet: 1 is the reply list, 2 a posted
                // reply, 3 a like on the top comment, and 4 a like on a reply.
                if (type == 1) { //全部评论
                    BaseAcommentEntity baseAcomment = ParseJson.getPerson(BaseAcommentEntity.class, result);
                    if (null != baseAcomment && baseAcomment.getCode() == 0) {
                        setListData(baseAcomment.getResult());
                    }
                } else if (type == 2) { //回复评论
                    BaseAcommentDataEntity baseAcomment = ParseJson.getPerson(BaseAcommentDataEntity.class, result);
                    if (null != baseAcomment && baseAcomment.getCode() == 0) {
                        replyComment(baseAcomment.getResult());
                    } else if (null != baseAcomment) {
                        ToastUtils.show(baseAcomment.getMessage());
                    }
                } else if (type == 3) { //点赞
                    BaseEntity baseUser = ParseJson.getPerson(BaseEntity.class, result);
                    if (baseUser.getCode() == 0) {
                        // Flips the local flag and icon to the opposite state only after the
                        // server returns code 0; a failure leaves both unchanged and shows the
                        // server message.
                        if (acomment.getIsPraise() == 1) {//取消点赞
                            acomment.setIsPraise(0);
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                        } else {//点赞
                            acomment.setIsPraise(1);
                            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_selected), null, null, null);
                        }
                        ToastUtils.show("操作成功！");
                    } else {
                        ToastUtils.show(baseUser.getMessage());
                    }
                } else if (type == 4) { //回复点赞
                    BaseEntity baseUser = ParseJson.getPerson(BaseEntity.class, result);
                    if (baseUser.getCode() == 0) {
                        // Toggles the flag on the entity passed to click(), then redraws the list
                        // so the adapter can show the new state.
                        if (replyAcomment.getIsPraise() == 1) {//取消点赞
                            replyAcomment.setIsPraise(0);
                        } else {//点赞
                            replyAcomment.setIsPraise(1);
                        }
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("操作成功！");
                    } else {
                        ToastUtils.show(baseUser.getMessage());
                    }
                }

                break;
            case -1: //错误信息提示
                LogUtils.e(result);
                break;
        }
    }

    //设置数据
    private void setData(AcommentEntity acmt) {
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, imgHead, acmt.getUserLogo());
        name.setText(acmt.getUsername());
        tvComment.setText(acmt.getContent());
    }

    //回复评论
    private void replyComment(AcommentEntity acomment) {
        // The parameter hides the acomment field; it is the new reply from the server, labelled
        // with the id and name of the reply it answers.
        acomment.setPid(replyAcomment.getId());
        acomment.setArguedName(replyAcomment.getUsername());
        // Inserted at index 0 so the newest reply is shown first without reloading; the header is
        // position 0, so setSelection(0) scrolls to the very top.
        acomments.add(0, acomment);
        adapter.notifyDataSetChanged();
        listview.setSelection(0);
    }

    //设置数据
    private void setListData(List<AcommentEntity> acmts) {
        // A short page means the server has no more replies. For example, a page 2 holding 4 items
        // appends those 4 and disables load-more until the next refresh.
        if (acmts.size() < 10)//每页大小为10条
            refreslayout.setLoadmoreFinished(true);
        // On page 1 the list is cleared first, so a refresh replaces the replies instead of
        // appending to them.
        if (page == 1)
            acomments.clear();
        acomments.addAll(acmts);
        adapter.notifyDataSetChanged();
    }

    /**
     * 网络请求
     */
    private void requestNet(boolean isBack) {
        HashMap map = new HashMap();
        // tid is the top-level comment's id; pagesize 10 must match the size check in setListData.
        map.put("tid", acomment.getId() + "");
        map.put("uid", uid + "");
        map.put("page", page + "");
        map.put("pagesize", "10");
        requestNet("circle/questionAnswerReplyList_v1_0", map, 1, isBack);
    }

    private void requestNet(String host, HashMap map, int type, boolean isBack) {
        // isBack chooses the blocking progress dialog; it is also passed on to sendPostForString,
        // and the dialog is dismissed in onMessage case 2.
        if (isBack) {
            netDialogUtils.showNetDalog();
        }
        this.sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.service.example/", host), map, type, isBack);
    }

    @Override
    public void click(View v, final AcommentEntity item, int pos) {
        // Stored before the switch so that the reply dialog and any later type 4 result refer to
        // this row.
        replyAcomment = item;
        switch (v.getId()) {
            //用户图标 名称
            case R.id.rniv_person_eva:
            case R.id.tv_person_eva_name:
                Intent personIntent = new Intent(this, Activity_Personal.class);
                personIntent.putExtra("uid", item.getUid());
                startActivity(personIntent);
                break;
            // Opens a cover menu anchored on the tapped view; item is final so the menu listener
            // can use it after click returns.
            case R.id.open:
                TBWindownUtils.getTBIntect().showCoverWindown(true, v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.menu_item1://吐槽
                                // The report screen receives this reply's id, content and avatar
                                // in a ToPicEntity, together with type 4.
                                ToPicEntity toPic = new ToPicEntity();
                                toPic.setId(item.getId());
                                toPic.setContent(item.getContent());
                                toPic.setHeadUrl(item.getUserLogo());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toPic", toPic);
                                bundle.putInt("type", 4);
                                IntentUtils.getIntentBundle(Activity_Acomment.this, Activity_Report.class, bundle);
                                break;
                            case R.id.menu_item2://回复
                                commentWindow();
                                break;
                        }
                    }
                });
                break;
        }
    }
}
