/*
 * Shows the details of one book, chosen by the bookId extra, and drives its trial listening,
 * purchase, bookshelf, VIP and share actions. Loading runs as a chain: checkBookVIP fetches the
 * VIP status, then getBookInfo loads the user's trial quota and trial list into the shared
 * DialogMoveUtils instance. Only after that does getBookDetail ask the presenter for the book; the
 * answer arrives in returnDetailsData and is rendered by setDetail and setButton. setButton sets
 * the bottom buttons from the book's box type, the VIP status and whether this book's trial is
 * still running. onClick then picks the right-hand action from the label setButton wrote.
 * Presenter results and errors come back through the BookDetailsView callbacks, keyed by the
 * request type passed to loadData.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.ui.four.view.AccountRecordView;
import com.elrevio.coin.blockchainV5.objObserver.AddBookShelfEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent;
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView;
import com.elrevio.coin.blockchainV5.view.ListenBookView;
import com.elrevio.coin.book.Event.ThemeBookEvent;
import com.elrevio.coin.book.entity.BaseNoteRecordEntity;
import com.elrevio.coin.book.entity.NoteVoEntity;
import com.elrevio.coin.book.presenter.AddBookRecordPresenter;
import com.elrevio.coin.book.presenter.GetBookInfoPresenter;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionScrollview;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.BaseBookTMBookActivity;
import com.elrevio.coin.tmbook.adapter.BookShotRecommendAdapter;
import com.elrevio.coin.tmbook.adapter.IndexDailyBookAdapter;
import com.elrevio.coin.tmbook.adapter.QualityAssuranceAdapter;
import com.elrevio.coin.tmbook.model.BookDetailsEntity;
import com.elrevio.coin.tmbook.model.BookMemberEntity;
import com.elrevio.coin.tmbook.model.BookRefereeVoEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.model.VipStatusEntity;
import com.elrevio.coin.tmbook.presenter.BookDetailsPresenter;
import com.elrevio.coin.tmbook.view.BookDetailsView;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 书籍详情
 */
public class BookDetailsActivity extends BaseBookTMBookActivity implements BookDetailsView {
    TextView commentFreamentLeft;//顶部左侧
    ImageView commentFreamentBack;//顶部图标
    TextView commentFreamentText;//顶部标题
    TextView commentFragmentRight;//顶部右侧按钮
    RoundedImageView img;//划过图标
    Conflict_ResolutionScrollview scrollyview;//滚动导航
    TextView title;// 顶部名字
    TextView duration;//时长
    TextView content;//内容
    /**
     * Label of the left button. setButton sets it from the trial quota, and a click on leftL acts
     * only when this text contains the trial word.
     */
    TextView leftT;
    TextView leftP;
    TextView tvHuanJie;
    /**
     * Container of the left bottom button, shown only for box types 2 and 3.
     */
    LinearLayout leftL;
    /**
     * The right button's text is both what is displayed and the key that onClick compares on
     * rightF, so the labels written in setButton must match those comparisons.
     */
    TextView rightT;
    ImageView imgVip;
    /**
     * Tappable frame around rightT; its click is dispatched by the label's current text.
     */
    FrameLayout rightF;
    RoundedImageView mIvSummary;//内容简要
    TextView summary;
    TextView recommend_book;//推荐语
    /**
     * Row showing the trial validity range. It is hidden for VIP users, and setButton shows it
     * only while this book's trial has not ended.
     */
    View ll_book_time;//免费试听时间
    /**
     * Visible exactly when leftL is hidden, that is, for box types other than 2 and 3.
     */
    View ll_center;

    //空页面
    ImageView commentNodataImageview;//空页面 图表
    LinearLayout commentNodataLinear;// 空页面按钮
    RelativeLayout commentLoadingview;//加载页面

    //环节的头布局
    MyRecycleView gridView;//每个环节的头像

    NoScrollListView listview;//推荐书籍

    View free_read_book;//免费试听时间
    View take_book_shelf;//加入书架框
    TextView add_book_shelf;//加入书架
    TextView total_listen_book;//总试听
    TextView book_free_time;//免费试听时间


    NoScrollListView shot_recommend_list;//大咖推荐
    TextView shot_all_shot;//展开全部大咖推荐
    TextView tv_shot_number;//大咖推荐总数


    TextView listened_book;//已试听
    TextView book_number;//试听数量(8/10)

    /**
     * 顶部背景加阴影
     */
    View shadow;
    TextView quality;//环节头布局

    private QualityAssuranceAdapter qualityAssuranceAdapter;//每个环节的小人头像
    View v1;

    View v2;
    TextView remmond;//相关书籍
    HtmlTextView mBookDetail;//书籍介绍

