/*
 * Shows one audio lesson's detail page: a header with cover, title, author, HTML body and play
 * button, above a paged list of comments and a bottom bar that either offers a subscription or
 * opens the group chat. init reads the lesson id from the launching intent and fires the detail
 * request (type 1) and the first comment page (type 2). Every server reply comes back through
 * getData, which dispatches on the request type to setDetail, setComment, dotLike or buyCart. UI
 * steps queued on the handler arrive in onMessage, which also drives pull-to-refresh, load-more
 * and taps on images in the body. The activity registers with the mind observer manager and the
 * play service, and removes itself from both in onDestroy.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.chat.ChatActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.LinkMovementMethodExt;
import com.elrevio.coin.commonpart.widget.MImageGetter;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundLinearLayout;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.adapter.Adapter_MusicDetailsComment;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindCommentsListEntity;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindDataEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindCommentsEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.interfmind.MindOberverManager;
import com.elrevio.coin.thoughtmeeting.interfmind.MindObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_ProbationDetail extends BaseActivity implements VRefresh.toBottom, MindObserverListener, IMyClickCallBack, IDialog {
    RelativeLayout commentLoadingview;
    ListView listview;
    VRefresh swiperefreshlayou;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    //加底部菜单
    TextView tvtsu;
    LinearLayout lbottom;
    private TextView leaving;
    TextView tvBgTop;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    FrameLayout flTabContext;
    TextView commentFreamentLeft;
    ImageView commentFreamentEnd;
    View commentTabView;
    private ImageView imgBack, btnStop;
    private LinearLayout lfooter;
    private View hadeView, footerView;
    private TextView title, title1, content, tvTimes, tvLong, name;
    private RoundLinearLayout rStart;
    /**
     * id is the detail id sent in the detail and comment requests; mid is sent as the purchase id
     * and used to notify observers after subscribing; uid is the user id read from preferences, 0
     * when none is stored.
     */
    private int id,uid, mid;
    //为true时隐藏底部栏
    private boolean mShowBook;
    //来自微说，否则来自于微课
    public boolean isMircoSpeak= true;
    private MindDetailEntity music;
    private RoundedImageView imgHead;
    /**
     * page is the 1-based comment page requested by selectComments; position is the comment index
     * of the last like request, read back when its reply reaches dotLike.
     */
    private int page = 1, position;
    /**
     * Holds just the current detail once setDetail has run; it is the playlist handed to
     * AppCache.onePlay.
     */
    private ArrayList<MindDetailEntity> musics = new ArrayList<>();
    private DataSet dataSet;
    private RequestManager gw, manager;
    private String playUrl;
    private Adapter_MusicDetailsComment adapter;
    private List<MindCommentsEntity> mindCommentsVos = new ArrayList<>();
    /**
     * True when the user may leave messages and enter the chat; set from the detail's buy type in
     * setDetail and to true after a successful subscription.
     */
    private boolean isBuy;
    /**
     * URLs of images embedded in the HTML body, collected through message 100 and used as the
     * gallery for message 200.
     */
    private final ArrayList<String> imglist = new ArrayList<>();

    @Override
    protected int addChildView() {
        return R.layout.ui_probation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the view binder; the observer registration lets onChange
        // refresh the play button when a detail changes.
        ButterKnife.bind(this);
        //加入观察列表中
        MindOberverManager.getInstance().add(this);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void init() {
        // Makes the play service report start and pause to onPlayerStart and onPlayerPause, which
        // swap the play button image; onDestroy removes the listener.
        AppCache.getPlayService().setOnPlayEventListener(this);
        manager = Glide.with(this);
        dataSet = new DataSet(this);
        // The intent must carry extras, since getExtras returns null otherwise and the first
        // getInt would throw. showBook defaults to true, which hides the bottom bar at the end of
        // setDetail.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id", 0);
        mid = bundle.getInt("mid", 0);
        mShowBook = bundle.getBoolean("showBook",true);
        isMircoSpeak = bundle.getBoolean("isMircoSpeak",false);
        broadcastReceiver = new MyBaseBroadcastReceive();
        IntentFilter intentFilter = new IntentFilter();
        registerReceiver(broadcastReceiver, intentFilter);
        gw = Glide.with(this);
        // Header and footer are inflated before setView, which looks up its views inside them.
        hadeView = LayoutInflater.from(this).inflate(R.layout.head_probationdetail, null);
        uid = PreferencesUtil.getInt("user_id", 0);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_articledetails, null);
        setView();
        flTabContext.setBackgroundColor(getResources().getColor(R.color.transparent));
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentEnd.setVisibility(View.GONE);
        commentFreamentRight.setVisibility(View.GONE);
        commentFreamentText.setText("详情");
        // Passing 601, above the 600 threshold, starts the title bar fully opaque with the black
        // icons.
        setAlphTabView(601);
        listview.addHeaderView(hadeView);
        commentNodataButton.setText("刷新");
        commentNodataImageview.setImageDrawable(getResources().getDrawable(R.mipmap.default_bg_nocontent));
        // Only the loading view shows until the detail reply arrives; setDetail and setVisible
        // swap it out.
        swiperefreshlayou.setVisibility(View.GONE);
        commentLoadingview.setVisibility(View.VISIBLE);
        lbottom.setVisibility(View.GONE);
        swiperefreshlayou.setColorSchemeResources(R.color.main_color);
        swiperefreshlayou.setSize(SwipeRefreshLayout.DEFAULT);
        swiperefreshlayou.setView(this, listview);
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more post messages 0 and 1, so the page reset or increment and
                // the following request both happen in onMessage.
                handler.sendEmptyMessageDelayed(0, 0);
            }
        });
        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                handler.sendEmptyMessageDelayed(1, 0);
            }
        });
        adapter = new Adapter_MusicDetailsComment(this, this, mindCommentsVos);
        listview.setAdapter(adapter);
        listview.setBackgroundColor(ResourceUtils.getColorById(R.color.white));
        // Both branches send the same id and uid and differ only in endpoint; both use request
        // type 1, handled by the detail branch of getData.
        if (isMircoSpeak){
            HashMap json = MapUtils.getDatils(id, uid);
            requestNet(NetAdress.MICRO_SPEAKING_DETAIL, json, 1,false);
        }else{
            HashMap json = MapUtils.getDatils(id, uid);
            requestNet("circle/getMindDetailById_v1_0", json, 1, false);
        }

        // The first comment page is requested alongside the detail without a blocking dialog;
        // addListener must follow setView, which created rStart and leaving.
        selectComments(false);
        addListener();
    }

    private void selectComments(boolean isShow) {
        // Asks for pages of 10 comments; setComment treats fewer than 10 results as the last page,
        // and type 2 routes the reply to setComment.
        HashMap userids = MapUtils.selectComments(id, uid, page, 10);
        requestNet("circle/selectComments_v1_0", userids, 2, isShow);
    }


    @SuppressWarnings("ConstantConditions")
    private void setView() {
        imgBack = (ImageView) hadeView.findViewById(R.id.imgBack);
        title = (TextView) hadeView.findViewById(R.id.title);
        rStart = (RoundLinearLayout) hadeView.findViewById(R.id.rStart);
        btnStop = (ImageView) hadeView.findViewById(R.id.btnStop);
        title1 = (TextView) hadeView.findViewById(R.id.title1);
        tvTimes = (TextView) hadeView.findViewById(R.id.tvTimes);
        tvLong = (TextView) hadeView.findViewById(R.id.tvLong);
        content = (TextView) hadeView.findViewById(R.id.content);
        leaving = (TextView) hadeView.findViewById(R.id.leaving);
        //listview头像
        imgHead = (RoundedImageView) hadeView.findViewById(R.id.imgHead);
        //点击跳转到个人主页
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int author = music.getAuthor();
                Intent intent = new Intent(Activity_ProbationDetail.this, Activity_Personal.class);
                intent.putExtra("uid", author);
                startActivity(intent);
            }
        });
        name = (TextView) hadeView.findViewById(R.id.name);
        // The cover spans the screen width and is two fifths as tall, e.g. 1080 px wide gives 1080
        // * 2 / 5 = 432 px high.
        LinearLayout.LayoutParams no = new LinearLayout.LayoutParams(ScreenUtil.getInstance(this).getScreenWidth(), ScreenUtil.getInstance(this).getScreenWidth() * 2 / 5);
        imgBack.setLayoutParams(no);
        lfooter = (LinearLayout) footerView.findViewById(R.id.lfooter);
        lfooter.setBackgroundResource(R.color.white);
    }

    private void addListener() {
        // Scroll offsets from the refresh view come back through scrolly, which fades the title
        // bar.
        swiperefreshlayou.setToScrollBottom(this);
        rStart.setOnClickListener(this);
        leaving.setOnClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        // Dispatches on view id: the header's play row and message entry are wired in addListener,
        // the back arrow and bottom bar by the view binder.
        switch (view.getId()) {
            case R.id.rStart:    //开始播放
                playMusic();
                break;
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.leaving:     //留言
                // isBuy false means the detail still needs a subscription, so leaving a message is
                // refused with a toast.
                if (!isBuy) {
                    ToastUtils.show("暂不支持留言");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("detailId", music.getId());
                // Request code 1000 makes onActivityResult reload page one of the comments when
                // the message screen returns a success flag.
                IntentUtils.startActiivtyForResult(this, Activity_Messages.class, bundle, 1000);
                break;
            case R.id.lbottom:
                // A subscribed user opens the group chat as chat type 2, with the circle id, name
                // and chat head as the other party.
                if (isBuy) {
                    Intent intent = new Intent();
                    SendEntity sendEntity = new SendEntity();
                    sendEntity.setOtherId(music.getCid());
                    sendEntity.setOtherName(music.getCircleName());
                    sendEntity.setOtherUrl(music.getChatHead());
                    intent.putExtra("userId",music.getGroupId());
                    intent.putExtra("chatType",2);
                    intent.putExtra("id",music.getCid());
                    intent.putExtra("SEND_ENTITY", sendEntity);
                    intent.setClass(this,ChatActivity.class);
                    startActivity(intent);
                } else {
                    String sure;
                    // The prompt depends on price and type: a price of 0 or less offers a free
                    // subscription, while price 30 with type 1 or 3 asks for 30 yuan for the
                    // column and any other type asks for 30 yuan for the year.
                    if (music.getPrice() <= 0) {
                        sure = "是否订阅，订阅可进入聊天室讨论";
                    } else if (music.getType() == 1 || music.getType() == 3) {
                        sure = "是否花费" + music.getPrice() + "元订阅专栏";
                    } else {
                        sure = "是否花费" + music.getPrice() + "元订阅全年";
                    }
                    // Check value 1 returns to sureButton when the user confirms, which sends the
                    // purchase request.
                    DialogWindowUtils.showDialogVideo(false, this, "再考虑下", getResources().getString(R.string.sure), sure, this, 1, 0, "");
                }
                break;
        }
    }

    private void playMusic() {
        // If the service already holds this detail's URL, playback toggles between playing and
        // paused; otherwise the one-item musics list becomes the new source.
        if (AppCache.getPlayurl().equals(playUrl)) { //相同，正常开始
            AppCache.getPlayService().playPause();
        } else { //不同，播放新的数据源
            AppCache.onePlay(musics);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0://获取第一页的数据并且请求网络
                page = 1;
                selectComments(false);
                break;
            // Load more advances the page before requesting it; setComment clears the list only
            // for page 1.
            case 1:
                page++;
                selectComments(false);
                break;
            case 2://关闭加载中的框
                // Message 2 is posted at the start of every getData call, so each reply closes the
                // progress dialog and stops both refresh indicators.
                netDialogUtils.DismissNetDalog();
                stopPull();
                break;
            case 3://获取第一页数据后的后续
                swiperefreshlayou.setRefreshing(false);
                break;
            case 4://获取下一页数据后的后续
                swiperefreshlayou.setLoading(false);
                break;
            case 100:
                // Image URLs are reported by the MImageGetter set up in setDetail; empty ones are
                // not collected.
                String url = (String) msg.obj;
                if (!TextUtils.isEmpty(url)) {
                    imglist.add(url);
                }
                break;
            case 200:
                ImageSpan urlSpan = (ImageSpan) msg.obj;
                // The tapped span's source is looked up in imglist, and the gallery opens at the
                // first image when it is not found; a tap on the third collected URL opens at
                // position 2.
                int position=0;
                for (int i = 0; i < imglist.size(); i++) {
                    if(urlSpan.getSource().equals(imglist.get(i))){
                        position=i;
                        break;
                    }
                }
                Intent intent = new Intent(getApplicationContext(), Activity_ShowBigPhoto.class);
                intent.putStringArrayListExtra("plist", imglist);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
        }
    }

    private void stopPull() {
        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }

    @Override
    public void getData(String object, int ret, int mid) {
        // ret 0 is a successful reply, and mid is the request type given to requestNet: 1 detail,
        // 2 comments, 3 like, 5 subscription. This parameter hides the field mid inside this
        // method.
        handler.obtainMessage(2).sendToTarget();
        switch (ret) {
            case 0:
                if (mid == 1) {
                    //获取数据
                    BaseMindDataEntity circleV_4tEntityBaseEntity = ParseJson.getPerson(BaseMindDataEntity.class, object);
                    if (circleV_4tEntityBaseEntity != null) {
                        music = circleV_4tEntityBaseEntity.getResult();
                        setDetail();
                        setVisible(1);
                    } else {
                        setVisible(0);
                    }
                } else if (mid == 2) { //评论
                    setComment(object);
                } else if (mid == 3) { //更新点赞状态
                    dotLike(object);
                } else if (mid == 5) {//订阅
                    buyCart(object);
                }
                break;
            // Only a failed detail request switches to the no-data view; failed comment, like or
            // subscription requests just show the message.
            case -1:
                ToastUtils.show(object);
                if (mid == 1) {
                    setVisible(0);
                }
                break;
            case -2:
                ToastUtils.show(object);
                if (mid == 1) {
                    setVisible(0);
                }
                break;
        }
    }

    //订阅结果
    private void buyCart(String object) {
        BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, object);
        // Code 0 turns the bar into the chat entry and notifies observers for the field mid; code
        // -7 offers a recharge, which comes back to sureButton with check 2.
        if (baseEntity.getCode() == 0) {
            ToastUtils.show("订阅成功");
            tvtsu.setText("进入聊天室");
            isBuy = true;
            MindOberverManager.getInstance().notifyObserverByMindId(mid);
        }else if(baseEntity.getCode()==-7){
            DialogWindowUtils.showDialogVideo(false, this, getResources().getString(R.string.cancal), getResources().getString(R.string.sure), "余额不足，是否前去充值？", this, 2, 0, "");
        }else {
            ToastUtils.show(baseEntity.getMessage());
        }
    }

    private void dotLike(String object) {
        BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, object);
        if (baseEntity.getCode() == 0) {
            // position was stored by click when the like was sent, so the reply updates that
            // comment. Like state and count are toggled with the count clamped at zero, e.g. a
            // liked comment showing 0 ends at 0, not -1.
            MindCommentsEntity entity = mindCommentsVos.get(position);
            int num = entity.getPraiseNum();
            if (entity.getIsPraise() == 1) {
                entity.setIsPraise(0);
                num--;
            } else {
                entity.setIsPraise(1);
                num++;
            }
            num = num > 0 ? num : 0;
            entity.setPraiseNum(num);
            adapter.notifyDataSetChanged();
        }
    }

    private void setDetail() {
        // A downloaded copy recorded in the downloadinfo table is preferred over the remote audio
        // URL; playUrl is what playMusic and setPlayBtnStatus compare with the service.
        String localurl = dataSet.selectbyId("downloadinfo", "" + music.getId());
        if (!TextUtils.isEmpty(localurl)) {
            music.setFilename(localurl);
            playUrl = localurl;
        } else {
            music.setFilename("");
            playUrl = music.getAudioUrl();
        }
        setPlayBtnStatus();
        title.setText(music.getTitle());
        title1.setText(music.getTitle());
        name.setText(music.getAuthorText());
        String contentHtml = music.getContentHtml();
        if (!TextUtils.isEmpty(contentHtml)) {
            // Images in the body load through MImageGetter, which reports their URLs as message
            // 100; taps on image spans come back through the handler as message 200.
            Spanned spanned = Html.fromHtml(contentHtml, new MImageGetter(content, getApplicationContext(), handler), null);
            content.setText(spanned);
            content.setMovementMethod(LinkMovementMethodExt.getInstance(handler, ImageSpan.class));
        }
        // Buy type 2 marks an unpurchased detail, so the bar shows the price and isBuy stays
        // false; any other type counts as bought, and the bar shows only when a chat group id
        // exists.
        if (music.getBuyType() == 2) {
            if (music.getPrice() > 0) {
                //1/3是订阅专栏，其他是订阅全年
                if (music.getType() == 1 || music.getType() == 3) {
                    //订阅专栏
                    tvtsu.setText("订阅：¥" + music.getPrice() + "元");
                } else {
                    //订阅全年
                    tvtsu.setText("订阅：¥" + music.getPrice() + "元/年");
                }
            } else {
                //0元话题免费订阅
                tvtsu.setText("订阅专栏");
            }
            lbottom.setVisibility(View.VISIBLE);
            isBuy = false;
        } else {
            if (TextUtils.isEmpty(music.getGroupId())){
                lbottom.setVisibility(View.GONE);
            }else {
                lbottom.setVisibility(View.VISIBLE);
            }
            tvtsu.setText("进入聊天室讨论");
            tvtsu.setVisibility(View.GONE);
            isBuy = true;
        }
        tvTimes.setText("时长：" + music.getAudioDuration());
        tvLong.setText(music.getAudioSize());
        BitmapUtils.loadImg(this, R.mipmap.know_default_course, imgBack, music.getBackImg());
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, imgHead, music.getAuthorImg());
        musics.clear();
        // The playlist entry's type is overwritten with 1 only after the bar text above has been
        // chosen from the server's type.
        music.setType(1);
        musics.add(music);
        commentLoadingview.setVisibility(View.GONE);
        // mShowBook hides the bottom bar whatever the buy branch above decided.
        if (mShowBook) {
            lbottom.setVisibility(View.GONE);
        }
    }

    private void setPlayBtnStatus() {
        // Shows the stop image only while the service is playing this detail's URL, and the play
        // image otherwise.
        if (AppCache.getPlayurl().equals(playUrl) && AppCache.getPlayService().isPlaying()) {
            btnStop.setImageResource(R.mipmap.details_btn_stop);
        } else {
            btnStop.setImageResource(R.mipmap.details_btn_play);
        }
    }

    private void setComment(String object) {
        BaseMindCommentsListEntity listEntity = ParseJson.getPerson(BaseMindCommentsListEntity.class, object);
        // A null or unparsed result ends paging; a full page of 10 keeps load-more enabled.
        if (listEntity == null || listEntity.getResult() == null) {
            swiperefreshlayou.setMoreData(false);
        } else {
            if (listEntity.getResult().size() < 10) {
                swiperefreshlayou.setMoreData(false);
            } else {
                swiperefreshlayou.setMoreData(true);
            }
            // Page 1 replaces the list and stops the pull refresh; later pages append and stop
            // load-more.
            if (listEntity.getCode() == 0) {
                if (page == 1) {
                    mindCommentsVos.clear();
                    handler.obtainMessage(3).sendToTarget();//下拉刷新停止
                } else {
                    handler.obtainMessage(4).sendToTarget();//上拉加载更多停止
                }
                mindCommentsVos.addAll(listEntity.getResult());
                adapter.notifyDataSetChanged();
            }
        }
        // setReply runs even when parsing failed, so the empty-list footer follows the list as it
        // stands.
        setReply();
    }

    private void setVisible(int num) {
        // 0 shows the no-data view, hides the list and bottom bar and restores the opaque title
        // bar; any other value shows the list.
        if (num == 0) {
            commentLoadingview.setVisibility(View.GONE);
            commentNodataLinear.setVisibility(View.VISIBLE);
            lbottom.setVisibility(View.GONE);
            swiperefreshlayou.setVisibility(View.GONE);
            setAlphTabView(601);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
            swiperefreshlayou.setVisibility(View.VISIBLE);
        }
    }

    private void setReply() {
        // An attached footer is removed first so the empty-list footer is never added twice; a
        // non-empty list drops it.
        if (mindCommentsVos.size() == 0) {
            if (listview.getFooterViewsCount() == 1) {
                listview.removeFooterView(footerView);
            }
            listview.addFooterView(footerView);
        } else {
            listview.removeFooterView(footerView);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when the returning screen set a non-empty success extra; uid is
        // read from preferences again before any request.
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("success"))) {
            uid = PreferencesUtil.getInt("user_id", 0);
            // Code 2000 reloads page one and then continues into the 1000 case, which reloads page
            // one again; 4000 opens the message screen for this detail and then reloads.
            switch (requestCode) {
                case 2000:
                    page = 1;
                    selectComments(false);
                    // falls through
                case 1000:
                    page = 1;
                    selectComments(false);
                    break;
                case 4000:
                    Bundle bundle = new Bundle();
                    bundle.putInt("detailId", music.getId());
                    //跳入留言详情页
                    IntentUtils.getIntentBundle(this, Activity_Messages.class, bundle);
                    page = 1;
                    selectComments(false);
                    break;
            }
        }
    }


    @Override
    public void scrolly(int y) {
        setAlphTabView(y);
    }

    public void setAlphTabView(int y) {
        // Below 20 px of scroll the title bar uses the gray icons and normal text color; from 20
        // on, the black ones.
        if (y < 20) {
            commentFreamentEnd.setImageResource(R.mipmap.group_icon_white_gray);
            commentFreamentText.setTextColor(getResources().getColor(R.color.normal_color));
            commentFreamentBack.setImageResource(R.mipmap.nav_back_gray);
        } else {
            commentFreamentEnd.setImageResource(R.mipmap.group_icon_black);
            commentFreamentText.setTextColor(getResources().getColor(R.color.color_0a0a0a));
            commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
        }
        // Below 600 the alpha grows linearly, e.g. y = 300 gives 300 / 600 = 0.5; from 600 on both
        // views are fully opaque.
        if (y < 600) {
            tvBgTop.setAlpha(y / 600f);
            commentTabView.setAlpha(y / 600f);
        } else {
            tvBgTop.setAlpha(1.0f);
            commentTabView.setAlpha(1.0f);
        }
    }


    @Override
    public void click(View v, int type, int position) {
        // Callbacks from the comment adapter: type 1 likes or unlikes the comment at position,
        // which is remembered for dotLike; type 2 opens the commenter's profile.
        switch (type) {
            case 1:
                this.position = position;
                HashMap json = MapUtils.dotLike(mindCommentsVos.get(position).getId(), uid, 2);
                requestNet("circle/dotLike_v1_0", json, 3, true);
                break;
            case 2:   //item
                Intent intent = new Intent(this, Activity_Personal.class);
                intent.putExtra("uid", mindCommentsVos.get(position).getReviewersId());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void sureButton(int check) {
        // Check 1 comes from the subscribe dialog in onClick and buys with the field mid and
        // current price; check 2 comes from the insufficient-balance dialog in buyCart.
        if (check == 1) {
            HashMap json = MapUtils.buyMindOrMember(String.valueOf(mid), uid, music.getPrice(), 1, 6);
            requestNet("tMicroLesson/buyMicroLesson_v1_0", json, 5, true);
        } else if (check == 2) {
            IntentUtils.startCommentRecharge(0, "余额不足，请充值后订阅", this);
        }

    }

    @Override
    public void cancelButton(int check) {

    }

    private void requestNet(String url, HashMap json, int type, boolean isNet) {
        // isNet shows the blocking progress dialog, which message 2 at the start of getData
        // dismisses.
        if (isNet) {
            netDialogUtils.showNetDalog();
        }
        String publicUrl = NetAdress.getPublicUrl("https://service.example/", url);
        sendHttpRequest.sendPostForString(publicUrl, json, type, isNet);
    }

    @Override
    protected void onDestroy() {
        //移除观察
        MindOberverManager.getInstance().remove(this);
        // The service may be absent, so removal is guarded; super.onDestroy runs last.
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.removeOnPlayEventListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onChange(MindDetailEntity mindDetailEntity) {
        // Any observed detail change refreshes the play button, whichever detail changed.
        setPlayBtnStatus();
    }

    /**
     * 播放开始
     */
    @Override
    public void onPlayerStart() {
        btnStop.setImageResource(R.mipmap.details_btn_stop);
    }

    /**
     * 播放暂停
     */
    @Override
    public void onPlayerPause() {
        btnStop.setImageResource(R.mipmap.details_btn_play);
    }

    @Override
    public void updateByMindId(int mindId) {

    }
}
