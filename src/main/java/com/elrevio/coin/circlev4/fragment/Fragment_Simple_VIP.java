/*
 * Builds a scrolling home screen whose header view holds an auto-advancing ad banner and several
 * lists of circles, talks and books. onCreateView inflates the layout once, binds six views and
 * calls init, which wires the adapters and queues message -17. onMessage turns -17 into a reset of
 * the page counters plus a round of requests, and -18 into the next free-talk page. Responses
 * arrive through listener callbacks or getData and fill the shared lists and adapters. EventBus
 * purchase and VIP events re-query user identity and VIP status, which choose the header's VIP
 * widgets.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseADImageListEntity;
import com.elrevio.coin.better.entity.BaseCircleListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.ui.four.view.AccountRecordView;
import com.elrevio.coin.blockchainV5.adapter.HomeBookCategoryAdapter;
import com.elrevio.coin.blockchainV5.adapter.HomeGoodBookAdapter;
import com.elrevio.coin.blockchainV5.adapter.SpeakAreaAdapter;
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity;
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.BigShotDataView;
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView;
import com.elrevio.coin.blockchainV5.view.CircleMeetingView;
import com.elrevio.coin.blockchainV5.view.DailyNewBookView;
import com.elrevio.coin.blockchainV5.view.GoodBookReadView;
import com.elrevio.coin.blockchainV5.view.SelectManagerView;
import com.elrevio.coin.book.Event.PurchaseEvent;
import com.elrevio.coin.book.activity.ActivityDailyBook;
import com.elrevio.coin.book.activity.ActivityDailyNewBook;
import com.elrevio.coin.book.activity.ActivityReadGoodBook;
import com.elrevio.coin.book.presenter.GetBookInfoPresenter;
import com.elrevio.coin.circlev4.activity.ActivityComingOnline;
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle;
import com.elrevio.coin.circlev4.activity.ActivityMircoSpeak;
import com.elrevio.coin.circlev4.activity.ActivityMoreTalk;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.adapter.DailyBookAdapter;
import com.elrevio.coin.circlev4.adapter.VIPCircleAdapter;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.NoDoubleClickListener;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.MyScrollView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.live.activity.LiveRoomActivity;
import com.elrevio.coin.live.event.CloseLiveEvent;
import com.elrevio.coin.thoughtmeeting.activity.UpWorkplaceActivity;
import com.elrevio.coin.thoughtmeeting.entivity.BaseUpworkEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.adapter.TMDraftAdapter;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;
import com.elrevio.coin.tmbook.model.DraftEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.model.TMDraftListEntity;
import com.elrevio.coin.tmbook.model.VipStatusEntity;
import com.elrevio.coin.tmbook.presenter.BookCategoryKeyPresenter;
import com.elrevio.coin.tmbook.presenter.ThemeBookPresenter;
import com.elrevio.coin.tmbook.view.ThemeBookView;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Simple_VIP extends BaseFragment {
   /**
    * Header inflated from vip_head in initHeadView and added to home_list in init; most list and
    * banner fields below are found inside it, not in rootView.
    */
   private View headView ;
   /**
    * Kept across view re-creation so onCreateView can reuse the inflated tree and skip init.
    */
   private View rootView;
    /**
     * These six fields are package-visible because the ViewBinder assigns them in bind and nulls
     * them in unbind, so they are null between onDestroyView and the next onCreateView.
     */
    SmartRefreshLayout refreslayout;
    LinearLayout home_list;
    View et_search_member;
    MyScrollView myScrollView;
    ImageView comment_freament_back;
    TextView comment_freament_text;
    private MyRecycleView mTabLayout;
    private View ll_every_day_new_book;
    private View head_shot_more; //更多研讨会视频
    private View more_add_circle;
    private View more_good_book;
    private View ll_recharge_vip;
    private TextView tv_vip_time;
    private  ImageView  imageAdv;
    private View more_theme_book;
    private View add_book_vip;
    private View more_speak_area;
    private View more_every_day_new_book;
    private MyRecycleView themeBookList;
    private MyRecycleView speakAreaList;
    private TMDraftAdapter draftAdapter;
    private MyRecycleView rvBigShot;
    private List<CircleEntity> myCircleData = new ArrayList<>();
    private List<ApplyPurchaseEntity.ItemApplyPurchaseEntity> recommendCircleEntityFathers = new ArrayList<>();
    private CommonRecyclerAdapter<ApplyPurchaseEntity.ItemApplyPurchaseEntity> recommendCircleAdapter;
    /**
     * Current ad data; the banner adapter, the dot selection in onPageSelected and the scroll
     * listener's isLoop switch all read it.
     */
    private List<ADImageEntity> adLst = new ArrayList<>();
    private VIPCircleAdapter circleAdapter;
    /**
     * Sent as sortType with every recommended-circle request; nothing in this class changes it
     * from 1.
     */
    private int sortType = 1;
    /**
     * Delay in milliseconds between banner advances, so with this value a new page appears every
     * two seconds.
     */
    private long mDurationTime = 2000;
    private TextView tvVipName;
    private MyRecycleView addCircle;
    /**
     * Updated in getData's recommended-circle branch according to isRefresh; the page actually
     * sent with requests is recommendCirclePage.
     */
    private int page = 1;
    private NoScrollListView recommendCircle;
    /**
     * When false, getData shows a failed response's text as a toast; it starts true and
     * onEvent(PurchaseEvent) sets it to true.
     */
    private boolean isRefresh = true;
    private  List<DraftEntity> draftData = new ArrayList<>();
    private  List<MindDetailEntity> homeFreeList = new ArrayList<>();  //自由交流主列表
    private SpeakAreaAdapter speakAreaAdapter;
    private MyRecycleView dailyNewBookLst;
    private DailyBookAdapter dailyBookAdapter;
    private List<MindBookV3Entity> dailyBookLst = new ArrayList<>();  //每日新书等
    private List<MindBookV3Entity> goodBookLst = new ArrayList<>();  //好书推荐
    private List<BookCategoryEntity> bookCategoryLst = new ArrayList<>();  //书分类
    private HomeBookCategoryAdapter bookCateoryAdapter;
    private  GetBookInfoPresenter bookInfoPresenter;  //获取书详情presenter
    private AccountIdentityEntity identity;
    CommonRecyclerAdapter<MindDetailEntity> mainAdapter; //大咖说
    private  List<MindDetailEntity> bigMainList = new ArrayList<>();
    private HomeGoodBookAdapter goodBookAdapter;
    private MyRecycleView rvGoodBook;
    private VipStatusEntity vipStatusEntity;
    /**
     * Gates only the page advance in mLooperHandler; the handler keeps rescheduling itself while
     * this is false, so turning it true resumes advancing within one delay.
     */
    private boolean isLoop = true;
    private TextView tv_free_book_number;
    private ThemeBookPresenter themeBookPresenter;


    /**
     * Handles the refresh (-17) and load-more (-18) messages queued from init and from the refresh
     * layout's listener.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case -17: { //下拉刷新数据
                // The counters are reset before the requests because each paged success callback
                // clears its list only when its page is 1; resetting afterwards would append a
                // fresh first page to stale items.
                bigShotPage = 1; //大咖说
                myCirclePage = 1; //我参与的
                recommendCirclePage = 1; //推荐的爱好圈
                 goodBookPage = 1; //发现好书
                 talkPage =1; //自由交流
                // The refresh animation ends here at once, before any of the requests below
                // return.
                finishRefresh();
                getNetAds(); //获取广告图
                getRecommendCircle(); //推荐圈子
                getTalkData(); //大咖说
                getMeetingData(); //自由交流
                dailyBook();   //获取每日新书
                getGoodBook(); //好书推荐
                getUserIdenfity();  //获取书VIP
                if (themeBookPresenter != null){
                    themeBookPresenter.loadDetail(1, 3); //获取专题书
                }
                getBookCategory();

            }
            break;
            // The page is advanced before the request is sent. getMeetingData's failure path
            // undoes this increment.
            case -18: { //上拉加载更多
                talkPage++;
                getMeetingData();
            }
            break;
            default:
                break;
        }
    }
    /**
     * Self-rescheduling banner timer: each message moves the ViewPager one page forward if isLoop
     * is set, then posts the next message mDurationTime later, so one chain runs until
     * removeCallbacksAndMessages clears it.
     */
    private Handler mLooperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isLoop){
                convenientBanner.setCurrentItem(convenientBanner.getCurrentItem() + 1);
            }
            mLooperHandler.sendEmptyMessageDelayed(0, mDurationTime);
        }
    };

    /**
     * Screen width minus 40 dp, in pixels; for example a 1080 px wide screen at density 3 gives
     * 1080 − 120 = 960.
     */
    private int looperPageHeight = ScreenUtil.getInstance(MyApplication.Companion.getContext()).getScreenWidth() - ScreenUtil.getInstance(getActivity()).dip2px(40);
    ViewPager convenientBanner;
    LinearLayout llDot ;
    ArrayList<View> dots=new ArrayList<>() ;
    FrameLayout rl_vp;
    /**
     * Page counters for the paged sections are 1-based; onMessage(-17) puts them back to 1, and
     * each success callback treats page 1 as a full replace rather than an append.
     */
    private int bigShotPage =1;
    private int myCirclePage =1;
    private int recommendCirclePage =1;
    private int goodBookPage =1;
    private int talkPage =1;
    /**
     * Load-more guards: a scroll listener sets its flag before requesting the next page, so
     * further onScrolled calls during the request do not fire again. A first-page success clears
     * the flag, while an empty later page or a failure leaves it true, which stops paging until a
     * refresh.
     */
    private boolean isNoShotData  = false;
    private boolean isNoRecommendData  = false;
    private boolean isNoGoodBookData  = false;

    /**
     * Reuses rootView when the fragment's view is recreated. It is first detached from its old
     * parent, since a view can belong to only one parent and adding it again would throw, and then
     * bound again because onDestroyView's unbind nulled the six bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        } else {
            // init runs only on the first inflation, so listeners and adapters are not
            // set up twice on the reused view.
            rootView = inflater.inflate(R.layout.fragment_home_simple_vip, null);
            ButterKnife.bind(this, rootView);
            init();
        }
        // onDestroyView unregisters, so registration is redone on each view creation; the
        // isRegistered check keeps a second register call from throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Loads free-talk page talkPage; a success on page 1 empties both homeFreeList and the adapter
     * before adding, while later pages append.
     */
    public void getMeetingData(){
        new CircleMeetingView().collectionNews(talkPage, new CircleMeetingView.CollectionNewsListener() {
            @Override
            public void collectionSuccess(BaseUpworkEntity returnData) {
                finishRefresh();
                if (talkPage == 1){
                    homeFreeList.clear();
                    speakAreaAdapter.clear();
                }
                homeFreeList.addAll(returnData.getResult());
                speakAreaAdapter.addAll(returnData.getResult());
            }
            @Override
            public void returnFail() {
                finishRefresh();
                // On failure this rolls back talkPage.
                if (talkPage == 1){
                    talkPage = 1;
                }else {
                    talkPage--;
                }
            }
        });
    }

    /**
     * Stops both the load-more and refresh animations; the null check matters because network
     * callbacks can return after unbind has set refreslayout to null.
     */
    public  void finishRefresh(){
        if (refreslayout != null){
            refreslayout.finishLoadmore();
            refreslayout.finishRefresh();
        }
    }
    /**
     * Replaces the whole category list on success, with no paging; a failure keeps whatever was
     * shown.
     */
    public void getBookCategory(){
        categoryKeyPresenter.getBookCategory(getActivity(), new ReturnDataListener<List<BookCategoryEntity>>() {
            @Override
            public void returnSuccess(List<BookCategoryEntity> returnData) {
                bookCategoryLst.clear();
                bookCategoryLst.addAll(returnData);
                bookCateoryAdapter.replaceAll(returnData);
            }

            @Override
            public void returnFail(String msg) {

            }
        },false);
    }
    /**
     * Created in init before message -17 is queued, since the -17 branch calls getBookCategory,
     * which uses it.
     */
    private BookCategoryKeyPresenter categoryKeyPresenter;
    /**
     * Step order matters: the presenters must exist before -17 is handled, initHeadView must find
     * the header lists before initRecylerview and the adapter setup below use them, and
     * setRyScrollView runs last because it attaches to lists set up above it.
     */
    private void init() {
        bookInfoPresenter = new GetBookInfoPresenter();   //初始化获取书详情
        // The category bar starts hidden; the scroll listener shows it and hides the search box
        // once the page scrolls far enough.
        rootView.findViewById(R.id.main_talk_category).setVisibility(View.GONE);
        comment_freament_back.setVisibility(View.VISIBLE);
        comment_freament_back.setImageResource(R.mipmap.nav_icon_search_gray);
        comment_freament_text.setText("发现");
        categoryKeyPresenter = new BookCategoryKeyPresenter();
        myScrollView.setOnScrollListenermy(new MyScrollView.OnScrollListenermy() {
            @Override
            public void onScroll(int scrollY, int scrollState) {
                // The switch point is a quarter of the screen width: on a 1080 px wide screen,
                // scrolling past 270 px shows the category bar in place of the search box.
                if (scrollY > ScreenUtil.getInstance(getActivity()).getScreenWidth()/4){
                    rootView.findViewById(R.id.main_talk_category).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.et_search_member).setVisibility(View.GONE);

                }else {
                    rootView.findViewById(R.id.main_talk_category).setVisibility(View.GONE);
                    rootView.findViewById(R.id.et_search_member).setVisibility(View.VISIBLE);
                }
                // With no ads loaded, isLoop keeps its previous value.
                if (adLst.size() > 0) {
                    // 仅在滚动状态为1时自动轮播
                    isLoop = scrollState == 1;
                }

            }
        });
        // Returning false consumes nothing, so touches still reach the scroll view's own handling.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        initHeadView();
        initRecylerview();
        myScrollView.smoothScrollTo(0, 20);
        // The message is queued rather than handled inline; the requests it triggers fill
        // recommendCircleAdapter and mainAdapter, which are created further down in this method.
        mHolder.obtainMessage(-17).sendToTarget();


         // Each card shows "name-profession", or just the name when profession is empty. A tap
         // asks SelectManagerView about the circle: isManager opens the circle detail screen,
         // noManager opens the apply-purchase screen, both with the circle id under the key id.
         recommendCircleAdapter = new CommonRecyclerAdapter<ApplyPurchaseEntity.ItemApplyPurchaseEntity>(getActivity(), R.layout.item_home_circle_temp_recommed,
                recommendCircleEntityFathers) {
             @Override
             public void onUpdate(BaseAdapterHelper helper, final ApplyPurchaseEntity.ItemApplyPurchaseEntity item, int position) {
                 View view = helper.getView(R.id.cv);
                 ShadowDrawable.setShadowDrawable(view, ResourceUtils.getColorById(R.color.transparent),
                         ResourceUtils.getDimenById(R.dimen.dimen5),Color.parseColor("#66000000"),
                         ResourceUtils.getDimenById(R.dimen.dimen5),0,0);
                 if (TextUtils.isEmpty(item.getProfession())){
                     helper.setText(R.id.tv_username,  Utils.returnStr(item.getRealName()));
                 }else {
                     helper.setText(R.id.tv_username, Utils.returnStr(item.getRealName()) + "-" + Utils.returnStr(item.getProfession()));
                 }
                 helper.setText(R.id.tv_circlename, Utils.returnStr(item.getCircleName()));
                 helper.setText(R.id.circle_introdusty,Utils.returnStr(  item.getIntroduce()));
                 helper.setRoundImageUrl(R.mipmap.default_banner, R.id.recommend_circlelogo, item.getManagerHead());
                 helper.setText(R.id.circle_update_time, "更新时间：" + item.getUpdateTime());
                 ViewGroup.LayoutParams layoutParams = helper.getView().getLayoutParams();
                 // For example on a 1080 px screen at density 3 the card is 1080 − 120 = 960 px
                 // wide.
                 layoutParams.width = ScreenUtil.getInstance(getActivity()).getScreenWidth() - ScreenUtil.dp2px(getActivity(),40);
                 helper.getView().setLayoutParams(layoutParams);
                 helper.getView().setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         new SelectManagerView().selectManager(true, getActivity(), item.getCid(), new SelectManagerView.SelectManagerListener() {
                             @Override
                             public void isManager() {
                                 Intent intent = new Intent();
                                 intent.setClass(getActivity(), Activity_CircleDetail.class);
                                 intent.putExtra("id", item.getCid());
                                 startActivity(intent);
                             }

                             @Override
                             public void noManager(int code) {
                                 Intent intent = new Intent(getActivity(), Activity_Apply_Purchase.class);
                                 intent.putExtra("id", item.getCid());
                                 startActivity(intent);
                             }
                         });
                     }
                 });
             }

         };
         // Big-shot cards: the first item hides its left spacer, the last shows both spacers, and
         // middle items show a narrower left spacer, so the horizontal row has edge padding only
         // at its ends. The container is screen width minus 60 dp and the title line joins name
         // and title with a bullet.
         mainAdapter = new CommonRecyclerAdapter<MindDetailEntity>(getActivity(), R.layout.item_main_shot, bigMainList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MindDetailEntity item, int position) {
                super.onUpdate(helper, item, position);

                View view = helper.getView(R.id.cv);
                ShadowDrawable.setShadowDrawable(view, ResourceUtils.getColorById(R.color.transparent),
                        ResourceUtils.getDimenById(R.dimen.dimen5),Color.parseColor("#66000000"),
                        ResourceUtils.getDimenById(R.dimen.dimen5),0,0);
                if (position == 0){
                    helper.setVisible(R.id.tv_left,View.GONE);
                    helper.setViewHandW(R.id.tv_left, ResourceUtils.getDimenById(R.dimen.dimen15));
                }else if (position == getItemCount()-1){
                    helper.setVisible(R.id.tv_right,View.VISIBLE);
                    helper.setVisible(R.id.tv_left,View.VISIBLE);
                }else {
                    helper.setVisible(R.id.tv_left,View.VISIBLE);
                    helper.setViewHandW(R.id.tv_left, ResourceUtils.getDimenById(R.dimen.dimen10));
                }
                helper.setViewHandW(com.hyphenate.easeui.R.id.container,ScreenUtil.getInstance(getActivity()).getScreenWidth() - ScreenUtil.getInstance(getActivity()).dip2px(60));
                helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.recommend_circlelogo, item.getPhoto());
                   helper.setText(R.id.tvname, Utils.returnStr(item.getName()) +" • "+Utils.returnStr(item.getTitle()));
                helper.setText(R.id.tvcontent, Utils.returnStr(item.getSummary()));
            }
        };
        // Opens the talk screen with the item's mid passed under both id and mid, plus showBook,
        // the title and ctype 2.
        mainAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",bigMainList.get(position).getMid());
                bundle.putInt("mid",bigMainList.get(position).getMid());
                bundle.putBoolean("showBook", true);
                bundle.putString("speak_title", bigMainList.get(position).getTitle());
                bundle.putInt("ctype", 2);
                IntentUtils.getIntentBundle(getActivity(), ActivityMircoSpeak.class, bundle);
            }
        });



        // The header, with all its lists and the banner, becomes a child of home_list.
        home_list.addView(headView);
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabLayout.setLayoutManager(linearLayoutManager);
        bookCateoryAdapter = new HomeBookCategoryAdapter(getActivity(),R.layout.item_book_category,bookCategoryLst);
        mTabLayout.setAdapter(bookCateoryAdapter);


        //0.推荐的爱好圈
        StaggeredGridLayoutManager addCircleLayoutManager = new
                StaggeredGridLayoutManager(3,LinearLayoutManager.HORIZONTAL);
        addCircle.setLayoutManager(addCircleLayoutManager);
        addCircle.setAdapter(recommendCircleAdapter);

        // 1.大咖说
        LinearLayoutManager bigShotLayoutManager = new
                LinearLayoutManager(getActivity());
        bigShotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBigShot.setLayoutManager(bigShotLayoutManager);
        rvBigShot.setAdapter(mainAdapter);


        // 2.每天新书一本
        LinearLayoutManager dailyNewBookLayoutManager = new
                LinearLayoutManager(getActivity());
        dailyNewBookLst.setLayoutManager(dailyNewBookLayoutManager);
        dailyBookAdapter = new DailyBookAdapter(getActivity(),R.layout.item_daily_new_book,dailyBookLst);
        dailyNewBookLst.setAdapter(dailyBookAdapter);
        dailyBookAdapter.setShowLine(false);


        //3.自由交流
        LinearLayoutManager  speakAreaLayoutManager = new
                LinearLayoutManager(getActivity());
        speakAreaList.setLayoutManager(speakAreaLayoutManager);
        // SpeakAreaAdapter is built over homeFreeList, the list getMeetingData clears and fills.
        speakAreaAdapter = new SpeakAreaAdapter(getActivity(),R.layout.item_pro_meeting,homeFreeList);
        speakAreaList.setAdapter(speakAreaAdapter);

        //4.好书
        LinearLayoutManager goodBookLayoutManager = new
                LinearLayoutManager(getActivity());
        goodBookLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodBook.setLayoutManager(goodBookLayoutManager);
        goodBookAdapter = new HomeGoodBookAdapter(getActivity(),R.layout.item_home_good_book,dailyBookLst);
        rvGoodBook.setAdapter(goodBookAdapter);



        // Attached after every adapter is set, since its listeners page through these lists.
        setRyScrollView();
    }

    /**
     * Categories are reset only once they are loaded; checkFreeBook then reapplies the free-book
     * label from the last known VIP status.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(bookCateoryAdapter!=null && bookCateoryAdapter.getData().size()>0){
            bookCateoryAdapter.setIsClickPosition();
        }
        checkFreeBook();
    }
    /**
     * isVip 1 shows the VIP label; any other value shows the free-books offer. Before the first
     * VIP-status response the text is left as laid out.
     */
    public void checkFreeBook(){
        if(vipStatusEntity!=null){
            if(vipStatusEntity.getIsVip() == 1){
                tv_free_book_number.setText("好书必读");
            }else {
                tv_free_book_number.setText("免费！随意畅听10本书");
            }
        }
    }
    /**
     * One double-click-filtered handler for the title bar and header views, choosing the screen by
     * the clicked view's id.
     */
    private NoDoubleClickListener setOnClick = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.comment_freament_back:
                case R.id.et_search_member:
                    IntentUtils.getIntent(getActivity(), ActivityHomeSearchCircle.class);
                    break;
                case R.id.more_add_circle: //爱好圈more
                case R.id.ll_circle_shot: //爱好圈more
                    IntentUtils.getIntent(getActivity(), ActivityComingOnline.class, true);
                    break;
                case R.id.ll_week_book:  //每周一课
                    // Ignored until checkBookVIP has stored a status; VIP users go to the live
                    // room, others to a web page whose URL ends with uid.
                    if (vipStatusEntity == null){
                        return;
                    }
                    if (vipStatusEntity.getIsVip() == 1){
                        IntentUtils.getIntent(getActivity(), LiveRoomActivity.class);
                        break;
                    }
                    Intent intent = new Intent(getActivity(), Comment_WebActivity.class);
                    intent.putExtra("title", "每周一课");
                    intent.putExtra("url", NetAdress.LIVE_WEEK_DETAIL + uid);
                    startActivity(intent);
                    break;
                case R.id.ll_month_book:  //每月一参
                    if (vipStatusEntity == null){
                        return;
                    }
                    // The format receives 1 for a VIP and 0 otherwise, then 0, then uid.
                    Intent intent2 = new Intent(getActivity(), Comment_WebActivity.class);
                    intent2.putExtra("title", "每月一参");
                    intent2.putExtra("url", String.format(NetAdress.LIVE_MONTH_DETAIL,vipStatusEntity.getIsVip() == 1?1:0, 0,uid));
                    startActivity(intent2);
                    break;
                case R.id.head_shot_more:
                    IntentUtils.getIntent(getActivity(), ActivityMoreTalk.class, true);
                    break;
                case R.id.add_book_vip:
                case R.id.ll_recharge_vip:
                    IntentUtils.getIntent(getActivity(), TMBookVIPActivity.class);
                    break;
                case R.id.ll_head_daily_book:
                    IntentUtils.getIntent(getActivity(), ActivityDailyBook.class);
                    break;

                case R.id.more_good_book:   //好书推荐
                    IntentUtils.getIntent(getActivity(), ActivityReadGoodBook.class);
                    break;
                case R.id.more_every_day_new_book:   //每日新书
                    IntentUtils.getIntent(getActivity(), ActivityDailyNewBook.class);
                    break;
                case R.id.more_speak_area:  //自由交流
                    IntentUtils.getIntent(getActivity(), UpWorkplaceActivity.class, true);
                    break;
                case R.id.more_theme_book: //会员专享
                    IntentUtils.getIntent(getActivity(), TMDraftListActivity.class);
                    break;
            }
        }
    };

    /**
     * Adds load-more listeners to the horizontal lists. Each one fires when the last adapter item
     * is laid out inside the list's padded right edge.
     */
    public  void  setRyScrollView(){
        // Runs on every scroll step. It requests the next page only when the last laid-out child
        // is the adapter's last item and its right edge is within the padded width, e.g. width
        // 1080 px, padding 0, right edge 1050 px; isNoGoodBookData is set first so the following
        // steps do not request again.
        rvGoodBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager)
                        recyclerView.getLayoutManager();

