/*
 * Shows one circle topic with tabs of comments, praises, rewards and shares, and lets the user
 * comment, reply, praise, collect, reward, share, report and delete. init reads the intent extras
 * and posts message 1, and onMessage answers it by requesting the topic. getData receives the
 * responses of requests sent through sendHttpRequest and branches on the request id: 3 topic, 8
 * list page, 1 comment, 9 reply, 10 comment praise, 11 comment delete, 2 share report, 7 purchase
 * check. A topic response fills toPic and type, which choose the header that addView inflates. The
 * header and a tab bar are added as list headers, and a scroll listener moves the tab bar into
 * parent2 so it stays pinned once the header scrolls off. tempIndex (the selected tab) and page
 * are shared by the handler messages, the list requests and setAllDataSourse, so a tab switch sets
 * both before it requests.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseToPicDataEnity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.better.ui.circle.Activity_CommentBack;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.better.ui.circle.Activity_Reward;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent;
import com.elrevio.coin.blockchainV5.objObserver.UpdateTopic;
import com.elrevio.coin.blockchainV5.view.CircleDetailPresenter;
import com.elrevio.coin.circlev4.DeteleTopIcPresenter;
import com.elrevio.coin.circlev4.View.TopicCollectionView;
import com.elrevio.coin.circlev4.View.TopicPraiseView;
import com.elrevio.coin.circlev4.adapter.TopicV4Adapter;
import com.elrevio.coin.circlev4.entity.BaseToPicV4Entity;
import com.elrevio.coin.circlev4.interf.DeteleTopIcView;
import com.elrevio.coin.circlev4.interf.ITopic;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.AppUtils;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.OpeanFile;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.ToPicStartIntent;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.CommentDialog;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionListView;
import com.elrevio.coin.commonpart.widget.ExpandableTextViewLayout;
import com.elrevio.coin.commonpart.widget.MultiImageViewLayout;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情
 */
public class TopicDatilsActivity extends BaseActivity implements ITopic {
    /**
     * Header inflated by addView according to type. It is reassigned each time addView runs, and
     * the global layout listener reads its measured height.
     */
    LinearLayout headView;
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    View commentTabView;
    Conflict_ResolutionListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    TextView tvcomment;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    LinearLayout showBottomLin;
    LinearLayout parent2;
    /**
     * True from the first tap on the voice play button until playFinish or playError reports back
     * through playerVoiceUtils.
     */
    private boolean isplay;

    private LinearLayout lAtt;
    LinearLayout childView;
    /**
     * Counter labels of the tab bar, in tab order. setData sets them to the comment, praise,
     * reward and share counts, and later events update them one by one.
     */
    private TextView radioOne, radioTwo, radioThere, radioFour;
    private LinearLayout linone, lintwo, linthere, linfour;
    /**
     * Slot inside the floating header that normally holds childView. The scroll listener moves
     * childView between this slot and parent2.
     */
    LinearLayout parent1;
    private View floatView;//浮动布局
    private TextView[] radioButton;
    /**
     * Content type of the loaded topic. It selects the header layout in addView, the binder in
     * setData(View) and the action in setFileClick: 1 text and images, 3 attachment, 8 knowledge
     * share, 9 knowledge audio, 11 voice, 12 link.
     */
    private int type;                                                //内容类型
    private TextView name, comFrom;
    private TextView date;//作者，时间
    private RoundedImageView img;//头像
    private ImageView btnStop;                                        //播放
    private MultiImageViewLayout gridView;
    private ExpandableTextViewLayout ExContent;
    private RequestManager request;
    public CircleEntity circleEntity;
    /**
     * Topic id from the "id" extra, or 0 when there are no extras. The topic, comment list and
     * collect requests all send it.
     */
    private int id;                                                    //话题id
    private String audioUrl;
    private int uid;
    private TopicV4Adapter adapter;
    private boolean mFlag;
    /**
     * Value of the comeType extra. 2 disables the comment box and blocks sending, and 1 is
     * required for the link header to show its source row.
     */
    private int fromType;//来自哪个页面
    /**
     * Expand state handed to ExContent.setText. The expand listener overwrites it with the state
     * the layout reports.
     */
    private boolean isCollapsed = true;

    /**
     * Adapter position of the comment being deleted. deleteComment sets it, and message 8 removes
     * that row once the server confirms the delete.
     */
    private int deletePostion;
    /**
     * Topic shown on screen. It starts as an empty entity, so anything that reads it before the
     * topic response arrives sees default values. setData(ToPicEntity) then replaces it with the
     * server copy.
     */
    private ToPicEntity toPic = new ToPicEntity();
    /**
     * Rows added to the adapter, kept alongside it and cleared on page 1. clickForitem checks that
     * it is non-empty before opening a profile.
     */
    private List<ToPicEntity> toPics = new ArrayList<>();
    private int cid;
    /**
     * One-based page of the current tab's list. Load-more increments it, while refresh, tab
     * messages and some reloads reset it to 1.
     */
    private int page = 1;
    /**
     * Text most recently entered in the comment dialog. replyComment copies it into the locally
     * added reply.
     */
    private String comment = "";
    /**
     * List row most recently passed to clickForitem. Reply (request 9) and praise (request 10)
     * responses act on this row.
     */
    private ToPicEntity toPicEntity;
    private int currposition;
    /**
     * Selected tab: 0 comments, 1 praises, 2 rewards, 3 shares. It decides which request load-more
     * sends and which counter a list response updates.
     */
    private int tempIndex = 0;
    /**
     * From the circle_topic_type extra. Each posted UpdateTopic carries 1 when this is 0 and 0 for
     * any other value.
     */
    private int circleTopicType;

    @Override
    protected int addChildView() {
        return R.layout.topic_datils;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, hence the check. Because
        // change is a sticky subscriber, registering can deliver a stored ShareResultEvent
        // straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onMessage(Message message) {
        // Handler messages drive the loading. 1 loads the topic, loads fetches the next page,
        // refersh restarts the current tab, 8 removes a deleted comment, and 3 to 6 switch to tabs
        // 0 to 3.
        switch (message.what) {
            case 1:
                circleTopic();
                break;
            case loads:
                // The next page goes to whichever tab is shown. Tab 0 uses the comment list
                // request, and tabs 1 to 3 use requestNetPrais, which picks the endpoint from
                // tempIndex.
                page++;
                if (0 == tempIndex) {
                    requestNet();
                } else {
                    requestNetPrais(false);
                }
                break;
            case refersh:
                page = 1;
                // Refresh reuses the tab messages, because tempIndex + 3 maps tabs 0..3 to
                // messages 3..6. For example, on the reward tab (2) it posts 5, which reloads page
                // 1 of rewards.
                handler.obtainMessage(tempIndex + 3).sendToTarget();
                break;
            case 8:
                // Posted by getData after a successful comment delete. The adapter type is set
                // before the row at deletePostion is removed, and the comment count drops by one,
                // for example 5 to 4.
                adapter.setType(tempIndex);
                adapter.remove(deletePostion);
                adapter.notifyDataSetChanged();
                int commentCount = toPic.getCommentCount() - 1;
                toPic.setCommentCount(commentCount);
                radioOne.setText(commentCount + "");
                break;
            case 3:
                // Only the comment tab shows the loading dialog, and getData dismisses it when the
                // response arrives.
                if (netDialogUtils != null) {
                    netDialogUtils.showNetDalog();
                }
                page = 1;
                tempIndex = 0;
                setTabSelection(tempIndex);
                requestNet();
                adapter.setType(tempIndex);
                break;
            case 4:
                page = 1;
                // tempIndex must be assigned before requestNetPrais, which reads it to choose the
                // praise, reward or share endpoint.
                tempIndex = 1;
                requestNetPrais(false);
                setTabSelection(tempIndex);
                adapter.setType(tempIndex);
                break;
            case 5:
                page = 1;
                tempIndex = 2;
                requestNetPrais(false);
                setTabSelection(tempIndex);
                adapter.setType(tempIndex);
                break;
            case 6:
                page = 1;
                tempIndex = 3;
                requestNetPrais(false);
                setTabSelection(tempIndex);
                adapter.setType(tempIndex);
                break;
        }
    }