    private BookShotRecommendAdapter bookShotRecommendAdapter;

    private IndexDailyBookAdapter bookAdapter;//相关书籍

    /**
     * These lists are handed to the adapters at construction. They are later cleared and refilled
     * in place, never reassigned, so the adapters keep seeing the same instances.
     */
    private List<BookMemberEntity> qualitys = new ArrayList<>();//每个环节的人数集合
    private List<MindDetailEntity> mindDetails = new ArrayList<>();//相关书籍的集合
    private List<BookRefereeVoEntity> shotdDetails = new ArrayList<>();//大咖推荐人集合

    private int bookId;//书籍ID
    /**
     * Starts as an empty entity, so setButton and onClick can read it before the first response.
     * returnDetailsData replaces it only with a non-null result.
     */
    private BookDetailsEntity bookDetail = new BookDetailsEntity();//书籍信息
    private BookDetailsPresenter presenter;//书籍
    /**
     * Read from the isflag extra. When true, setVisible keeps the share button hidden even after a
     * successful load.
     */
    private boolean isShare = false;//是否分享
    /**
     * The first startMusic call clears this flag, so the shared music list is emptied only once
     * per activity instance.
     */
    public boolean updateMusic = true;
    private int comeType;
    /**
     * Server time as a yyyy-MM-dd HH:mm:ss string. getBookInfo sets it and setButton compares it
     * with trial end dates; addBookRead does not refresh it.
     */
    public String currentTime;//精确试听用的
    /**
     * Null until checkBookVIP succeeds. While it is null, setButton skips the trial validity check
     * entirely.
     */
    public VipStatusEntity vipStatusEntity;//是否是VIP的实体
    private boolean isExpand = false;//大咖推荐是否已经展开数据
    private DataSet dataSet;
    @Override
    protected int addChildView() {
        return R.layout.tmbook_details;
    }