//获取第一个完全显示的itemposition
                int firstVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
                // With an empty list, getChildAt returns null and there is nothing to check.
                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (view == null) {
                    return;
                }
                int itemBottom = view.getRight();
                int totalBottom = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int p = recyclerView.getLayoutManager().getPosition(view);
                if (itemBottom <= totalBottom && !isNoGoodBookData && p== recyclerView.getLayoutManager().getItemCount() -1) {
                    isNoGoodBookData = true;
                    goodBookPage++;
                    getGoodBook();
                }
            }
        });

        // Same end-of-list check on the three-row grid; the last laid-out child must be the last
        // adapter item.
        addCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager llm = (StaggeredGridLayoutManager)
                        recyclerView.getLayoutManager();

                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (view == null) {
                    return;
                }
                int itemBottom = view.getRight();
                int totalBottom = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int p = recyclerView.getLayoutManager().getPosition(view);
                if (itemBottom <= totalBottom && !isNoRecommendData && p== recyclerView.getLayoutManager().getItemCount() -1) {
                    isNoRecommendData = true;
                    recommendCirclePage++;
                    getRecommendCircle();
                }
            }
        });

        // Same trigger for big-shot talks, which getTalkData loads 10 at a time.
        rvBigShot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager llm = (LinearLayoutManager)
                        recyclerView.getLayoutManager();