    private void setTabSelection(int position) {
        // Only records the index. No view is changed here.
        currposition = position;
    }

    @Override
    protected void init() {
        // With no extras, id, cid and the other values stay 0 or false, so fromType 0 leaves
        // commenting enabled.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getInt("id");
            cid = extras.getInt("cid");
            mFlag = extras.getBoolean("flag");
            circleTopicType = extras.getInt("circle_topic_type");
            fromType = extras.getInt("comeType");
        }
        if (fromType == 2) {
            tvcomment.setEnabled(false);
            tvcomment.setHint("未加入圈子，不可评论");
        }
        // Makes this activity the play service listener, so onPlayerStart, onPlayerPause and
        // onChange update the audio button. onDestroy removes the listener again.
        AppCache.getPlayService().setOnPlayEventListener(this);
        // Current user id from preferences, 0 when none is stored. It is compared with topic and
        // comment authors for ownership.
        uid = PreferencesUtil.getInt("user_id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("正文");
        commentFreamentEnd.setVisibility(View.VISIBLE);
        commentFreamentEnd.setImageResource(R.mipmap.nav_icon_share_gray);
        commentNodataLinear.setVisibility(View.GONE);
        request = Glide.with(this);
        playerVoiceUtils = PlayerVoiceUtils.getInstance();
        // The tab bar must exist before initView, because the scroll listener moves its childView,
        // and before addView adds it as a header.
        initFloatView();
        initView();
        // The topic request is posted through the handler, so it runs after init returns instead
        // of inside it.
        handler.obtainMessage(1).sendToTarget();
        commentFreamentEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                botShare();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initView() {
        // Passing this activity to itemClickCall routes row actions to clickForitem.
        adapter = new TopicV4Adapter(this, R.layout.item_circle_comment);
        adapter.itemClickCall(this);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            /***
             * 滑动时计算滚动距离，决定标签栏是否悬停
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each time a row is first visible, its height and top are stored under its list
                // position. Header views count as positions, so headView is 0 and the tab bar is
                // 1.
                View firstView = view.getChildAt(0);
                if (firstView != null && parent1 != null) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecord == null) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    int h = getScrollYs(firstVisibleItem);//滚动距离
                    // For example, with a 600 px header recorded at position 0 and the tab bar
                    // first with top -10, h is 600 - (-10) = 610, which is at least 600, so the
                    // bar is pinned. headviewHeight is 1 until the header is first measured.
                    if (h >= headviewHeight) {//滚动到头部时或超过头部时，悬停内容布局
                        // addView throws when the child already has a parent, so childView is
                        // removed from its old container first. The parent checks keep the move
                        // from repeating on every scroll callback.
                        if (childView.getParent() != parent2) {
                            parent1.removeView(childView);
                            parent2.setVisibility(View.VISIBLE);
                            parent2.addView(childView);
                        }
                    } else if (childView.getParent() != parent1) {
                        parent2.removeView(childView);
                        parent1.addView(childView);
                        // INVISIBLE keeps parent2's space in the layout while nothing is pinned,
                        // whereas GONE would release it.
                        parent2.setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both callbacks only post a handler message and then stop the indicator at once.
                // The spinner therefore ends before the response arrives.
                handler.sendEmptyMessage(loads);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                handler.sendEmptyMessage(refersh);
                refreslayout.finishRefresh();
            }
        });
    }
    /**
     * Measured pixel height of headView, set by the global layout listener in addView. The start
     * value of 1 avoids comparing against 0 before the first layout.
     */
    private int headviewHeight = 1;

    /**
     * Estimates the scroll offset as the sum of the recorded heights of rows before position,
     * minus the top of the row at position. Positions never recorded contribute 0. For example,
     * rows 0 and 1 of 300 and 200 px with row 2 at top -50 give 300 + 200 + 50 = 550.
     */
    public int getScrollYs(int position) {
        int height = 0;
        for (int i = 0; i < position; i++) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (itemRecod != null) {
                height += itemRecod.height;
            }
        }
        ItemRecod itemRecod = (ItemRecod) recordSp.get(position);

        if (itemRecod == null) {
            itemRecod = new ItemRecod();
        }
        // A row scrolled partly off the top has a negative top, which adds its hidden part to the
        // offset.
        return height - itemRecod.top;
    }

    /**
     * Last seen height and top, in pixels, of one list row.
     */
    class ItemRecod {
        public int height = 0;
        public int top = 0;
    }

    /**
     * Maps list positions to ItemRecod. Only positions that were first visible at some point get
     * an entry.
     */
    public SparseArray recordSp = new SparseArray(0);

    private void initFloatView() {
        floatView = LayoutInflater.from(this).inflate(R.layout.head_converation_view, null);
        // AbsListView.LayoutParams are used because the view is added as a list header, with a
        // height of 46 dp converted to pixels.
        floatView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance(this).dip2px(46)));
        parent1 = floatView.findViewById(R.id.parent1);
        childView = floatView.findViewById(R.id.childView);
        radioOne = floatView.findViewById(R.id.radioOne);
        radioTwo = floatView.findViewById(R.id.radioTwo);
        radioThere = floatView.findViewById(R.id.radioThere);
        radioFour = floatView.findViewById(R.id.radioFour);
        linone = floatView.findViewById(R.id.lin_one);
        lintwo = floatView.findViewById(R.id.lin_two);
        linthere = floatView.findViewById(R.id.lin_there);
        linfour = floatView.findViewById(R.id.lin_four);
        radioButton = new TextView[]{radioOne, radioTwo, radioThere, radioFour};
        View.OnClickListener method = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared by the four tab areas, but only lin_two, lin_there and lin_four have a
                // case. A tap on lin_one does nothing here.
                switch (v.getId()) {
                    case R.id.lin_two:
                        // Praises the topic (kind 1) with its current isPraise. On success the
                        // count is changed from the old state before that state is flipped. For
                        // example, text "12" with isPraise 0 becomes "13" with isPraise 1.
                        // Non-numeric count text throws inside the try, and the exception is
                        // swallowed.
                        new TopicPraiseView().topicPraise(TopicDatilsActivity.this, 1, toPic.getId(), toPic.getIsPraise(),
                                new TopicPraiseView.TopicPriseListener() {
                                    @Override
                                    public void priseSuccess() {
                                        try {
                                            ToastUtils.show(toPic.getIsPraise() == 1 ? "取消点赞" : "点赞成功");
                                            radioTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(toPic.getIsPraise() == 1 ?
                                                    R.mipmap.icon_like : R.mipmap.icon_like_selected), null, null, null);
                                            toPic.setNewPraiseCountText(String.valueOf(toPic.getIsPraise() == 1 ? Integer.valueOf(toPic.getNewPraiseCountText()) - 1 : Integer.valueOf(toPic.getNewPraiseCountText()) + 1));
                                            toPic.setIsPraise(toPic.getIsPraise() == 1 ? 0 : 1);
                                            radioTwo.setText(toPic.getNewPraiseCountText() + "");
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void priseFail() {

                                    }
                                });

                        break;

                    case R.id.lin_there:
                        // Request code 1000 comes back in onActivityResult, which adds one to the
                        // reward counter when the result is RESULT_OK.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("toPic", toPic);
                        IntentUtils.startActiivtyForResult(TopicDatilsActivity.this, Activity_Reward.class, bundle, 1000);
                        break;

                    case R.id.lin_four:
                        botShare();
                        break;
                }
            }
        };
        linone.setOnClickListener(method);
        lintwo.setOnClickListener(method);
        linthere.setOnClickListener(method);
        linfour.setOnClickListener(method);
    }

    /**
     * Request id 3 without the progress dialog. getData answers it by binding the topic or closing
     * the screen.
     */
    private void circleTopic() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id + "");
        hashMap.put("uid", uid + "");
        requestNet("circle/selectCircleTopicById_v1_0", hashMap, 3, false);
    }

    /**
     * The Request id is sent with the call, and getData branches on these same ids. When Stype is
     * true, a progress dialog with a message is shown first, and getData dismisses it.
     */
    private void requestNet(String url, HashMap map, int Request, boolean Stype) {
        if (Stype) {
            netDialogUtils.setMessage("努力操作中...");
            netDialogUtils.showNetDalog();
        }
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", url), map,
                Request, Stype);
    }

    /**
     * 绑定数据
     */
    private void addView() {
        LayoutInflater inflater = this.getLayoutInflater();
        //1文字和图片
        switch (type) {
            case 1:
                headView = (LinearLayout) inflater.inflate(R.layout.comment_circlelayer, null);

                break;
            case 3:
                //3附件
                headView = (LinearLayout) inflater.inflate(R.layout.comment_attachment, null);
                break;
            case 8:
                // 8知识分享
                headView = (LinearLayout) inflater.inflate(R.layout.comment_knowledge, null);
                break;
            case 9:
                // 9知识分享-音频
                headView = (LinearLayout) inflater.inflate(R.layout.comment_knowledge_music, null);
                break;
            case 11: //11:音频
                headView = (LinearLayout) inflater.inflate(R.layout.comment_conver_music, null);
                break;
            case 12: //12:Link
                headView = (LinearLayout) inflater.inflate(R.layout.comment_link, null);
                break;
            default:
                headView = (LinearLayout) inflater.inflate(R.layout.comment_circlelayer, null);
                break;
        }
        // Order matters: headView becomes list position 0 and the tab bar position 1, which the
        // scroll math in onScroll relies on.
        listview.addHeaderView(headView);
        listview.addHeaderView(floatView);
        // Fires on every layout pass and is never removed, so headviewHeight follows the header
        // when its content expands or collapses.
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headviewHeight = headView.getMeasuredHeight();
            }
        });
        setData(headView);
    }

    public void purchaseCircle() {
        // Loads the details of the circle with this id and opens the payment screen (pay type 5)
        // for it, with request code 6. The id passed is the circle id of the topic.
        new CircleDetailPresenter().getCircleDetail(this, toPic.getCid(), new ReturnDataListener<CircleEntity>() {
            @Override
            public void returnSuccess(CircleEntity circleEntity) {
                // The callback's circleEntity parameter shadows the field, so buying from here
                // does not change the stored circle.
                Intent intent = new Intent();
                intent.setClass(TopicDatilsActivity.this, Comment_Pay_Activity.class);
                intent.putExtra("pay", 5);
                intent.putExtra("pricenumber", circleEntity.getLatestPrice());
                intent.putExtra("shop_detail", circleEntity.getCircleName());
                intent.putExtra("shop_code", circleEntity.getCircleCode());
                intent.putExtra("shop_image", circleEntity.getCircleLogo());
                intent.putExtra("circle_id", circleEntity.getCid());
                intent.putExtra("itemId", circleEntity.getCid());
                startActivityForResult(intent, 6);
            }

            @Override
            public void returnFail(String msg) {
            }
        }, true);
    }

    /**
     * 绑定数据
     */
    private void setData(View layout) {
        // Binds the header fields shared by every type, loads the circle to decide whether
        // commenting is gated, wires the topic menu, and then calls the binder for the current
        // type.
        img = (RoundedImageView) layout.findViewById(R.id.round_img);
        name = (TextView) layout.findViewById(R.id.name);
        TextView tvRole = (TextView) layout.findViewById(R.id.circle_identity);

        // The circle loaded here is the only source of the circleEntity field, which onViewClicked
        // needs before it sends a comment. For a viewer with isManager 4, tapping the bottom bar
        // offers the join dialog, whose confirm leads to purchaseCircle.
        new CircleDetailPresenter().getCircleDetail(this, toPic.getCid(), new ReturnDataListener<CircleEntity>() {
            @Override
            public void returnSuccess(CircleEntity circleEntity) {
                TopicDatilsActivity.this.circleEntity = circleEntity;
                if (TopicDatilsActivity.this.circleEntity.getIsManager() == 4) {
                    findViewById(R.id.showBottomLin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogWindowUtils.showAuthentication(false, false, TopicDatilsActivity.this,
                                    ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.add_vip),
                                    "成为该圈学员才能评论",
                                    new IDialog() {
                                        @Override
                                        public void sureButton(int clickId) {
                                            purchaseCircle();
                                        }

                                        @Override
                                        public void cancelButton(int clickId) {

                                        }
                                    }, 1, 0, R.color.color_282828, "", R.color.color_909090, R.color.color_282828);
                        }
                    });
                }
            }

            @Override
            public void returnFail(String msg) {

            }
        }, false);
        date = (TextView) layout.findViewById(R.id.date);
        View shea = layout.findViewById(R.id.essence);
        shea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is told whether the viewer wrote the topic, and the negation of that.
                // sureButton then handles the report or delete choice.
                DialogWindowUtils.showDeteleDialog(toPic.getUid() == uid, toPic.getUid() != uid, TopicDatilsActivity.this, new IDialog() {
                    @Override
                    public void sureButton(int clickId) {
                        switch (clickId) {
                            case R.id.tv_report:
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("toPic", toPic);
                                IntentUtils.getIntentBundle(TopicDatilsActivity.this, Activity_Report.class, bundle1);
                                break;
                            case R.id.tv_delete:
                                new DeteleTopIcPresenter(new DeteleTopIcView() {
                                    @Override
                                    public void returnSuccessStatus(String message, int status, int requestId) {
                                        // Status 0 means the delete succeeded. The comment list is
                                        // requested again and listeners are told through
                                        // UpdateTopic, but the screen stays open.
                                        if (status == 0) {
                                            requestNet();
                                            EventBus.getDefault().post(new UpdateTopic(circleTopicType == 0 ? 1 : 0));
                                        } else {
                                            ToastUtils.show(message);
                                        }
                                    }

                                    @Override
                                    public void showDialog() {
                                        netDialogUtils.showNetDalog();
                                    }

                                    @Override
                                    public void hideDialog() {
                                        netDialogUtils.DismissNetDalog();
                                    }

                                    @Override
                                    public void returnError(int requestId, String errorMsg) {
                                        ToastUtils.show("删除话题失败，稍后再试");
                                    }
                                }).deleteTopIc(toPic.getId());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void cancelButton(int clickId) {

                    }
                });
            }
        });
        ExContent = layout.findViewById(R.id.expandable_text);
        // The activity is the name's click listener, so it must also implement
        // View.OnClickListener.
        name.setOnClickListener(this);
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, img, toPic.getHeadPhotoUrl());
        name.setText(toPic.getUserName());
        // The role label is hidden when the fan name is empty or isManager is 4. isManager 1 and 2
        // get fixed labels, and any other value shows the fan name.
        tvRole.setVisibility(TextUtils.isEmpty(toPic.getFansName()) || toPic.getIsManager() == 4 ? View.GONE : View.VISIBLE);
        tvRole.setText(toPic.getIsManager() == 1 ? "圈主" : toPic.getIsManager() == 2 ? "嘉宾" : toPic.getFansName());
        // isManager 4 on the topic disables the comment box, just as fromType 2 does in init.
        if (toPic.getIsManager() == 4) {
            tvcomment.setEnabled(false);
            tvcomment.setHint("未加入圈子，不可评论");
        }
        date.setText(toPic.getDateFormat());
        ExContent.setText(Utils.returnStr(toPic.getContent()), isCollapsed);
        // Empty or null content hides the expandable text entirely. Utils.returnStr is applied
        // before both checks.
        ExContent.setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getContent())) ? View.GONE : View.VISIBLE);
        ExContent.setListener(new ExpandableTextViewLayout.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(boolean isExpanded) {
                isCollapsed = isExpanded;
            }
        });
        // Types without a branch here, including the default layout case, get only the shared
        // fields bound above.
        if (type == 1) {
            set_routine(layout);

        } else if (type == 3) {

            set_enclosure(layout);

        } else if (type == 8) {

            set_knowledge_sharing(layout);

        } else if (type == 9) {

            set_knowledge_sharing_music(layout);
        } else if (type == 11) {

            set_event_voice(layout);
        } else if (type == 12) {
            set_event_link(layout);
        }
    }

    /**
     * 知识分享-音频
     *
     * @param layout
     */
    private void set_knowledge_sharing_music(View layout) {
        // btnStop is assigned only for this type, so setPlayBtnStatus and the player callbacks
        // leave the button alone for other types.
        btnStop = (ImageView) layout.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMusicClick();
            }
        });
        // audioUrl must be set before setPlayBtnStatus, which compares it with the URL the play
        // service holds.
        audioUrl = Utils.returnStr(toPic.getAudioUrl());
        setPlayBtnStatus();
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        TextView whenTime = layout.findViewById(R.id.whenlong);
        tvTitle.setText(toPic.getTdTitle());
        whenTime.setText("时长：" + toPic.getAudioDuration() + "　" + toPic.getAudioSize());

        // The source row is visible only when topicFrom is non-empty, and its labels are filled
        // only in that case.
        layout.findViewById(R.id.ll_form_link).setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
    }

    /**
     * Colours characters 5 to 8 of the nine-character label, since the end index 9 is exclusive.
     * That covers the last four characters, after the colon.
     */
    public SpannableString setLinkAddress() {
        String hTml = "链接网址：立即查看";
        SpannableString sp = new SpannableString(hTml);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5b6a92")), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void onChange(MindDetailEntity entity) {
        setPlayBtnStatus();
    }

    @Override
    public void onPlayerStart() {
        if (btnStop != null) {
            // This icon stands for "playing", matching setPlayBtnStatus. onPlayerPause switches to
            // the other icon.
            btnStop.setImageResource(R.mipmap.icon_play2_theme);
        }
    }

    @Override
    public void onPlayerPause() {
        if (btnStop != null) {
            btnStop.setImageResource(R.mipmap.icon_suspended2_theme);
        }
    }

    //点播放暂停
    private void setMusicClick() {
        startMusic();
    }

    //播放
    private void startMusic() {
        // When the service already holds this URL, the tap only toggles play and pause. Otherwise
        // a one-item playlist is built from the topic's audio fields and started.
        if (AppCache.getPlayurl().equals(audioUrl)) {
            AppCache.getPlayService().playPause();
        } else {
            ArrayList<MindDetailEntity> list = new ArrayList<>();
            MindDetailEntity enity = new MindDetailEntity();
            enity.setAudioSize(toPic.getAudioSize());
            enity.setAudioDuration(toPic.getAudioDuration());
            enity.setAudioImg(toPic.getBackImg());
            enity.setId(toPic.getTdId());
            enity.setMid(toPic.getMid());
            enity.setTitle(toPic.getTdTitle());
            enity.setSummary(toPic.getTdSummary());
            enity.setAudioUrl(audioUrl);
            list.clear();
            list.add(enity);
            // The play URL is stored before onePlay, so status checks made while playback starts
            // already match audioUrl.
            AppCache.setPlayurl(audioUrl);
            AppCache.onePlay(list);
            DialogMoveUtils.getInstance(getApplicationContext()).updataPosition(110);
        }

    }


    /**
     * 知识分享
     *
     * @param layout
     */
    private void set_knowledge_sharing(View layout) {
        // A tap on the card goes to setFileClick, which for type 8 asks the server about purchase
        // state (request 7) and opens the matching meeting screen.
        lAtt = (LinearLayout) layout.findViewById(R.id.lAtt);
        lAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFileClick();
            }
        });

        RoundedImageView imgKnow = (RoundedImageView) layout.findViewById(R.id.imgKnow);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) layout.findViewById(R.id.tvContent);
        tvContent.setText(toPic.getSummary());
        tvTitle.setText(toPic.gettTitle());
        BitmapUtils.loadImg(TopicDatilsActivity.this, R.mipmap.know_default, imgKnow, toPic.getCoverImg());
        layout.findViewById(R.id.ll_form_link).setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
    }

    /**
     * 附件
     *
     * @param layout
     */
    private void set_enclosure(View layout) {
        // A tap on the attachment goes to setFileClick, which opens toPic's file URL when it is
        // non-empty.
        lAtt = (LinearLayout) layout.findViewById(R.id.lAtt);
        lAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFileClick();
            }
        });

        TextView tvName = (TextView) layout.findViewById(R.id.tvName);
        RoundedImageView imgAtt = (RoundedImageView) layout.findViewById(R.id.imgAtt);

        tvName.setText(toPic.getFileName());
        setFileImg(imgAtt, toPic.getFileName());
        layout.findViewById(R.id.ll_form_link).setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
    }

    /**
     * Maps the result of FileUtils.isFileType, 0 to 5, to an icon. Any other result leaves the
     * image set by the layout.
     */
    private void setFileImg(RoundedImageView imageView, String name) {
        switch (FileUtils.isFileType(name)) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_position_blue);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_word);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_excel);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_pdf);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_ppt);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.icon_text);
                break;
        }
    }

    /**
     * 文字图片
     *
     * @param layout
     */
    private void set_routine(View layout) {
        gridView = (MultiImageViewLayout) layout.findViewById(R.id.gridView);
        layout.findViewById(R.id.ll_form_link).setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
        // The picture field is a comma-separated URL list. "a.jpg,b.jpg" becomes two images and a
        // single URL becomes one. split drops trailing empty parts, so "a.jpg," also gives one
        // image.
        String url = toPic.getPicture();
        if (!TextUtils.isEmpty(url)) {
            String[] strarray = new String[1];
            List list = new ArrayList();
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    strarray = url.split(",");
                } else {
                    strarray[0] = url;
                }
            }
            for (int i = 0; i < strarray.length; i++) {
                list.add(strarray[i]);
            }
            gridView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            // Images are laid out three per row with 10 px of padding between them.
            gridView.setMAX_PER_ROW_COUNT(3);
            gridView.setPxImagePadding(10);
            gridView.setList(list);
        } else if (!TextUtils.isEmpty(toPic.getFileName())) {

            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放暂停
     */
    private void setPlayBtnStatus() {
        // btnStop is null unless the type 9 header was bound, so player events for other types
        // stop here.
        if (btnStop == null)
            return;

        // The play icon appears only when the service holds this exact URL and is playing. Any
        // other state shows the pause icon.
        if (AppCache.getPlayurl().equals(audioUrl) && AppCache.getPlayService().isPlaying()) {
            btnStop.setImageResource(R.mipmap.icon_play2_theme);
        } else {
            btnStop.setImageResource(R.mipmap.icon_suspended2_theme);
        }

    }

    PlayerVoiceUtils playerVoiceUtils;

    /**
     * 音频
     *
     * @param layout
     */
    private void set_event_voice(View layout) {
        // The local btnStop shadows the field, so play service events never change this voice
        // button. Only the playerVoiceUtils callbacks below update it.
        final TextView tvCountMs = (TextView) layout.findViewById(R.id.tvCountMs);
        final SeekBar seekBar = (SeekBar) layout.findViewById(R.id.sbr);
        final ImageView btnStop = (ImageView) layout.findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts playback of the voice URL and marks it as playing. A tap
                // while isplay is true calls stop, and isplay is cleared only by playFinish or
                // playError.
                if (!isplay) {
                    isplay = true;
                    btnStop.setImageResource(R.mipmap.icon_play_theme);
                    playerVoiceUtils.setData(toPic.getId()).setListener(new IVoiceProgress() {
                        @Override
                        public void returnCurrentProgress(int percent, int entityId, int duration, int currentPosition) {
                            // Callbacks can arrive after the activity is destroyed, so each one
                            // checks isDestory before touching views.
                            if (isDestory) {
                                return;
                            }
                            seekBar.setProgress(percent);
                        }

                        @Override
                        public void playFinish(int mFlagId) {
                            if (isDestory) {
                                return;
                            }
                            isplay = false;
                            btnStop.setImageResource(R.mipmap.icon_suspended_theme);
                        }

                        @Override
                        public void playError(int mFlagId, String msg) {
                            if (isDestory) {
                                return;
                            }
                            ToastUtils.show(msg);
                            isplay = false;
                            btnStop.setImageResource(R.mipmap.icon_suspended_theme);
                        }
                    }).play(toPic.getVoiceTopicUrl());
                } else {
                    playerVoiceUtils.stop();
                }
            }
        });
        tvCountMs.setText(toPic.getVoiceAudioSize());
        layout.findViewById(R.id.ll_form_link).setVisibility(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
    }

    /**
     * Binds the link card. A tap opens the web screen only when both the link title (fileName) and
     * fileUrl are non-empty.
     */
    public void set_event_link(View layout) {
        TextView tvlink = (TextView) layout.findViewById(R.id.tvlink);//链接地址
        ImageView imglink = (ImageView) layout.findViewById(R.id.imglink);
        tvlink.setText(toPic.getFileName());
        BitmapUtils.loadImg(TopicDatilsActivity.this, R.mipmap.icon_group_link_gray, imglink, toPic.getPicture());
        View linShowLink = layout.findViewById(R.id.linShowLink);
        linShowLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(toPic.getFileName()) && !TextUtils.isEmpty(toPic.getFileUrl())) {
                    Intent intent = new Intent(TopicDatilsActivity.this, Comment_WebActivity.class);
                    intent.putExtra("title", toPic.getFileName());
                    intent.putExtra("url", toPic.getFileUrl());
                    startActivity(intent);
                }
            }
        });
        // Unlike the other types, the source row here also requires fromType 1. The labels are
        // still filled whenever topicFrom is non-empty.
        layout.findViewById(R.id.ll_form_link).setVisibility(!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) && fromType == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom()))) {
            TextView linkform = layout.findViewById(R.id.linkform);
            linkform.setText(TextUtils.isEmpty(Utils.returnStr(toPic.getTopicFrom())) ? "" : "文章来源：" + Utils.returnStr(toPic.getTopicFrom()));

            TextView linkformurl = layout.findViewById(R.id.linkformurl);
            linkformurl.setText(setLinkAddress());
        }
    }

    @Override
    public void getData(String data, int what, int type) {
        // The dialog and the loading overlay are cleared before branching, so every response ends
        // the loading state, including failures.
        netDialogUtils.DismissNetDalog();
        commentLoadingview.setVisibility(View.GONE);
        switch (what) {
            // what -1 marks a failed request. Only a failed topic request (id 3) switches to the
            // empty page, and other failures are silent.
            case -1:
                if (type == 3) {
                    setVisible(0);
                }
                break;
            case 0:
                if (type == 11) {
                    // Delete comment, request 11. On success, message 8 removes the row at
                    // deletePostion and UpdateTopic is posted.
                    CommentEntity baseEntity = ParseJson.getPerson(CommentEntity.class, data);
                    if (baseEntity != null && baseEntity.getCode() == 0) {
                        handler.obtainMessage(8).sendToTarget();
                        EventBus.getDefault().post(new UpdateTopic(circleTopicType == 0 ? 1 : 0));//删除
                    } else {
                        ToastUtils.show("删除话题失败╥﹏╥...");
                    }
                } else if (type == 10) {
                    // Praise on a comment, request 10, sent from the row menu. On success the
                    // state of toPicEntity is flipped locally. For example, praiseNum 4 with
                    // isPraise 1 becomes 3 with isPraise 0.
                    BaseEntity toUpload = ParseJson.getPerson(BaseEntity.class, data);
                    if (toUpload.getCode() == 0) {
                        int number = toPicEntity.getPraiseNum();
                        if (toPicEntity.getIsPraise() == 1) {
                            number = number - 1;
                            toPicEntity.setIsPraise(0);
                        } else {
                            number = number + 1;
                            toPicEntity.setIsPraise(1);
                        }
                        toPicEntity.setPraiseNum(number);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(toUpload.getMessage());
                    }
                } else if (type == 9) {
                    //回复评论成功，或者失败
                    BaseToPicDataEnity baseToPicDataEnity = ParseJson.getPerson(BaseToPicDataEnity.class, data);
                    if (baseToPicDataEnity != null && baseToPicDataEnity.getCode() == 0) {
                        //添加到回复列表中
                        replyComment();
                    } else if (baseToPicDataEnity != null) {
                        ToastUtils.show(baseToPicDataEnity.getMessage());
                    }

                } else if (type == 1) {
                    // Comment, request 1. The input is cleared and UpdateTopic is posted before
                    // the response is parsed, so both happen whether or not the comment succeeded.
                    tvcomment.setText("");
                    EventBus.getDefault().post(new UpdateTopic(circleTopicType == 0 ? 1 : 0));
                    BaseToPicDataEnity baseToPicDataEnity = ParseJson.getPerson(BaseToPicDataEnity.class, data);
                    if (baseToPicDataEnity != null && baseToPicDataEnity.getCode() == 0) {
                        Utils.sendBroadcast(TopicDatilsActivity.this, "comment");// 同步详情评论数
                        Utils.sendBroadNum(TopicDatilsActivity.this, "comment_num", toPic.getId());
                        toPic.setCommentCount(toPic.getCommentCount() + 1);
                        radioOne.setText(toPic.getCommentCount() + "");
                        // The counter is raised locally. The comment list is reloaded only when
                        // the comment tab is visible, because message 3 also switches the tab to
                        // comments.
                        if (tempIndex == 0) {
                            handler.obtainMessage(3).sendToTarget();
                        }
                    } else if (baseToPicDataEnity != null) {
                        ToastUtils.show(baseToPicDataEnity.getMessage());
                    }

                } else if (type == 2) {
                    // Request id 2 is sent by sendMessageAll after a share. The share count was
                    // already raised locally, so success only reloads the share tab if shown.
                    BaseEntity toUpload = ParseJson.getPerson(BaseEntity.class, data);
                    if (toUpload.getCode() == 0) {
                        if (tempIndex == 3) {
                            handler.obtainMessage(6).sendToTarget();
                        }
                    } else {
                        ToastUtils.show(toUpload.getMessage());
                    }
                } else if (type == 3) {
                    //请求网络数据，刷新界面
                    BaseToPicDataEnity baseToPicDataEnity = ParseJson.getPerson(BaseToPicDataEnity.class, data);
                    if (baseToPicDataEnity != null) {
                        if (baseToPicDataEnity.getCode() == 0 && baseToPicDataEnity.getResult() != null) {
                            setData(baseToPicDataEnity.getResult());
                        } else if (baseToPicDataEnity.getCode() == -8) {
                            ToastUtils.show("该话题已经删除");
                            finish();
                        } else {
                            ToastUtils.show("获取话题详情失败");
                            finish();
                        }
                    } else {
                        setVisible(0);
                    }
                } else if (type == 7) {
                    // Purchase check, request 7. buyType 2, or a missing result, opens the web
                    // meeting page, and any other buyType opens the native one.
                    BaseBookEntity baseButEntity = ParseJson.getPerson(BaseBookEntity.class, data);
                    if (baseButEntity != null && baseButEntity.getResult() != null)
                        IsshowLinearyout(baseButEntity.getResult().getBuyType());
                    else
                        IsshowLinearyout(2);
                } else if (type == 8) {
                    // List page, request 8, for whichever tab is shown. obj is written to the
                    // selected tab's counter. A failed parse goes through setAllDataSourse with an
                    // empty list, which on page 1 shows the no-data row.
                    BaseToPicV4Entity topicDataEnity = ParseJson.getPerson(BaseToPicV4Entity.class, data);
                    if (topicDataEnity != null && topicDataEnity.getResult() != null) {
                        setAllDataSourse(topicDataEnity.getResult());
                        if (tempIndex == 0) {
                            radioOne.setText(topicDataEnity.getObj() + "");
                        } else if (tempIndex == 1) {
                            radioTwo.setText(topicDataEnity.getObj() + "");
                        } else if (tempIndex == 2) {
                            radioThere.setText(topicDataEnity.getObj() + "");
                        } else {
                            radioFour.setText(topicDataEnity.getObj() + "");
                        }

                    } else {
                        setAllDataSourse(new ArrayList<ToPicEntity>());
                    }

                }
                break;
        }
    }

    /**
     * 请求网络数据，刷新界面
     *
     * @param topicDataEnity
     */
    private void setData(ToPicEntity topicDataEnity) {
        // Loads the comment list with the current page while the header is built. toPic and type
        // must be assigned before addView, because the header binders read both.
        requestNet();
        setVisible(1);
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawablebyId(topicDataEnity.getIsCollect() == 1 ? R.mipmap.nav_icon_collect_theme : R.mipmap.nav_icon_uncollect_gray), null, null, null);

        toPic = topicDataEnity;
        radioOne.setText(String.valueOf(topicDataEnity.getNewCommentCountText()));
        radioTwo.setText(String.valueOf(topicDataEnity.getNewPraiseCountText()));
        radioThere.setText(String.valueOf(topicDataEnity.getRewardCount()));
        radioFour.setText(String.valueOf(topicDataEnity.getShareCount()));
        type = topicDataEnity.getType();
        radioTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(topicDataEnity.getIsPraise() == 1 ? R.mipmap.icon_like_selected : R.mipmap.icon_like), null, null, null);
        addView();
    }

    private void IsshowLinearyout(int tempBuyType) {
        // buyType 2 selects the web detail screen. The meeting id comes from toPic.
        ToPicStartIntent.startMettingDetail(tempBuyType == 2 ? MeetingDetailsActivityWeb.class : MeetingDatilsActivity.class, toPic.getTmid(), this);
    }

    /**
     * 空页面是否显示，内容0显示
     *
     * @param index 0-显示 1-隐藏
     */
    private void setVisible(int index) {
        // Any value other than 0 shows the list.
        if (index == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                // Collecting one's own topic is refused before any request is made.
                if (toPic != null && toPic.getUid() == uid) {
                    ToastUtils.show("不能收藏自己的话题");
                    return;
                }
                topicCollect();
                break;
            case R.id.comment_freament_end_right:
                // circleEntity is filled only once the circle lookup in setData succeeds. Before
                // that, commenting is refused.
                if (fromType != 2 && circleEntity == null) {
                    ToastUtils.show("数据异常");
                    return;
                }
                // When fromType is 2 this returns before circleEntity is read. Otherwise the check
                // above has already ensured circleEntity is non-null, so both dereferences here
                // are reached only with a loaded circle.
                if (fromType == 2 || circleEntity.getIsManager() == 4) {
                    ToastUtils.show("成为该圈学员才能评论");
                    return;
                }
                if (circleEntity.getIsGag() == 1) {
                    ToastUtils.show("您已被禁言，无法聊天评论");
                    return;
                }

                if (TextUtils.isEmpty(tvcomment.getText().toString().trim())) {
                    ToastUtils.show("暂无评论内容");
                    return;
                }
                // A top-level comment, sent with parent and reply ids 0 as request 1. getData
                // raises the counter on success.
                HashMap map = MapUtils.commentCircleTopic(toPic.getId(), 0, uid, toPic.getUid(), tvcomment.getText().toString(), 0);
                requestNet("circle/commentCircleTopic_v1_0", map, 1, true);
                break;
            case R.id.tvreward:
                Bundle bundle = new Bundle();
                bundle.putSerializable("toPic", toPic);
                IntentUtils.startActiivtyForResult(this, Activity_Reward.class, bundle, 1000);
                break;

            case R.id.tvshare:
                botShare();
                break;
        }
    }

    private void reqestIsBuy(int id, boolean sStoke) {
        // The dialog is shown here because the sender is always called with false. getData
        // dismisses it when response 7 arrives.
        if (sStoke) {
            if (netDialogUtils != null) {
                netDialogUtils.showNetDalog();
            }
        }
        HashMap map = MapUtils.IsBuy(id, uid);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "mindMain/getMindMainById_v1_0"), map, 7, false);
    }

    /**
     * 分享话题
     */
    private void botShare() {

        // Share type 5 is set, and the title falls back to a fixed text when tTitle is empty. The
        // shared link is NET_HUATI_DATILS_V3 followed by the topic id.
        Bundle bundle = new Bundle();
        SharedUtils sharedUtils = SharedUtils.getIntenct(TopicDatilsActivity.this);
        sharedUtils.setSharedType(5);
        sharedUtils.setIsShowPicture(false);
        SharedUtils.setIsshowmyfriends(true);
        bundle.clear();
        BaseSharedEntity entityAll = new BaseSharedEntity(toPic.getId(), toPic.getId(), 5, toPic.getCoverImg(), TextUtils.isEmpty(toPic.gettTitle()) ? "快来看!这里有一个不错的话题" : toPic.gettTitle(),
                toPic.getCoverImg(), toPic.getContent());
        bundle.putSerializable("sharedEntity", entityAll);
        sharedUtils.setBundle(bundle);

        String tempTittle = "来自 [" + toPic.getCircleName() + "] " + toPic.getUserName() + " 的主题";
        String tempContern = !TextUtils.isEmpty(toPic.getContent()) ? toPic.getContent() : "快来看!这里有一个不错的话题";
        sharedUtils.openShared(NetAdress.NET_HUATI_DATILS_V3 + toPic.getId(), tempTittle, tempContern, toPic.getCoverImg());
    }

    /**
     * 点击右侧图标，收藏
     */
    private void topicCollect() {
        // Sends the extra's id with the current collect state. The toast reads the old state
        // before it is flipped, so "collected" shows when isCollect goes from 0 to 1.
        new TopicCollectionView().topicPraise(this, id, toPic.getIsCollect(), new TopicCollectionView.TopicCollectionListener() {
            @Override
            public void collectionSuccess() {
                ToastUtils.show(toPic.getIsCollect() == 1 ? "取消收藏成功" : "收藏成功");
                toPic.setIsCollect(toPic.getIsCollect() == 1 ? 0 : 1);
                commentFreamentRight.setVisibility(View.VISIBLE);
                commentFreamentRight.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawablebyId(toPic.getIsCollect() == 1 ? R.mipmap.nav_icon_collect_theme :
                        R.mipmap.nav_icon_uncollect_gray), null, null, null);
            }

            @Override
            public void priseFail() {

            }
        });
    }

    /**
     * Id of the popup menu item that opened commentWindow. It decides whether the dialog's text is
     * sent as a reply or as a top-level comment.
     */
    private int viewId;

    private void commentWindow() {
        // The hint uses toPic's real name and is sized 14 dp. The size flag true makes the value
        // density-independent.
        String commentHint = "回复" + toPic.getRealName() + ":";
        SpannableString spannable = new SpannableString(commentHint);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CommentDialog dialog = new CommentDialog(TopicDatilsActivity.this, R.style.custombootom);
        dialog.setReturnComment(new CommentDialog.returnComment() {
            @Override
            public void comment(String comment) {
                TopicDatilsActivity.this.comment = comment;
                // menu_item2 replies to the clicked row, using its id as both parent and reply
                // target, as request 9. The tvcomment path posts a top-level comment as request 1.
                switch (viewId) {
                    case R.id.menu_item2:

                        int toId = toPicEntity.getId();
                        HashMap hashMap = MapUtils.commentCircleTopic(toPic.getId(), toId, uid, toPic.getUid(), comment, toId);
                        requestNet("circle/commentCircleTopic_v1_0", hashMap, 9, true);
                        break;
                    case R.id.tvcomment:
                        HashMap hashMapss = MapUtils.commentCircleTopic(toPic.getId(), 0, uid, toPic.getUid(), comment, 0);
                        requestNet("circle/commentCircleTopic_v1_0", hashMapss, 1, true);
                        break;
                }

            }
        });
        dialog.show();
        dialog.setCommentHintText(new SpannableString(spannable));
        dialog.showKeybrod();
    }

    /**
     * 跳转个人主页
     *
     * @param topicDataEnity
     */
    private void startPerson(ToPicEntity topicDataEnity) {
        Intent intent = new Intent();
        intent.setClass(this, Activity_Personal.class);
        intent.putExtra("uid", topicDataEnity.getUid());
        // The detail type extra is added only when the profile belongs to someone other than the
        // current user.
        if (uid != topicDataEnity.getUid()) {
            intent.putExtra("DETAIL_PERSON_TYPE", 1);
        }
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void requestNet() {
        // Page 1 clears the no-more-data state that setAllDataSourse may have set on an earlier
        // short page.
        if (page == 1) {
            refreslayout.resetNoMoreData();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tid", id + "");
        /*        parameter: tid-话题ID, page-页数, pageSize-数量, uid-当前用户ID*/
        hashMap.put("uid", uid + "");
        hashMap.put("page", page + "");
        // Comment pages hold 10 rows, which matches the size < 10 end check in setAllDataSourse.
        hashMap.put("pagesize", "10");
        requestNet("circle/selectCircleCommentList_v1_0", hashMap, 8, false);
    }

    /**
     * 请求数据
     */
    private void requestNetPrais(boolean sStoken) {
        if (page == 1) {
            refreslayout.resetNoMoreData();
        }
        if (sStoken) {
            if (netDialogUtils != null) {
                netDialogUtils.showNetDalog();
            }
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tid", id + "");
        hashMap.put("page", page + "");
        // These lists ask for 15 rows, while setAllDataSourse treats fewer than 10 as the end. A
        // page of 12 rows therefore leaves load-more enabled.
        hashMap.put("pagesize", "15");
        // tempIndex 1 selects praises, 2 rewards, and any other value shares. Callers reach here
        // only with tempIndex 1 to 3.
        String topatione = tempIndex == 1 ? "Circle/selectPraiseList" : tempIndex == 2 ? "Circle/selectRewardList" : "Circle/selectShareList";
        requestNet(topatione, hashMap, 8, false);
    }

    //更新评论列表
    private void setAllDataSourse(List<ToPicEntity> list) {

        int size = list.size();
        // Page 1 replaces the list. An empty first page adds one placeholder row sized to the
        // screen minus the status bar and 130 dp. For example, 1920 - (60 + 390) = 1470 px at
        // density 3. Load-more is then disabled.
        if (page == 1) {
            toPics.clear();
            adapter.clear();
            if (size == 0) {
                ToPicEntity noDataEntity = new ToPicEntity();
                noDataEntity.setNoData(true);
                int ScreenHigth = ScreenUtil.getInstance(this).getScreenHeight();
                int statusBarHeight = AppUtils.getStatusBarHeight();//状态栏
                int headerHeight = ScreenUtil.getInstance(this).dip2px(130);

                int visableHeight = ScreenHigth - (statusBarHeight + headerHeight);

                adapter.setmNoDataHigth(visableHeight);
                list.add(noDataEntity);
                refreslayout.setEnableLoadmore(false);
            } else {
                refreslayout.setEnableLoadmore(true);
            }
        }
        // A short page marks the end of the list. Later pages are appended to both toPics and the
        // adapter.
        if (size < 10) refreslayout.finishLoadmoreWithNoMoreData();
        toPics.addAll(list);
        adapter.addAll(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the share SDK can finish its own callbacks before the result codes
        // are checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful share to a friend raises the counter and reloads the share tab if it is
        // on screen.
        if (requestCode == SharedUtils.SHARED_FRIEND && resultCode == RESULT_OK) {
            // A share to a friend raises the counter locally, with no server report from here. The
            // share tab is reloaded only if it is the one on screen.
            toPic.setShareCount(toPic.getShareCount() + 1);
            radioFour.setText(toPic.getShareCount() + "");
            if (tempIndex == 3)
                handler.obtainMessage(6).sendToTarget();
        }
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // Request 1000 is the reward screen opened from the tab bar or from tvreward.
            toPic.setRewardCount(toPic.getRewardCount() + 1);
            radioThere.setText(toPic.getRewardCount() + "");
        }
    }

    @Override
    public void clickForitem(ToPicEntity item, int size, View view, int pos) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toPic", item);
        // The clicked row is stored before the switch, so replies (9) and praises (10) later apply
        // to it. size is an action code: 1 avatar, 2 menu, 3 reply page, 4 praise, 5 profile, 6
        // delete or report.
        toPicEntity = item;
        switch (size) {
            case 1://头像

                Intent intent1 = new Intent(this, Activity_Personal.class);
                intent1.putExtra("uid", item.getReviewersId());
                startActivity(intent1);
                break;
            case 2:

                //举报
                TBWindownUtils.getTBIntect().showCoverWindown(false, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.menu_item1://举报

                                // Report from the menu sends type 2 with the row, whereas the case
                                // 6 dialog sends the row alone.
                                bundle.putInt("type", 2);
                                IntentUtils.getIntentBundle(TopicDatilsActivity.this, Activity_Report.class, bundle);
                                break;
                            case R.id.menu_item2://回复
                                viewId = v.getId();
                                commentWindow();
                                break;
                            case R.id.menu_item3://点赞
                                // getData flips this row's praise state on success of request 10,
                                // without reloading the list.
                                HashMap map = MapUtils.praiseCircleTopic(2, uid, item.getId(), 1);
                                requestNet("circle/praiseCircleTopic_v1_0", map, 10, true);
                                break;
                        }
                    }
                }).setVisableById(item);
                break;
            case 3:
                //回复
                bundle.putInt("id", item.getId());
                IntentUtils.getIntentBundle(this, Activity_CommentBack.class, bundle);
                break;
            case 4:
                //点赞
                new TopicPraiseView().topicPraise(TopicDatilsActivity.this, 2, item.getId(), item.getIsPraise(), new TopicPraiseView.TopicPriseListener() {
                    @Override
                    public void priseSuccess() {
                        try {
                            ToastUtils.show(item.getIsPraise() == 1 ? "取消点赞" : "点赞成功");
                            // After a praise through TopicPraiseView, page 1 of the comment list
                            // is reloaded from the server instead of the row being updated in
                            // place.
                            page = 1;
                            requestNet();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void priseFail() {

                    }
                });
                break;

            case 5://进个人主页

                if (toPics != null && toPics.size() > 0) {
                    startPerson(item);
                }
                break;
            case 6:
                // Ownership is decided by reviewersId against the current user. Delete passes the
                // row's adapter position on, so message 8 can remove it.
                DialogWindowUtils.showDeteleDialog(toPicEntity.getReviewersId() == uid, toPicEntity.getReviewersId() != uid, TopicDatilsActivity.this, new IDialog() {
                    @Override
                    public void sureButton(int clickId) {
                        switch (clickId) {
                            case R.id.tv_delete:
                                deleteComment(item.getId(), pos);
                                break;
                            case R.id.tv_report:
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toPic", item);
                                IntentUtils.getIntentBundle(TopicDatilsActivity.this, Activity_Report.class, bundle);
                                break;
                        }
                    }

                    @Override
                    public void cancelButton(int clickId) {

                    }
                });
                break;


        }
    }

    private void deleteComment(int commentId, int pos) {
        // The position is kept until the response arrives, because message 8 needs it after
        // request 11 succeeds.
        deletePostion = pos;
        if (netDialogUtils != null)
            netDialogUtils.showNetDalog();
        HashMap hashMap = new HashMap<>();
        hashMap.put("commentId", commentId + "");
        requestNet("Circle/deleteACircleTopicComment", hashMap, 11, false);
    }

    /**
     * 点击附件
     */
    private void setFileClick() {
        // Types 1, 3 and 4 open the attachment when a URL exists, type 8 checks the purchase
        // first, and type 5 opens the resume screen. Other types ignore the tap.
        if (type == 3 || type == 1 || type == 4) { //附件
            if (!TextUtils.isEmpty(toPic.getFileUrl())) {
                OpeanFile openanFile = new OpeanFile(TopicDatilsActivity.this, toPic.getFileUrl());
                openanFile.showNoticeDialog();
            }
        } else if (type == 8) {
            reqestIsBuy(toPic.getTmid(), true);
        } else if (type == 5) {
            ToPicStartIntent.startResume(toPic, uid, TopicDatilsActivity.this);

        }
    }

    private void replyComment() {
        // Builds the reply locally from the stored nickname, the current uid and the last dialog
        // text, and attaches it under toPicEntity without reloading. The local toPic shadows the
        // field.
        ToPicEntity toPic = new ToPicEntity();
        toPic.setRealName(PreferencesUtil.getPreference("user_nickname"));//用户名称
        toPic.setReviewersId(uid);
        toPic.setContent(comment);
        adapter.getReplyComment(toPic, toPicEntity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sticky delivery means a share event posted before registration still arrives, right when
     * onCreate registers. Each event raises the counter locally and then reports the share.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(ShareResultEvent shareResultEvent) {
        toPic.setShareCount(toPic.getShareCount() + 1);
        radioFour.setText(toPic.getShareCount() + "");
        sendMessageAll(shareResultEvent.type);
    }

    public void sendMessageAll(int shareChannel) {
        HashMap map = new HashMap<>();
        // The share report is request 2, with the topic id sent as mid and the channel from the
        // event. On success, getData reloads the share tab if it is shown.
        map.put("type", "2");
        map.put("mid", toPic.getId() + "");
        map.put("uid", uid + "");
        map.put("toApplication", shareChannel + "");
        String url = NetAdress.getPublicUrl("https://api.example/", "circle/shareCircleTopic_v1_0");
        sendHttpRequest.sendPostForString(url, map, 2, false);
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        // Stops voice playback, detaches from the play service and EventBus, and drops pending
        // handler messages, so queued loads do not run against a destroyed screen.
        PlayerVoiceUtils.getInstance().stop();
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
