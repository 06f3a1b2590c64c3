/*
 * Shows one comment on a circle topic with its paged replies, and lets the user reply to, like or
 * report a reply. Startup requests the comment detail (request code 5); on success it posts
 * handler message 0, which resets page to 1 and fetches the first reply page (code 1), and
 * pull-to-refresh and load-more post messages 0 and 1 too. Every response arrives in getData,
 * which first posts message 2 to close the progress dialog, the loading view and the pull state,
 * then branches on the request code. The comment fills a list header, and replyToPic chooses which
 * comment a reply, report or like goes to.
 */
package com.elrevio.coin.better.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.CommentBackAdapter;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseToPicDataEnity;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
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

/**
 * 评论回复
 */
public class Activity_CommentBack extends BaseActivity implements ICommonClickCallBack<ToPicEntity> {
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    LinearLayout lcomment;
    SmartRefreshLayout refreslayout;
    /**
     * One-based reply page; message 0 resets it, message 1 advances it, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    /**
     * The comment whose replies are shown, replaced by the detail response; its tid is sent with
     * every new reply and its uid opens the header profile.
     */
    private ToPicEntity toPic = new ToPicEntity(); //帖子
    /**
     * The comment the page shows once it is loaded, then the last reply row the user touched;
     * reply, report and like actions all target it.
     */
    private ToPicEntity replyToPic = new ToPicEntity();//回复帖子
    /**
     * Backing list shared with the adapter; refresh clears it, load-more appends, and new replies
     * are inserted at index 0.
     */
    private List<ToPicEntity> toPics = new ArrayList<>();
    private CommentBackAdapter adapter;
    private RoundedImageView imgHead;
    private TextView name;
    private TextView praise;
    private TextView tvComment;