//获取第一个完全显示的itemposition
                int firstVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (view == null) {
                    return;
                }
                int itemBottom = view.getRight();
                int totalBottom = recyclerView.getWidth() - recyclerView.getPaddingRight();
                int p = recyclerView.getLayoutManager().getPosition(view);
                // This advances bigShotPage, sets the guard and requests the next page.
                if (itemBottom <= totalBottom && !isNoShotData && p== recyclerView.getLayoutManager().getItemCount() -1) {
                    isNoShotData = true;
                    bigShotPage++;
                    getTalkData();
                }
            }
        });
    }
    /**
     * findHeadView must run before addHeadListener, which attaches the shared click handler to
     * views it found.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.vip_head, null);
        findHeadView();
        convenientBanner = (ViewPager) headView.findViewById(R.id.convenientBanner);
        llDot = (LinearLayout) headView.findViewById(R.id.ll_dot);
        rl_vp = (FrameLayout) headView.findViewById(R.id.rl_vp);
        mTabLayout = (MyRecycleView) headView.findViewById(R.id.tabLayout);
        ViewGroup.LayoutParams layoutParams = rl_vp.getLayoutParams();  //24:67
        // Multiplying before dividing keeps integer precision: a 670 px dimension gives 670 × 24 /
        // 67 = 240 px, whereas 24 / 67 on its own would truncate to 0.
        layoutParams.height = ResourceUtils.getDimenById(R.dimen.x670)*24/67;
        rl_vp.setLayoutParams(layoutParams);

        addHeadListener();
    }

    public void findHeadView(){
        more_add_circle = headView.findViewById(R.id.more_add_circle);
        add_book_vip= headView.findViewById(R.id.add_book_vip);
        ll_recharge_vip = headView.findViewById(R.id.ll_recharge_vip);
        tv_vip_time = (TextView) headView.findViewById(R.id.tv_vip_time);
        imageAdv= (ImageView) headView.findViewById(R.id.imageAdv);
        tvVipName = (TextView) headView.findViewById(R.id.tvVipName);
        more_good_book = headView.findViewById(R.id.more_good_book);
        more_theme_book = headView.findViewById(R.id.more_theme_book);
        more_speak_area = headView.findViewById(R.id.more_speak_area);
        more_every_day_new_book = headView.findViewById(R.id.more_every_day_new_book);
        head_shot_more = headView.findViewById(R.id.head_shot_more);
        ll_every_day_new_book = headView.findViewById(R.id.ll_every_day_new_book);
        tv_free_book_number = (TextView)headView.findViewById(R.id.tv_free_book_number);
        addCircle = (MyRecycleView) headView.findViewById(R.id.add_mycircle);
        themeBookList = (MyRecycleView) headView.findViewById(R.id.rv_theme_book);
        speakAreaList =  (MyRecycleView) headView.findViewById(R.id.rv_speak_area);
        dailyNewBookLst = (MyRecycleView) headView.findViewById(R.id.rv_every_day_new_book);
        rvBigShot = (MyRecycleView) headView.findViewById(R.id.rv_head_shot);
        rvGoodBook = (MyRecycleView) headView.findViewById(R.id.rv_good_book);

        // These lists do not dispatch nested scroll events to their parents.
        themeBookList.setNestedScrollingEnabled(false);
        speakAreaList.setNestedScrollingEnabled(false);
        rvGoodBook.setNestedScrollingEnabled(false);
        dailyNewBookLst.setNestedScrollingEnabled(false);
        // These header rows share setOnClick, which picks the target screen by view id.
        headView.findViewById(R.id.ll_head_daily_book).setOnClickListener(setOnClick);
        headView.findViewById(R.id.ll_week_book).setOnClickListener(setOnClick);
        headView.findViewById(R.id.ll_month_book).setOnClickListener(setOnClick);
        headView.findViewById(R.id.ll_circle_shot).setOnClickListener(setOnClick);
        headView.findViewById(R.id.imageAdv).setOnClickListener(setOnClick);
    }
    /**
     * Title bar views come from the bound fields, so this must run after ButterKnife.bind in
     * onCreateView.
     */
    private void addHeadListener() {
        comment_freament_back.setOnClickListener(setOnClick);
        et_search_member.setOnClickListener(setOnClick);
        add_book_vip.setOnClickListener(setOnClick);
        more_good_book.setOnClickListener(setOnClick);
        more_theme_book.setOnClickListener(setOnClick);
        more_speak_area.setOnClickListener(setOnClick);
        more_every_day_new_book.setOnClickListener(setOnClick);
        more_add_circle.setOnClickListener(setOnClick);
        head_shot_more.setOnClickListener(setOnClick);
        headView.findViewById(R.id.ll_recharge_vip).setOnClickListener(setOnClick);
        convenientBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dot index is the page position modulo the ad count, e.g. 3 ads and page 4
                // select dot 1. adLst is not empty here, since the banner only gets an adapter in
                // setTopImages, which runs after a non-empty ad list is stored.
                for (int i = 0; i < dots.size(); i++) {
                    if(i== position % adLst.size()){
                        dots.get(i).setBackgroundResource(R.drawable.ic_page_indicator);
                    }else{
                        dots.get(i).setBackgroundResource(R.drawable.ic_page_indicator_focused);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends request type 2 with 10 items per page; getData case 2 receives it. Within this class
     * only onEvent(PurchaseEvent) calls it.
     */
    public void getMyCircles() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(uid));
        maps.put("circleType", String.valueOf(1));
        maps.put(FieldUtils.PAGE_CONTANS, "" + myCirclePage);
        maps.put(FieldUtils.PAGESIZE_CONTANS, "10");
       sendRequest("circle/selectMyCircle_v1_0", maps, 2, false); //我参与的圈子
    }

    /**
     * Type 3 with 9 items per page; getData case 3 passes the result to addScrollView.
     */
    public void getRecommendCircle(){
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(uid));
        maps.put("sortType", String.valueOf(sortType));
        maps.put("page", String.valueOf(recommendCirclePage));
        maps.put(FieldUtils.PAGESIZE_CONTANS, "9");
        sendRequest(NetAdress.PURCHASRLIST,maps,3,false);
    }
    /**
     * Also installs the pull-to-refresh listeners and the theme-book presenter, whose view
     * callback replaces the contents of draftData and draftAdapter.
     */
    private void initRecylerview() {
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circleAdapter = new VIPCircleAdapter(getActivity(),R.layout.item_mycircle_v5,myCircleData);
        circleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Intent intent = new Intent(getActivity(), Activity_CircleDetail.class);
                intent.putExtra("id", myCircleData.get(position).getId());
                startActivity(intent);
            }
        });

        speakAreaList.setFocusable(false);  //不能获取焦点，所以不会让多余内容自动滑动

        // Refresh queues -17 with a 2000 ms delay; load-more queues -18 at once, and only the
        // free-talk list pages through it.
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mHolder.sendEmptyMessage(-18);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mHolder.sendEmptyMessageDelayed(-17,2000 );
            }
        });

        themeBookPresenter = new ThemeBookPresenter(new ThemeBookView() {
            @Override
            public void getDetailData(TMDraftListEntity returnData) {
                draftAdapter.clear();
                draftData.clear();
                draftData.addAll(returnData.getList());
                draftAdapter.addAll(returnData.getList());
            }

            @Override
            public void showDialog() {
            }

            @Override
            public void hideDialog() {
            }

            @Override
            public void returnError(int code, String msg) {
            }
        });
        themeBookPresenter.loadDetail(1, 3); //获取专题书
        draftAdapter = new TMDraftAdapter(getActivity(), R.layout.tmbook_comment_draft, draftData);
        themeBookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        themeBookList.setAdapter(draftAdapter);

    }

    /**
     * The response comes back through getData with type 1.
     */
    public void getNetAds(){
        String url = NetAdress.getPublicUrl("https://api.service.example/", "ad/selectBannerList");
        sendHttpRequest.sendPostForString(url, MapUtils.ADSelectByImage(uid, 0), 1, false); //获取广告图
    }
    /**
     * status 0 is success, routed by the type each request was sent with (1 ads, 2 my circles, 3
     * recommended circles); any other status goes to default.
     */
    @Override
    public void getData(String result, int status, int type) {
        switch (status) {
            case 0:
                switch (type) {
                    case 1: //广告
                        BaseADImageListEntity adListEntity = ParseJson.getPerson(BaseADImageListEntity.class, result);
                        if (adListEntity != null) {
                            List<ADImageEntity> ads = adListEntity.getResult();
                            // A null or empty ad list keeps the current banner and its loop.
                            if(ads!=null && ads.size()>0){
                                adLst.clear();
                                adLst.addAll(ads);
                                setTopImages(ads);
                            }
                        }
                        break;
                    case 2: //我参与的A
                        BaseCircleListEntity person = ParseJson.getPerson(BaseCircleListEntity.class, result);
                        if (person != null) {
                            person.getCode();
                        }

                        break;
                    case 3: //推荐爱好圈
                        ApplyPurchaseEntity recommendEntity = ParseJson.getPerson(ApplyPurchaseEntity.class, result);
                        if (isRefresh) {
                            page = 1;
                        } else {
                            page++;
                        }
                        if (recommendEntity != null) {
                            // Only code 0 responses with a non-null result reach the list;
                            // anything else leaves the current cards.
                            if (recommendEntity.getCode() == 0) {
                                List<ApplyPurchaseEntity.ItemApplyPurchaseEntity> recommendCircles = recommendEntity.getResult();
                                if (recommendCircles != null) {
                                 addScrollView(recommendCircles);
                                }
                            }
                        }

                        break;
                }
                break;
            default:
                if (!isRefresh) {
                    ToastUtils.show(result);
                }
                break;
        }

    }
    /**
     * Page 1 replaces the cards and re-enables paging. On later pages an empty result sets
     * isNoRecommendData so scrolling stops requesting, while a non-empty one clears it: a 9-item
     * page 2 lets the next end-of-list scroll ask for page 3, and an empty page 3 ends paging
     * until refresh.
     */
    private void addScrollView(List<ApplyPurchaseEntity.ItemApplyPurchaseEntity> result) {
        if (recommendCirclePage == 1) {
            recommendCircleEntityFathers.clear();
            recommendCircleAdapter.clear();
            isNoRecommendData = false;
        } else {
            isNoRecommendData = result.size() == 0 ? true : false;
        }
        recommendCircleEntityFathers.addAll(result);
        recommendCircleAdapter.addAll(result);
    }


    /**
     * Same paging rules as addScrollView, 10 items per page. A failure sets isNoShotData and steps
     * bigShotPage back without going below 1, so paging stops until a refresh succeeds on page 1.
     */
    public void getTalkData(){
        new BigShotDataView().bigShot(new BigShotDataView.IdentityListener() {
            @Override
            public void returnSuccess(List<MindDetailEntity> result) {
                if (bigShotPage == 1) {
                    bigMainList.clear();
                    mainAdapter.clear();
                    isNoShotData = false;
                } else {
                    isNoShotData = result.size() == 0 ? true : false;
                }
                bigMainList.addAll(result);
                mainAdapter.addAll(result);
            }

            @Override
            public void fail() {
                isNoShotData = true;
                if(bigShotPage!= 1){
                    bigShotPage--;
                }
            }
        },bigShotPage,10);
    }

    /**
     * No paging: each success replaces the list, and the section is hidden when it comes back
     * empty. A failure changes nothing.
     */
    public void dailyBook(){
        new DailyNewBookView().myShelf(new ReturnDataListener<List<MindBookV3Entity>>() {
            @Override
            public void returnSuccess(List<MindBookV3Entity> returnData) {
                dailyBookLst.clear();
                dailyBookLst.addAll(returnData);
                dailyBookAdapter.replaceAll(returnData);
                ll_every_day_new_book.setVisibility(dailyBookLst.size() > 0?View.VISIBLE:View.GONE);
            }

            @Override
            public void returnFail(String msg) {

            }
        },1,2);
    }

    /**
     * Same paging pattern as getTalkData, 10 per page, guarded by isNoGoodBookData.
     */
    public void  getGoodBook(){
        new GoodBookReadView().goodBook(new GoodBookReadView.GoodBookListener() {
            @Override
            public void goodBookSuccess(List<MindBookV3Entity> result) {
                if (goodBookPage == 1) {
                    goodBookLst.clear();
                    goodBookAdapter.clear();
                    isNoGoodBookData = false;
                } else {
                    isNoGoodBookData = result.size() == 0 ? true : false;
                }
                goodBookLst.addAll(result);
                goodBookAdapter.addAll(result);
            }

            @Override
            public void goodBookFail() {
                isNoGoodBookData = true;
                if(goodBookPage!= 1){
                    goodBookPage--;
                }
            }
        },goodBookPage,10);
    }
    /**
     * Identity and VIP status are fetched in sequence: checkBookVIP starts only after identity is
     * stored, so it sees the fresh value. A failure stops the chain and keeps the old identity.
     */
    private void getUserIdenfity() {
        new AccountRecordView().getUserIdentity(new AccountRecordView.UserIdentityListener() {
            @Override
            public void returnSuccess(AccountIdentityEntity identityEntity) {
                identity = identityEntity;
                checkBookVIP();
            }

            @Override
            public void fail() {

            }
        });
    }
    /**
     * Stores the status and updates the free-book label before the identity check, so the label
     * refreshes even when identity is null.
     */
    public void checkBookVIP() {
        new CheckVipStatusView().vipStatus(new ReturnDataListener<VipStatusEntity>() {
            @Override
            public void returnSuccess(VipStatusEntity returnData) {
                vipStatusEntity = returnData;
                checkFreeBook();
                if(identity == null){
                    return;
                }
                // Layout by identity type: 0 hides both VIP rows and shows the banner image; 1
                // shows the recharge row, with the date range for a VIP or the title otherwise;
                // other types show the recharge row with dates for a VIP and the buy button
                // otherwise, e.g. type 2 with isVip 0 shows add_book_vip and hides
                // ll_recharge_vip.
                if (identity.getIdType() == 0){
                    add_book_vip.setVisibility(View.GONE);
                    ll_recharge_vip.setVisibility(View.GONE);
                    imageAdv.setVisibility(View.VISIBLE);
                    BitmapUtils.loadImg(getActivity(), R.drawable.bg_default, imageAdv, "http://img.service.example/vip_banner.jpg");
                }else {
                    if (identity.getIdType() == 1){
                        imageAdv.setVisibility(View.GONE);
                        tvVipName.setText(ResourceUtils.getStringById(R.string.book_vip_title));
                        add_book_vip.setVisibility(View.GONE);
                        ll_recharge_vip.setVisibility(View.VISIBLE);
                        if (returnData.getIsVip() == 1){
                            tv_vip_time.setText(returnData.getStartDate()+"-"+returnData.getEndDate());
                        }else {
                            tv_vip_time.setText(ResourceUtils.getStringById(R.string.book_vip_title));
                        }
                    }else {
                        tvVipName.setText("每日听书VIP");
                        imageAdv.setVisibility(View.GONE);
                        if (returnData.getIsVip() == 1){
                            add_book_vip.setVisibility(View.GONE);
                            ll_recharge_vip.setVisibility(View.VISIBLE);
                            tv_vip_time.setText(returnData.getStartDate()+"-"+returnData.getEndDate());
                        }else {
                            add_book_vip.setVisibility(View.VISIBLE);
                            ll_recharge_vip.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void returnFail(String msg) {
            }
        }, false);

    }
    /**
     * Rebuilds the banner from scratch on each ad load: a new adapter, one indicator dot per ad,
     * and a restarted timer.
     */
    private void setTopImages(List<ADImageEntity> adData) {
        rl_vp.setVisibility(View.VISIBLE);
        List<String> topImages = new ArrayList<>(); //主页顶部轮播图
        for (int i = 0; i < adData.size(); i++) {
            topImages.add(adData.get(i).getUrl());
        }
        convenientBanner.setOffscreenPageLimit(4);
        convenientBanner.setPageMargin(ScreenUtil.getInstance(getActivity()).dip2px(10));
        convenientBanner.setAdapter(new LoopPageAdapter(getActivity(),adLst));
        // Clearing pending messages first keeps repeated refreshes from stacking several
        // self-rescheduling chains, which would advance the banner more than once per interval.
        mLooperHandler.removeCallbacksAndMessages(null);
        llDot.removeAllViews();
        dots.clear();
        for (int i = 0; i < adData.size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_loop_dot, null);
            View view = inflate.findViewById(R.id.dotView);
            dots.add(view);
            llDot.addView(inflate);
        }
        // A single ad neither moves nor loops; with two or more the banner starts at item 1
        // without animation and the timer begins.
        if (adData.size() > 1) {
            convenientBanner.setCurrentItem(1,false);
            mLooperHandler.sendEmptyMessageDelayed(0, mDurationTime);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbind nulls the six bound fields, and unregistering pairs with the registration in
        // onCreateView; rootView and the header fields stay, so the next onCreateView reuses them.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky subscription: on registration it also receives the last PurchaseEvent posted earlier,
     * and POSTING runs it on the posting thread. Type 1 events also refresh identity and VIP
     * status.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(PurchaseEvent event) {
        LogUtils.e("loginEvent");
        isRefresh = true;

        myCirclePage = 1;
        getMyCircles();
        if (event.getType() == 1) {
            getUserIdenfity();
        }

    }
    /**
     * 购买vip刷新数据
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(BuyVipEvent event) {
        // Re-runs the identity then VIP-status chain so the header reflects the purchase.
        getUserIdenfity();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(CloseLiveEvent event) {

    }


    @Override
    public void onDestroy() {
        // Stops the banner chain and drops the handler when the fragment itself is destroyed,
        // which can come after its view is already gone.
        super.onDestroy();
        if (mLooperHandler != null) {
            mLooperHandler.removeCallbacksAndMessages(null);
            mLooperHandler = null;
        }
    }

}