    @Override
    protected void init() {
        super.init();
        //注册接收分享广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_activity");
        //启动广播监听器
        registerReceiver(broadcastReceiver, filter);
        dataSet = new DataSet(BookDetailsActivity.this);
        presenter = new BookDetailsPresenter(this);

        // Without extras, bookId stays 0 and isShare stays false, so the detail request is sent
        // with mid 0.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            bookId = bundle.getInt("bookId", 0);
            isShare = bundle.getBoolean("isflag",false);
        }
        // The scroll view reports touches back to this activity through the callback interface it
        // implements.
        scrollyview.setOnToutchCallBack(this);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentLeft.setVisibility(View.VISIBLE);
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataLinear.setVisibility(View.GONE);
        // The relative variant places the drawable at the start edge, so it flips correctly in
        // right-to-left layouts.
        commentFreamentLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.nav_icon_back_gray),null,null,null);
        commentFreamentBack.setImageResource(R.mipmap.listen_icon_returnhp);
        commentFragmentRight.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(R.mipmap.nav_icon_share_gray),null,null,null);
        commentFragmentRight.setTextColor(ResourceUtils.getColorById(R.color.color_282828));
        //试听白色
        play_white = getResources().getDrawable(R.mipmap.icon_play_white);
        qualityAssuranceAdapter = new QualityAssuranceAdapter(this, R.layout.tmbook_item_quality_assurance, qualitys);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal layout manager lays the member avatars out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(qualityAssuranceAdapter);

        bookAdapter = new IndexDailyBookAdapter(this,mindDetails,R.layout.item_daily_new_book);
        bookAdapter.setHidden(true);
        bookAdapter.setHideTime(false);
        listview.setAdapter(bookAdapter);
        //大咖推荐人
        bookShotRecommendAdapter = new BookShotRecommendAdapter(this, R.layout.item_book_shot_recommend,shotdDetails);
        shot_recommend_list.setAdapter(bookShotRecommendAdapter);
        addListener();
        ShadowDrawable.setShadowDrawable(shadow, ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5),
                Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
        // Starts the loading chain; the details themselves are requested only at the end of
        // getBookInfo's success path.
        checkBookVIP();
    }
    /**
     * 判断是不是VIP
     */
    public void checkBookVIP(){
        CheckVipStatusView status = new CheckVipStatusView();
        status.vipStatus(new ReturnDataListener<VipStatusEntity>() {
            @Override
            public void returnSuccess(VipStatusEntity entity) {
                vipStatusEntity = entity;
                // isVip 1 hides both trial views, because the trial quota does not apply to VIP
                // users. Any other value shows the free-read banner.
                if(entity.getIsVip() == 1){
                    free_read_book.setVisibility(View.GONE);
                    ll_book_time.setVisibility(View.GONE);
                }else{
                    free_read_book.setVisibility(View.VISIBLE);
                }
                getBookInfo();
            }

            @Override
            public void returnFail(String errorTitle) {
                // A failed status check still continues the chain but leaves vipStatusEntity null,
                // so no trial validity row will be shown.
                getBookInfo();
            }
        },false);
    }

    @Override
    protected int popPositionSize() {
        return ResourceUtils.getDimenById(R.dimen.dimen40);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Defaults to 0; the related-book list opens new instances of this screen with comeType 1.
        comeType = getIntent().getIntExtra("comeType",0);
        gridView.setFocusable(false);
        // getBookInfo and addBookRead use these presenters, so both calls depend on them existing.
        bookInfoPresenter = new GetBookInfoPresenter();
        bookRecordPresenter = new AddBookRecordPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is ignored here so that the EventBus unregister below still
        // runs.
        if(broadcastReceiver!=null){
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().unregister(BookDetailsActivity.this);
    }
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    @Override
    public void change(ShareResultEvent event){
        LogUtils.e("ShareResultEvent","ShareResultEvent");
        switch (event.type){
            case 1:
                break;
            default:
                break;
        }
    }
    /**
     * As a sticky subscriber, this method also receives the most recent ThemeBookEvent posted
     * before registration, at register time. That event triggers a detail reload for the current
     * bookId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void change(ThemeBookEvent event){
        LogUtils.e("ThemeBookEvent","ThemeBookEvent");
        getBookDetail(false);

    }

    /**
     * 推荐书籍的点击事件
     */

    private void addListener() {
        // Opens another instance of this screen for the tapped related book, passing comeType 1.
        // The position indexes mindDetails directly because that is the list the adapter displays.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", mindDetails.get(position).getId());
                bundle.putInt("comeType",1);
                IntentUtils.getIntentBundle(BookDetailsActivity.this, BookDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Sends mid = bookId and the logged-in uid as strings with request type 2. Success arrives in
     * returnDetailsData; a failure reaches returnError with type 2, which shows the empty page.
     */
    private void getBookDetail(boolean isLoad) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mid", bookId + "");
        hashMap.put("uid", uid + "");
        presenter.loadData("mindMain/getMindMainDetail_V_1_1", hashMap, 2,isLoad);
    }
    /**
     * 精确试听
     */
    private GetBookInfoPresenter bookInfoPresenter;
    /**
     * 阅读记录
     */
    private AddBookRecordPresenter bookRecordPresenter;
    /**
     * Refreshes the trial data in the shared DialogMoveUtils instance before requesting the
     * details, so setDetail and setButton compare against current counts.
     */
    public void getBookInfo() {
        bookInfoPresenter.getBookInfo(this, new ReturnDataListener<BaseNoteRecordEntity>() {
            @Override
            public void returnSuccess(BaseNoteRecordEntity entity) {
                currentTime = entity.getDateTime();//获取服务器的时间
                // currentRead is the number of trials already used and totalRead is the quota;
                // setFreeBookUi, setDetail, setButton and onClick all read these shared values.
                DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead = entity.getResult().getCurrentRead();//已试听书籍的数量
                DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead = entity.getResult().getTotalRead(); //总共的可试听书籍额度
                // bookLst is cleared before copying, so entries from an earlier response do not
                // linger. A null or empty list leaves it empty.
                DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.clear();
                if (entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                    for (int i = 0; i < entity.getResult().getList().size(); i++) {
                        DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.add(entity.getResult().getList().get(i));
                    }
                }
                // The details load only after the quota has been stored; setFreeBookUi can run at
                // once because it needs only the counts.
                getBookDetail(false);
                setFreeBookUi();//设置试听次数
            }

            @Override
            public void returnFail(String errorTitle) {
                // On failure the details are never requested, and the screen switches to the empty
                // page.
                setVisible(0);
            }
        },false);
    }

    /**
     * 设置UI
     */
    public void setFreeBookUi() {
        //试听额度未用完时显示试听次数
        if (DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead < DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead) {
            // Example: currentRead 3 and totalRead 10 shows "3/10" plus both texts. At 10 of 10,
            // the counter and total text are hidden and the exhausted message is shown. With
            // totalRead 0, the else branch is always taken.
            book_number.setText(DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead + "/" + DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead);
            total_listen_book.setText("你可以免费试听" + DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead + "本听书，");
            listened_book.setText("已试听" + DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead + "本");
            book_number.setVisibility(View.VISIBLE);
            total_listen_book.setVisibility(View.VISIBLE);
        } else {
            book_number.setVisibility(View.GONE);
            total_listen_book.setVisibility(View.GONE);
            listened_book.setText("试听名额已用完，快来开通VIP畅听全站好书");
        }
    }

    //增加阅读记录
    public void addBookRead() {
        // Records a trial for this book, re-fetches the quota so the counters and bookLst include
        // it, and then starts playback. If recording fails, nothing further happens.
        bookRecordPresenter.addBookRecord(this, bookId, new ReturnDataListener<BaseEntity>() {
            @Override
            public void returnSuccess(BaseEntity entity) {
                bookInfoPresenter.getBookInfo(BookDetailsActivity.this, new ReturnDataListener<BaseNoteRecordEntity>() {
                    @Override
                    public void returnSuccess(BaseNoteRecordEntity entity) {
                        DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead = entity.getResult().getCurrentRead();
                        DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead = entity.getResult().getTotalRead();
                        DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.clear();
                        if (entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                            for (int i = 0; i < entity.getResult().getList().size(); i++) {
                                DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.add(entity.getResult().getList().get(i));
                                // On reaching this book's entry, the loop marks the book as bought
                                // and stops copying, so entries after it are not added to bookLst.
                                if (entity.getResult().getList().get(i).getMid() == bookId) {
                                    bookDetail.setIsBuy(1);//已购买
                                    break;
                                }
                            }
                        }
                        // Order matters: the counters are updated first, then setButton reads the
                        // new bookLst and isBuy, and only then does playback start.
                        setFreeBookUi();
                        setButton();
                        startMusic();
                    }

                    @Override
                    public void returnFail(String errorTitle) {
                        // A failed quota refresh after recording shows the empty page instead of
                        // playing.
                        setVisible(0);
                    }
                },false);
            }

            @Override
            public void returnFail(String errorTitle) {

            }
        },false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
	@Override
    public void showDialog() {
        netDialogUtils.showNetDalog();
    }

    @Override
    public void hideDialog() {
        netDialogUtils.DismissNetDalog();
    }

    /**
     * type is the request type given to loadData. Only a failed detail load (type 2) replaces the
     * screen with the empty page; other failures only show the toast.
     */
    @Override
    public void returnError(int type, String errorMsg) {
        ToastUtils.show(errorMsg);
        if (type == 2) {
            setVisible(0);
        }
    }

    @Override
    public void updateById(int isMind, int isMember) {
    }

    /**
     * After membership opens, the local book and VIP status are marked before the reload.
     * vipStatusEntity is updated only if it already exists, and the trial views are hidden at
     * once.
     */
    @Override
    public void updateByMember(int grantType, String expireDate, String balance) {

        //开通会员需要改数据
        bookDetail.setIsMember(1);
        if (vipStatusEntity != null) {
            vipStatusEntity.setIsVip(1);
        }
        getBookDetail(false);
        free_read_book.setVisibility(View.GONE);
        ll_book_time.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field. A non-null result replaces the field and is rendered; null
     * shows a toast and the empty page.
     */
    @Override
    public void returnDetailsData(int type, BookDetailsEntity bookDetail) {
        if (bookDetail!=null){
            setVisible(1);
            this.bookDetail=bookDetail;
            setDetail();
        }else {
            ToastUtils.show("暂无数据");
            setVisible(0);
        }

    }

    /**
     * Only request type 3, sent by take(), is handled. It marks the book as on the shelf, posts
     * AddBookShelfEvent for any subscribers, and refreshes the shelf button.
     */
    @Override
    public void returnBuySuccess(int type, int status) {
        if (type == 3) {
            //购买成功,加入书架
            ToastUtils.show(status == 1 ? "已加入书架" : "已加入书架");
            bookDetail.setIsBuy(1);
            EventBus.getDefault().post(new AddBookShelfEvent());

            setButton();
        }
    }

    //显示余额不足
    @Override
    public void showNoMoney() {
        // Builds the confirm dialog with type 2 and this activity as its listener; type 2 is the
        // value sureButton handles by opening recharge.
        DialogWindowUtils.showDialogForBook(false, BookDetailsActivity.this, getResources().getString(R.string.cancal),
                getResources().getString(R.string.sure), "余额不足，是否前去充值？",
                this, 2, 0, "");

    }

    /**
     * isShowDialog in DialogMoveUtils is chosen from boxType: 1 gives 3 and 2 gives 1. Any other
     * box type gives 3 while bookLst holds fewer entries than totalRead, and 2 once it is full.
     * Example: boxType 0 with 4 entries of 5 gives 3; with 5 of 5 it gives 2.
     */
    private void setDetail() {
        if (bookDetail.getBoxType() == 1) {
            DialogMoveUtils.getInstance(BookDetailsActivity.this).isShowDialog = 3;
        } else if (bookDetail.getBoxType() == 2) {
            DialogMoveUtils.getInstance(BookDetailsActivity.this).isShowDialog = 1;
        } else {
            if (DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.size() < DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead) {
                DialogMoveUtils.getInstance(BookDetailsActivity.this).isShowDialog = 3;
            } else {
                DialogMoveUtils.getInstance(BookDetailsActivity.this).isShowDialog = 2;
            }
        }
        // setButton runs here and may override boxType to 1 and isShowDialog to 3 while this
        // book's trial is still active.
        setButton();
        // The referee section appears only for books whose isMaster is not 1 and that have a
        // referee list. Otherwise the summary block is shown instead.
        if (bookDetail.getIsMaster() != 1 && bookDetail.getRefereeVo() != null) {
            //大咖推荐
            findViewById(R.id.ll_summary).setVisibility(View.GONE);
            findViewById(R.id.recommend_shot_container).setVisibility(View.VISIBLE);
            tv_shot_number.setText(bookDetail.getRefereeVo().size()+"位大咖推荐");
            // With more than two referees, only the first two are shown and the toggle resets to
            // collapsed, so a reload after expanding collapses the list again. With two or fewer,
            // all are shown and the toggle is hidden.
            if(bookDetail.getRefereeVo().size() > 2){
                shot_all_shot.setVisibility(View.VISIBLE);
                shot_all_shot.setText("展开全部推荐人");
                isExpand = false;
                shotdDetails.clear();
                shotdDetails.addAll(bookDetail.getRefereeVo().subList(0,2));
                bookShotRecommendAdapter.replaceAll(bookDetail.getRefereeVo().subList(0,2));
            }else{
                shotdDetails.clear();
                shotdDetails.addAll(bookDetail.getRefereeVo());
                bookShotRecommendAdapter.replaceAll(bookDetail.getRefereeVo());
                shot_all_shot.setVisibility(View.GONE);
            }
        } else {
            //导读
            findViewById(R.id.ll_summary).setVisibility(View.VISIBLE);
            findViewById(R.id.recommend_shot_container).setVisibility(View.GONE);
        }
        commentFreamentText.setText("书籍详情");
        title.setText(Utils.returnStr(bookDetail.getTitle()));
        duration.setText("音频时长：" + Utils.returnStr(bookDetail.getAudioDuration()));
        leftP.setText("¥" + bookDetail.getPrice());
        BitmapUtils.loadImg(BookDetailsActivity.this,R.mipmap.know_default,img,bookDetail.getBackgroundImg());
        BitmapUtils.loadImg(BookDetailsActivity.this,R.mipmap.page_bkimage,mIvSummary,bookDetail.getUnscramblePhoto());
        summary.setText(bookDetail.getUnscramble());
        // With no members, these views keep whatever visibility they had, and the old entries stay
        // in the adapter.
        if (bookDetail.getMemberList() != null && bookDetail.getMemberList().size() > 0) {
            quality.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            tvHuanJie.setVisibility(View.VISIBLE);
            qualitys.clear();
            qualitys.addAll(bookDetail.getMemberList());
            qualityAssuranceAdapter.replaceAll(qualitys);
            qualityAssuranceAdapter.notifyDataSetChanged();
            // Example: three members and a createLength of 120 give "3个环节" followed by 120 in red
            // and the rest of the sentence. Html.fromHtml turns the font tag into that colour
            // span.
            String huanjie = bookDetail.getMemberList().size()+"个环节<font color='#ff4a4a'>"+bookDetail.getCreateLength()+"</font>小时精心打磨完成上线";
            tvHuanJie.setText(Html.fromHtml(huanjie));
        }
        String shortContent = bookDetail.getSummary();
        String longContent = bookDetail.getIntroduction();
        if (!TextUtils.isEmpty(shortContent)) {
            content.setText(shortContent);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        //推荐语
        recommend_book.setText(Utils.returnStr(bookDetail.getRecommendBook()));
        recommend_book.setVisibility(TextUtils.isEmpty(bookDetail.getRecommendBook())?View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(longContent)) {
            mBookDetail.setHtml(longContent);
            mBookDetail.setVisibility(View.VISIBLE);
        } else {
            mBookDetail.setVisibility(View.GONE);
        }
        // This is the only place the related-books block is made visible. mindDetails is refilled
        // in place and the adapter is notified.
        if (bookDetail.getRecommentBookList() != null && bookDetail.getRecommentBookList().size() > 0) {
            v2.setVisibility(View.VISIBLE);
            remmond.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            mindDetails.clear();
            mindDetails.addAll(bookDetail.getRecommentBookList());
            bookAdapter.notifyDataSetChanged();
        }

    }

    private Drawable play_white;

    /**
     * Derives all bottom-bar state from bookDetail, vipStatusEntity, the shared trial data and
     * currentTime. It is called again after each change to any of these.
     */
    private void setButton() {
        //判断有效期的问题
        if (vipStatusEntity!=null&&vipStatusEntity.getIsVip() != 1) {//vip用户不需要该样式
            // Runs only for a user known to be non-VIP. It looks for this book's trial record and,
            // if the server time is before the record's end date, shows the validity range and
            // treats the book as playable (boxType 1, isShowDialog 3).
            if (DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst.size()>0){
                for (NoteVoEntity noteVoEntity : DialogMoveUtils.getInstance(BookDetailsActivity.this).bookLst) {
                    if (noteVoEntity.getMid() == bookId) {
                        // Both timestamps are parsed from yyyy-MM-dd HH:mm:ss strings, and the
                        // displayed range is reformatted as yyyy.MM.dd.
                        long currentAcurrentStamp = Utils.getMillis(currentTime, "yyyy-MM-dd HH:mm:ss");
                        long endAcurrentStamp = Utils.getMillis(noteVoEntity.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                        // Hidden before the comparison, so an expired trial leaves the row hidden.
                        ll_book_time.setVisibility(View.GONE);
                        if (currentAcurrentStamp < endAcurrentStamp) {
                            book_free_time.setText("试听有效期" + Utils.longToStr(Utils.getMillis(noteVoEntity.getStartDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd")
                                    + "-" + Utils.longToStr(Utils.getMillis(noteVoEntity.getEndDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd"));
                            ll_book_time.setVisibility(View.VISIBLE);
                            bookDetail.setBoxType(1);
                            DialogMoveUtils.getInstance(BookDetailsActivity.this).isShowDialog = 3;//在试听有效期内
                        }
                        break;
                    }
                }

            }
        }
        // leftL and ll_center are mutually exclusive: box types 2 and 3 show the left button, and
        // all others show the centre view.
        leftL.setVisibility(bookDetail.getBoxType() == 2
                || bookDetail.getBoxType() == 3
                ? View.VISIBLE : View.GONE);

        // Shows the listening_test string once the quota is used up (currentRead >= totalRead),
        // and the plain trial label otherwise.
        leftT.setText(DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead >= DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead ? ResourceUtils.getStringById(R.string.listening_test) : "试听");
        ll_center.setVisibility(bookDetail.getBoxType() == 2
                || bookDetail.getBoxType() == 3
                ? View.GONE : View.VISIBLE);
        // Disabled once the book is bought, so the shelf request cannot be sent again.
        take_book_shelf.setEnabled(!(bookDetail.getIsBuy() == 1));
        // The label decides what rightF does in onClick: boxType 1 means play, 2 means buy now,
        // and anything else means the VIP offer. Changing any of these texts requires the same
        // change in onClick's comparisons.
        rightT.setText(bookDetail.getBoxType() == 1
                ? "播放" : bookDetail.getBoxType() == 2 ? "立即购买" : "加入VIP免费畅听");
        // Only the play label gets the white play icon. Other labels clear the icon because the
        // same view is reused across calls.
        if(rightT.getText().toString().equals("播放")){
            rightT.setCompoundDrawablesRelativeWithIntrinsicBounds(play_white,null,null,null);
        }else {
            rightT.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }

        add_book_shelf.setText(bookDetail.getIsBuy() == 1 ? "已加入书架" : "加入书架");
        add_book_shelf.setTextColor(ResourceUtils.getColorById(bookDetail.getIsBuy() == 1 ? R.color.color_707070 : R.color.color_282828));
        add_book_shelf.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(bookDetail.getIsBuy() == 1 ? R.mipmap.listen_btn_addbookcase_gray : R.mipmap.listen_btn_addbookcase_black), null, null, null);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_content: //精彩内容
                if (bookDetail==null) return;
                // Opens the player screen for the book's sample content as type 4, titled with the
                // book title. Nothing happens if the book has no play entry.
                MindDetailEntity entity = bookDetail.getMindDetailPlayVo();
                if (entity==null) return;
                entity.setTitle(Utils.returnStr(bookDetail.getTitle()));
                entity.setId(bookDetail.getMindDetailPlayVo().getId());
                entity.setBackImg(bookDetail.getMindDetailPlayVo().getBackImg());
                entity.setType(4);
                Bundle musicBundle = new Bundle();
                musicBundle.putSerializable("music", entity);
                IntentUtils.getIntentBundle(this, Activity_MusicDetails.class, musicBundle);
                break;
            case R.id.comment_freament_left://返回

                AppManger.getAppManager().finishActivity(BookDetailsActivity.this.getClass());
                break;
            case R.id.comment_freament_back://返回
                finish();
                break;
            case R.id.comment_freament_right:
                if (bookDetail==null) return;
                // The loading dialog shown here is closed in getIdentity's callbacks, on both
                // success and failure.
                netDialogUtils.showNetDalog();
                getIdentity();
                break;
            case R.id.leftL:
                // Acts only when the left label contains the trial word. With quota left, the
                // trial is recorded first and addBookRead then plays it; otherwise playback starts
                // without recording.
                if (leftT.getText().toString().contains("试听")){
                    if (DialogMoveUtils.getInstance(BookDetailsActivity.this).totalRead > DialogMoveUtils.getInstance(BookDetailsActivity.this).currentRead) {
                        addBookRead();
                    } else {
                        startMusic();
                    }
                }
                break;
            case R.id.rightF:
                //立即购买、加入VIP免费畅听、播放
                String rightStr = rightT.getText().toString();
                // Dispatches on the label setButton wrote. Buying opens the theme draft screen
                // with the book's theme id, the VIP text opens the VIP screen, and play starts
                // playback.
                if (rightStr.equals("立即购买")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("theme_id",bookDetail.getThemeId());
                    IntentUtils.getIntentBundle(BookDetailsActivity.this, TMDraftDatilsActivity.class, bundle);
                } else if (rightStr.equals("加入VIP免费畅听")) {
                    //跳转开通VIP
                    IntentUtils.getIntent(BookDetailsActivity.this,TMBookVIPActivity.class);
                }else if(rightStr.equals("播放")){
                    //播放并加入阅读记录
                    startMusic();
                }
                break;
            case R.id.shot_all_shot://展开全部大咖推荐
                // The toggle is only visible with more than two referees, so subList(0,2) always
                // has enough elements. shotdDetails and the adapter are switched together so they
                // stay in step.
                isExpand = !isExpand;
                shotdDetails.clear();
                shotdDetails.addAll(isExpand?bookDetail.getRefereeVo():bookDetail.getRefereeVo().subList(0,2));
                shot_all_shot.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawablebyId(isExpand?R.mipmap.icon_arrow_up_black:R.mipmap.icon_arrow_down_black),null,null,null);
                shot_all_shot.setText(isExpand?"收起全部推荐人":"展开全部推荐人");
                bookShotRecommendAdapter.replaceAll(isExpand?bookDetail.getRefereeVo():bookDetail.getRefereeVo().subList(0,2));
                break;
            case R.id.take_book_shelf://加入书架
                if (bookDetail==null) return;
                take();
                break;
            case R.id.buy_vip:
                IntentUtils.getIntent(BookDetailsActivity.this, TMBookVIPActivity.class);
                break;
        }
    }

    /**
     * 分享身份获取
     */
    private void getIdentity(){
        // Picks the share form from the user's identity. Any idType other than 2 shares an
        // identity link with a fixed list of share options; idType 2 shares this book with its
        // image, summary and title.
        AccountRecordView recordView = new AccountRecordView();
        recordView.getUserIdentity(new AccountRecordView.UserIdentityListener() {
            @Override
            public void returnSuccess(AccountIdentityEntity entity) {
                netDialogUtils.cancelDilog();
                if (entity.getIdType() != 2){
                    SharedUtils sharedUtils = SharedUtils.getIntenct(BookDetailsActivity.this);
                    Bundle bundle = new Bundle();
                    BaseSharedEntity sharedEntity = new BaseSharedEntity();
                    sharedEntity.setmId(bookId);//书籍id
                    sharedEntity.setCircleName(ResourceUtils.getStringById(R.string.share_id_title));
                    sharedEntity.setContent(ResourceUtils.getStringById(R.string.share_id_content));
                    ArrayList<String> list = new ArrayList<>();
                    list.add("生成海报");list.add("微信");list.add("朋友圈");list.add("QQ");list.add("复制链接");
                    sharedUtils.shareTyeList(list);
                    sharedUtils.setSharedType(13);
                    sharedUtils.setPosterType(7);
                    bundle.putSerializable("sharedEntity", sharedEntity);
                    sharedUtils.setBundle(bundle);
                    // The SHARE_ID format receives uid for both of its placeholders.
                    sharedUtils.openShared(String.format(NetAdress.SHARE_ID,BaseActivity.uid,BaseActivity.uid), ResourceUtils.getStringById(R.string.share_id_content), ResourceUtils.getStringById(R.string.share_id_title),"");
                }else{//书籍分享方式
                    SharedUtils sharedUtils = SharedUtils.getIntenct(BookDetailsActivity.this);
                        Bundle bundle = new Bundle();
                        BaseSharedEntity sharedEntity = new BaseSharedEntity();
                        sharedEntity.setmId(bookId);
                        sharedEntity.setImg(bookDetail.getBackgroundImg());
                        sharedEntity.setContent(bookDetail.getSummary());
                        sharedEntity.setTitle(bookDetail.getTitle());
                        bundle.putSerializable("sharedEntity", sharedEntity);
                        sharedUtils.setBundle(bundle);
                        sharedUtils.setIsShowPicture(true);
                        SharedUtils.setIsshowmyfriends(true);
                        sharedUtils.setSharedType(7);
                        // The same book URL, built from bookId and uid, is both set on SharedUtils
                        // and passed to openShared.
                        sharedUtils.setBookUrl(String.format(NetAdress.SHARE_BOOK, bookId,BaseActivity.uid));
                        sharedUtils.openShared(String.format(NetAdress.SHARE_BOOK, bookId,BaseActivity.uid), bookDetail.getSummary(), bookDetail.getTitle(), bookDetail.getBackgroundImg());
                }
            }

            @Override
            public void fail() {
                netDialogUtils.cancelDilog();
            }
        });
    }

    //播放音乐
    private void startMusic() {
        // Reports the listen to the server for this bookId; both result callbacks do nothing.
        new ListenBookView().addListenNum(new ListenBookView.GoodBookListener() {
            @Override
            public void goodBookSuccess(List<MindBookV3Entity> mindBookEntities) {

            }
            @Override
            public void goodBookFail() {

            }
        },bookId);

        // Only the first call per activity instance clears the shared music list.
        if (updateMusic) {
            updateMusic = false;
            AppCache.getMusicList().clear();
            AppCache.getMusicList().clear();
        }
        /**
         * 最后一次的播放记录
         */

        DataSet dataSet = new DataSet(getApplicationContext());
        // A new DataSet on the application context stores this last-play record, separate from the
        // dataSet field.
        int limitNum;
        try {
            //试听音频时长小于控制时长时，才记录该时长
            if (Integer.valueOf(bookDetail.getMindDetailPlayVo().getAudioDuration()) < StringUtils.audioPercent(StringUtils.audioStr(bookDetail.getAudioDuration()))) {
                limitNum = Integer.valueOf(bookDetail.getMindDetailPlayVo().getAudioDuration());
            } else {
                limitNum = 0;
            }
        } catch (Exception e) {

            limitNum = 0;
        }
        // Saves uid, the sample id, limitNum and the derived percentage as strings before the play
        // list is replaced.
        dataSet.addorupdata(uid, bookDetail.getMindDetailPlayVo().getId(), limitNum + "",
                "" + StringUtils.audioPercent(StringUtils.audioStr(bookDetail.getAudioDuration()))/*记录的百分比*/);


        // Builds a one-item play list from the sample entity, filled in with the book's id, theme,
        // title, duration and summary and set to type 4. These setters change the object held by
        // bookDetail itself.
        ArrayList<MindDetailEntity> modes = new ArrayList<>();
        MindDetailEntity entity = bookDetail.getMindDetailPlayVo();
        entity.setMid(bookDetail.getId());
        entity.setId(bookDetail.getMindDetailPlayVo().getId());
        entity.setType(4);
        entity.setThemeId(bookDetail.getThemeId());
        entity.setTitle(bookDetail.getTitle());
        entity.setAudioDuration(bookDetail.getAudioDuration());
        entity.setContentHtml(bookDetail.getMindDetailPlayVo().getContentHtml());
        entity.setSummary(bookDetail.getSummary());
        modes.add(0, entity);
        // Hands the single-item list to the shared player cache, then tells DialogMoveUtils that
        // the trial play took place.
        AppCache.onePlay(modes);
        //试听成功
        DialogMoveUtils.getInstance(BookDetailsActivity.this).playTestListener();
    }

    //加入书架
    private void take() {
        // Sent with request type 3, whose success is handled in returnBuySuccess; the flag is true
        // here, whereas the detail refreshes pass false.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mid", bookId + "");
        hashMap.put("uid", uid + "");
        presenter.loadData("mindBuy/takeBook_V1_1", hashMap, 3,true);
    }

    //设置显示可见
    private void setVisible(int type) {
        // 0 means failure: loading is hidden, the empty page is shown and sharing is hidden. Any
        // other value shows the content, and the share button too unless the screen was opened
        // from a share.
        commentLoadingview.setVisibility(View.GONE);
        if (type == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            commentFragmentRight.setVisibility(View.GONE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
            commentFragmentRight.setVisibility(isShare ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * type 1 sends a purchase request (request type 1) for this book at its price; type 2 opens
     * recharge.
     */
    @Override
    public void sureButton(int type) {
        if (type == 1) {
            HashMap map = MapUtils.BuyTmBook(bookDetail.getId(), uid, bookDetail.getPrice(), null, 8);
            presenter.loadData("tMindMembers/buyMindOrMember_v3_1", map, 1,true);

        } else if (type == 2) {
            IntentUtils.startCommentRecharge(0,"",this);
        }
    }
}