    /**
     * Comment id taken from the intent; it keys both the detail and the reply-list requests and is
     * handed to the adapter.
     */
    private int id;
    private View headView;
    private RequestManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing "id" extra leaves the id at 0, which is then sent as tid.
        id = getIntent().getExtras().getInt("id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("评论回复");
        manager = Glide.with(this);
        // The header is inflated without a parent, so its root layout params are not applied from
        // a container.
        headView = LayoutInflater.from(this).inflate(R.layout.head_comment_back, null);

        commentNodataButton.setText("刷新");
        commentNodataImageview.setImageDrawable(getResources().getDrawable(R.mipmap.default_bg_nocontent));
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        // The header is added before setAdapter, which older Android ListView versions require,
        // and it is not selectable, so it does not react to item clicks.
        listview.addHeaderView(headView, null, false);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Activity_CommentBack.this.handler.obtainMessage(1).sendToTarget();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables load-more, which setListData turns off once a page comes back
                // short.
                refreshlayout.resetNoMoreData();
                Activity_CommentBack.this.handler.obtainMessage(0).sendToTarget();
            }
        });
        setView();
        // The activity passes itself as the row click callback, so row taps arrive in click().
        adapter = new CommentBackAdapter(this, this, toPics);
        adapter.setId(id);
        listview.setAdapter(adapter);
        addListener();
    }

    private void setView() {
        imgHead = headView.findViewById(R.id.imgHead);
        name = headView.findViewById(R.id.name);
        praise = headView.findViewById(R.id.praise);
        tvComment = headView.findViewById(R.id.comment);
    }

    private void addListener() {
        imgHead.setOnClickListener(this);
        name.setOnClickListener(this);
        // The first network call is the detail request, made without a dialog because the loading
        // view already covers the screen.
        requestDetail(false);
    }

    private void requestDetail(boolean isDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", id + "");
        map.put("uid", uid + "");
        // Request code 5 routes the response to the detail branch of getData.
        requestNet("Circle/selectCircleTopicComment", map, 5, isDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                this.finish();
                break;
            case R.id.lcomment:
                commentWindow();
                break;
            case R.id.imgHead:
            case R.id.name:
                Intent intent = new Intent(this, Activity_Personal.class);
                intent.putExtra("uid",toPic.getUid());
                startActivity(intent);
                break;
        }

    }

    private void commentWindow() {
        // Hint names the reply author; before any row is clicked that is the comment's author.
        String ss = "回复" + replyToPic.getRealName()+":";
        //直接设定hint的字号大小
        final SpannableString hint = new SpannableString(ss);
        // Size is 14 in dip units (second argument true), so it scales with screen density.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        hint.setSpan(ass, 0, hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommentDialog dialog = new CommentDialog(this, R.style.custombootom);
        dialog.setReturnComment(new CommentDialog.returnComment() {

            @Override
            public void comment(String content) {
                // The reply is sent against the topic tid, with replyToPic's id as parent and its
                // uid as the user replied to; request code 2 sends the saved reply to
                // replyComment.
                requestNet("circle/commentCircleTopic_v1_0", MapUtils.commentCircleTopic(toPic.getTid(), replyToPic.getId(), uid, replyToPic.getUid(), content, id), 2, true);

            }
        });
        // The hint and keyboard are set only after show, once the dialog is on screen.
        dialog.show();
        dialog.setCommentHintText(new SpannableString(hint));
        dialog.showKeybrod();
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Refresh: back to the first page, which setListData treats as a replace rather
                // than an append.
                page = 1;
                requestNet(false);
                break;
            case 1:
                // Load-more: for example, page 2 becomes 3 before the request, and a failure in
                // getData turns it back to 2.
                page++;
                requestNet(false);
                break;
            case 2:
                // Posted at the start of every response, so the dialog and loading view close
                // whether the call succeeded or failed.
                netDialogUtils.DismissNetDalog();
                commentLoadingview.setVisibility(View.GONE);
                break;
        }
        // Runs for every message, so a pending refresh or load-more spinner also stops when any
        // response arrives.
        stopPull();
    }

    private void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    @Override
    public void getData(String json, int status, int requestCode) {
        // Responses that arrive after the activity is torn down are ignored, so no view is touched
        // then.
        if (!isDestory) {
            handler.obtainMessage(2).sendToTarget();
            switch (status) {
                case -1:
                    if (requestCode == 5) {
                        setVisible(0);
                    }
                    // Undoes the increment from message 1, so the next load-more asks for the same
                    // page again.
                    if (requestCode == 1 && page > 1)
                        page--;
                    ToastUtils.show(json);
                    break;
                case 0:
                    if (requestCode == 1) {
                        BaseToPicListEntity entity = ParseJson.getPerson(BaseToPicListEntity.class, json);
                        // An unparsable body or a non-zero code leaves the list as it is, without
                        // any toast.
                        if (entity != null && entity.getCode() == 0)
                            setListData(entity.getResult().getResult());
                    } else if (requestCode == 2) {
                        BaseToPicDataEnity picDataEnity = ParseJson.getPerson(BaseToPicDataEnity.class, json);
                        if (picDataEnity != null && picDataEnity.getCode() == 0)
                            replyComment(picDataEnity.getResult());
                        else if (picDataEnity != null)
                            ToastUtils.show(picDataEnity.getMessage());
                    } else if (requestCode == 3) {
                        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, json);
                        if (entity != null && entity.getCode() == 0) {
                            if (toPic.getIsPraise() == 1) {
                                toPic.setIsPraise(0);
                                praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);

                            } else {
                                toPic.setIsPraise(1);
                                praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_selected), null, null, null);

                            }
                            ToastUtils.show("操作成功！");
                        } else if (entity != null)
                            ToastUtils.show(entity.getMessage());
                    } else if (requestCode == 4) {
                        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, json);
                        if (entity != null && entity.getCode() == 0) {
                            // replyToPic is the row object held by the adapter list, so changing
                            // its like flag and count here and notifying the adapter updates that
                            // row; for example, 5 likes and not liked become 6 and liked.
                            int num = replyToPic.getPraiseNum();
                            if (replyToPic.getIsPraise() == 1) {
                                replyToPic.setIsPraise(0);
                                num -= 1;
                            } else {
                                replyToPic.setIsPraise(1);
                                num += 1;
                            }
                            replyToPic.setPraiseNum(num);
                            adapter.notifyDataSetChanged();
                            ToastUtils.show("操作成功！");
                        } else if (entity != null)
                            ToastUtils.show(entity.getMessage());

                    } else if (requestCode == 5) {
                        BaseToPicDataEnity dataEnity = ParseJson.getPerson(BaseToPicDataEnity.class, json);
                        if (dataEnity != null && dataEnity.getCode() == 0) {
                            // The first reply page is requested only after the comment itself has
                            // loaded.
                            handler.sendEmptyMessage(0);
                            toPic = dataEnity.getResult();
                            // Both fields point to the same object, so until a row is tapped,
                            // replies and the dialog hint target the comment itself.
                            replyToPic = toPic;
                            setData(toPic);
                            setVisible(1);
                        } else {
                            setVisible(0);
                            if (dataEnity != null)
                                ToastUtils.show(dataEnity.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    private void setData(ToPicEntity topic) {
        // The page_bkimage resource is the placeholder while the head image loads.
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, imgHead, topic.getHeadUrl());
        name.setText(topic.getRealName());
        if (topic.getIsPraise() == 1) {

            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_selected), null, null, null);
        } else
            praise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
        praise.setText(String.valueOf(topic.getPraiseNum()));
        tvComment.setText(topic.getContent());
    }

    private void setVisible(int visible) {
        if (visible == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.VISIBLE);
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    private void replyComment(ToPicEntity toPicEntity) {
        // The reply response may carry the avatar only in head, so it is copied into headUrl,
        // which is the field setData also reads.
        if (TextUtils.isEmpty(toPicEntity.getHeadUrl()))
            toPicEntity.setHeadUrl(toPicEntity.getHead());
        // The new row is marked as a reply to replyToPic, with that author's name, so it shows who
        // was answered.
        toPicEntity.setPid(replyToPic.getId());
        toPicEntity.setUsername(replyToPic.getRealName());
        toPics.add(0, toPicEntity);
        adapter.notifyDataSetChanged();
        // Position 0 is the header, so this scrolls back to the top, where the new reply was
        // inserted.
        listview.setSelection(0);
    }

    private void setListData(List<ToPicEntity> list) {
        // A page shorter than the page size of 10 is taken as the last one; for example, 7 rows
        // stop further load-more until a refresh.
        if (list.size() < 10)
            refreslayout.setLoadmoreFinished(true);
        if (page == 1)
            toPics.clear();
        toPics.addAll(list);
        adapter.notifyDataSetChanged();

    }

    private void requestNet(boolean isDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tid", id + "");
        map.put("uid", uid + "");
        map.put("page", page + "");
        // Must match the threshold of 10 in setListData, which uses it to detect the last page.
        map.put("pagesize", "10");
        requestNet("circle/selectCircleTopicReplyList_v1_0", map, 1, isDialog);
    }

    /**
     * The int passed here is the code getData branches on: 1 reply list, 2 new reply, 4 reply
     * like, 5 detail.
     */
    private void requestNet(String netUrl, HashMap map, int status, boolean isDialog) {
        if (isDialog)
            netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", netUrl), map, status, isDialog);
    }

    @Override
    public void click(View view, ToPicEntity entity, int position) {
        // Set before the menu opens, so report, reply and like in the popup all act on this row.
        replyToPic = entity;
        switch (view.getId()) {
            case R.id.open:
                TBWindownUtils.getTBIntect().showCoverWindown(false, view, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.menu_item1: //举报
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toPic", replyToPic);
                                bundle.putInt("type", 2);
                                IntentUtils.getIntentBundle(Activity_CommentBack.this, Activity_Report.class, bundle);
                                break;
                            case R.id.menu_item2: //回复

                                commentWindow();
                                break;
                            case R.id.menu_item3:  //点赞

                                // Request code 4 makes getData toggle the like on replyToPic,
                                // which here is this row's entity.
                                requestNet("circle/praiseCircleTopic_v1_0", MapUtils.praiseCircleTopic(2, uid, entity.getId(), 1), 4, true);
                                break;
                        }
                    }
                }).setVisableById(entity);
                break;
            // Taps on the row's avatar or name open that author's profile.
            case R.id.rniv_person_eva:
            case R.id.tv_person_eva_name:
                Intent intent = new Intent(this, Activity_Personal.class);
                intent.putExtra("uid",entity.getUid());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_comment_back;
    }
}
