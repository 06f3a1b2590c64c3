/*
 * Builds a scrolling book home screen from header layouts stacked in one vertical LinearLayout,
 * each with its own list filled from an asynchronous loader callback. init registers this fragment
 * with EventBus and OberverManager, inflates the headers, builds the adapters, then calls
 * requestData to start every section's load; the VIP header is loaded from the identity callback
 * because it depends on idType. Refresh and load-more post message codes 0 and 1 through mHolder.
 * onMessage treats 0 as a reload from page 1 and 1 as the next love-book page, and ends the pull
 * animations in every case. Purchases and takes pass the book id to
 * OberverManager.notifyObserverById, where this fragment is registered through updateById, and
 * sticky VIP or purchase events reload the VIP header.
 */
package com.elrevio.coin.tmbook.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.StatusCode;
import com.elrevio.coin.better.ui.four.view.AccountRecordView;
import com.elrevio.coin.blockchainV5.entity.BigShotEntity;
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.BigShotListView;
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView;
import com.elrevio.coin.blockchainV5.view.DailyNewBookView;
import com.elrevio.coin.blockchainV5.view.GoodBookReadView;
import com.elrevio.coin.book.Event.PurchaseEvent;
import com.elrevio.coin.book.activity.ActivityBigShot;
import com.elrevio.coin.book.activity.ActivityDailyNewBook;
import com.elrevio.coin.book.activity.ActivityReadGoodBook;
import com.elrevio.coin.book.adapter.HomeBookShotAdapter;
import com.elrevio.coin.circlev4.adapter.DailyBookAdapter;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.TagCloudLayout;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindMonthEntity;
import com.elrevio.coin.tmbook.OberverManager;
import com.elrevio.coin.tmbook.adapter.TMDraftAdapter;
import com.elrevio.coin.tmbook.adapter.TMEveryBookAdapter;
import com.elrevio.coin.tmbook.adapter.TMHotAdapter;
import com.elrevio.coin.tmbook.interf.IMTBookCallBack;
import com.elrevio.coin.tmbook.interf.ObserverListener;
import com.elrevio.coin.tmbook.model.DraftEntity;
import com.elrevio.coin.tmbook.model.EveryBookVipEntity;
import com.elrevio.coin.tmbook.model.EveryBookVoEntity;
import com.elrevio.coin.tmbook.model.HotCatroEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.model.TMDraftListEntity;
import com.elrevio.coin.tmbook.model.VipStatusEntity;
import com.elrevio.coin.tmbook.presenter.EveryBookPersenter;
import com.elrevio.coin.tmbook.presenter.ThemeBookPresenter;
import com.elrevio.coin.tmbook.view.BookHotCategoryView;
import com.elrevio.coin.tmbook.view.IEveryBookView;
import com.elrevio.coin.tmbook.view.LoveBookReadView;
import com.elrevio.coin.tmbook.view.ThemeBookView;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.codeboy.android.aligntextview.CBAlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EveryDayBookFragment extends BaseFragment implements IEveryBookView, IMTBookCallBack<MindBookV3Entity>, AdapterView.OnItemClickListener,ObserverListener,IDialog {

    /**
     * Vertical container that initHeadView fills with the header views; the view binder assigns
     * it, so it is null before bind runs.
     */
    LinearLayout smoothListview;
    /**
     * Header roots inflated in initHeadView; all except HeadMonth are added to smoothListview, and
     * HeadMonth is only used for its nodatalayout.
     */
    private View HeadVip, HeadTop, HeadDraft, HeadHot, HeadLove, HeadMonth,
            bookHomeCenter;
    /**
     * Love-list page number: a refresh resets it to 1 and load-more advances it, and several
     * success callbacks clear their lists only when it is 1.
     */
    private int page = 1;
    /**
     * Month rows read by the smoothListview click case and by updateById; cleared on page 1 and by
     * refreshMonth.
     */
    private List<MindBookV3Entity> allData = new ArrayList<>();
    private List<MindBookV3Entity> topData = new ArrayList<>();
    private List<MindBookV3Entity> dailyData = new ArrayList<>();
    private List<BigShotEntity> bigShotData = new ArrayList<>();
    private List<DraftEntity> draftData = new ArrayList<>();
    private List<HotCatroEntity> hotData = new ArrayList<>();
    private List<MindBookV3Entity> loveData = new ArrayList<>();
    private List<MindMonthEntity> monthData = new ArrayList<>();
    RelativeLayout commentLoadingview;
    /**
     * Starts as an empty entity and is replaced by vo.getBorrowUserVo() when getSuccessData
     * receives listType 1; updateById reads its borrow and read counts.
     */
    private EveryBookVipEntity tempVipEntity = new EveryBookVipEntity();
    private TextView  vipContent,vipBookNumber, draftMore, hottMore, vipName,vipName1, vipContent1,renewVip;
    private LinearLayout nodatalayout,linBuy,linNoBuy;
    private RoundedImageView vipImg;
    private MyRecycleView topScrollview, draftGridview,bigShotView, loveGridview, dailyBookContainer;
    private TagCloudLayout hotGridview;
    private RoundTextView vipBuy;
    private EveryBookPersenter mPersenter;
    private MindBookV3Entity tempMindEntity;
    private int templistType;
    /**
     * Chooses the header offset in onItemClick: false skips 5 rows, true skips 4.
     */
    private boolean isMoveLove = false;
    private TMDraftAdapter draftAdapter;
    private TMHotAdapter hotAdapter;
    private TMEveryBookAdapter loveAdapter;
    private HomeBookShotAdapter bookShotAdapter;
    private DailyBookAdapter dailyBookAdapter;
    private View headShotRecommend;
    private View dailyBookView;
    /**
     * Page number of the horizontal top list, kept apart from page: the scroll listener increments
     * it and goodBookFail steps it back.
     */
    private int goodBookPage = 1;
    private CommonRecyclerAdapter<MindBookV3Entity> topAdapter;
    /**
     * Paging guard for the top list: the scroll listener requests another page only while it is
     * false. getBookLove also writes it.
     */
    private boolean isNoGoodBookData = false;
    /**
     * Identity type from getUserIdendtity, defaulting to 2; getBookVip shows the buy or member
     * layout only for 2 and a date-range card for any other value.
     */
    private int idType=2;
    private LayoutInflater inflater;
    /**
     * Year and month joined by a slash, with one added because Calendar.MONTH counts from 0; a
     * month click replaces it with that month's description.
     */
    private String currentSaveDate;
    private int tab;
    private AccountRecordView accountRecordView;
    private VipStatusEntity vipStatusEntity;
    SmartRefreshLayout refreslayout;
    /**
     * Cached so the inflate, the bind, init and the first loads run once per fragment instance
     * even if the view is requested again.
     */
    private View rootView;
    private ThemeBookPresenter themeBookPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A repeat call detaches the cached tree from its old parent first, because a view with a
        // parent cannot be added to another container.
        if(rootView!=null){
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }else{
            // Inflation happens before the bind, because init needs the bound smoothListview and
            // refreslayout.
            rootView = inflater.inflate(R.layout.tmbook_every, null);
            ButterKnife.bind(this,rootView);
            init();
        }
        return rootView;
    }

    /**
     * Fetches VIP status and switches the VIP header between its two layouts. A failure leaves the
     * header as it was.
     */
    public void getBookVip(){
        CheckVipStatusView checkVipStatusView=new CheckVipStatusView();
        checkVipStatusView.vipStatus(new ReturnDataListener<VipStatusEntity>() {
            @Override
            public void returnSuccess(VipStatusEntity s) {
                vipStatusEntity=s;
                // For idType 2, a non-member (isVip not 1) sees the buy button and a square icon.
                // A member sees the start–end dates and a round image loaded from getHeadImg.
                if (idType == 2) {
                    if (s.getIsVip()!=1) {
                        linNoBuy.setVisibility(View.VISIBLE);
                        linBuy.setVisibility(View.GONE);
                        vipImg.setOval(false);
                        vipBuy.setVisibility(View.VISIBLE);
                        vipName1.setText("每日听书VIP");
                        vipContent1.setVisibility(View.GONE);
                        vipImg.setImageResource(R.mipmap.listen_icon_vip);
                    }else{
                        linNoBuy.setVisibility(View.GONE);
                        linBuy.setVisibility(View.VISIBLE);
                        vipContent.setText(s.getStartDate()+" - "+s.getEndDate());
                        vipName.setText("每日听书VIP");
                        vipImg.setOval(true);
                        BitmapUtils.loadCircleImg(getActivity(),R.mipmap.listen_icon_vip,vipImg,s.getHeadImg());
                    }
                } else {
                    linNoBuy.setVisibility(View.VISIBLE);
                    linBuy.setVisibility(View.GONE);
                    vipImg.setOval(false);
                    vipBuy.setVisibility(View.GONE);
                    vipContent1.setVisibility(View.VISIBLE);
                    vipContent1.setText(s.getStartDate()+" - "+s.getEndDate());
                    vipName1.setText(R.string.book_vip_title);
                    vipImg.setImageResource(R.mipmap.listen_icon_vip);
                }
            }

            @Override
            public void returnFail(String msg) {

            }
        },false);
    }
    /**
     * Loads the daily new books with arguments 1 and 2 and replaces both dailyData and the adapter
     * contents. The whole daily header is hidden when the adapter ends up empty.
     */
    public void getDailyBook() {
        DailyNewBookView dailyNewBookView = new DailyNewBookView();
        dailyNewBookView.myShelf(new ReturnDataListener<List<MindBookV3Entity>>() {
            @Override
            public void returnSuccess(List<MindBookV3Entity> s) {
                dailyData.clear();
                dailyData.addAll(s);
                dailyBookAdapter.replaceAll(s);
                dailyBookView.setVisibility(dailyBookAdapter.getData().size()>0?View.VISIBLE:View.GONE);
            }

            @Override
            public void returnFail(String msg) {

            }
        }, 1, 2);
    }
    /**
     *  获取大咖列表
     */
    public void getLoadBigShot() {
        //大咖推荐
        new BigShotListView().shotList(getActivity(), new ReturnDataListener<List<BigShotEntity>>() {
            @Override
            public void returnSuccess(List<BigShotEntity> s) {
                // Clears only when page is 1. requestData, the caller, runs with page at 1 from
                // init and from a refresh, so each reload replaces the list instead of appending
                // to it.
                if (page == 1) {
                    bigShotData.clear();
                    bookShotAdapter.clear();
                }
                bigShotData.addAll(s);
                bookShotAdapter.addAll(s);
            }

            @Override
            public void returnFail(String msg) {

            }
        }, 1, 2);
    }

    /**
     * Requests one page of 10 love books at the current page; the rows are appended to loveData
     * and loveAdapter.
     */
    public void getBookLove() {
        new LoveBookReadView().loveBook(new LoveBookReadView.GoodBookListener() {
            @Override
            public void goodBookSuccess(List<MindBookV3Entity> s) {
                if (page == 1) {
                    loveData.clear();
                    loveAdapter.clear();
                    isNoGoodBookData = false;
                } else {
                    isNoGoodBookData = s.size() == 0 ? false : true;
                }
                // A full page (10 or more rows) suggests more may exist, so load-more stays
                // enabled. A short page, for example 7 rows, turns load-more off.
                if(s.size()>=10){
                    refreslayout.setEnableLoadmore(true);
                }else {
                    refreslayout.setEnableLoadmore(false);
                }
                loveData.addAll(s);
                loveAdapter.addAll(s);
                loveAdapter.notifyDataSetChanged();
            }

            @Override
            public void goodBookFail() {

            }
        }, page, 10);
    }

    /**
     * Requests one page of 10 top books at goodBookPage; the rows are appended to topData and
     * topAdapter.
     */
    public void getGoodBookData() {
        new GoodBookReadView().goodBook(new GoodBookReadView.GoodBookListener() {
            @Override
            public void goodBookSuccess(List<MindBookV3Entity> s) {
                // On the first page both topData and topAdapter are cleared before the new rows
                // are added.
                if (goodBookPage == 1) {
                    topData.clear();
                    topAdapter.clear();
                    isNoGoodBookData = false;
                } else {
                    // On later pages an empty result sets the guard, so the scroll listener stops
                    // requesting. A non-empty page clears the guard for the next page.
                    isNoGoodBookData = s.size() == 0 ? true : false;
                }
                topData.addAll(s);
                topAdapter.addAll(s);
            }

            @Override
            public void goodBookFail() {
                // Releases the guard and steps goodBookPage back, so the next scroll to the end
                // retries the same page. For example, a failed page 3 returns the counter to 2,
                // and the next scroll asks for 3 again; page 1 is never decremented.
                isNoGoodBookData = false;
                if (goodBookPage != 1) {
                    goodBookPage--;
                }
            }
        }, goodBookPage, 10);
    }

    /**
     * Replaces the hot-category data and the tag adapter contents with each result.
     */
    public void getBookCategory() {
        new BookHotCategoryView().loveBook(new BookHotCategoryView.GoodBookListener() {
            @Override
            public void goodBookSuccess(List<HotCatroEntity> s) {
                hotData.clear();
                hotData.addAll(s);
                hotAdapter.replaceAll(s);
            }

            @Override
            public void goodBookFail() {

            }
        });
    }

    /**
     * 处理刷新、加载更多等消息
     */
    @Override
    public void onMessage(Message msg) {
        // Code 0 resets both page counters, reloads the drafts and then every section. Code 1
        // advances only the love list. Code 2 does nothing beyond stopPull. Code 3 redraws the top
        // list after updateById has changed its purchase flags.
        switch (msg.what) {
            case 0:
                page=1;
                goodBookPage=1;
                themeBookPresenter.loadDetail(1,3);
                requestData();
                break;
            case 1:
                page++;
                getBookLove();
                break;
            case 2:
                break;
            case 3:
                topAdapter.notifyDataSetChanged();
                break;
        }
        stopPull();
    }


    /**
     * Starts each section's load without waiting for the others. The VIP header is not loaded
     * here, because it needs idType and is started from the identity callback.
     */
    public void requestData(){
        getLoadBigShot();
        getBookCategory();
        getGoodBookData();
        getBookLove();
        getDailyBook();
        getUserIdendtity();
    }

    private void getUserIdendtity() {
        accountRecordView=new AccountRecordView();
        accountRecordView.getUserIdentity(new AccountRecordView.UserIdentityListener() {
            @Override
            public void returnSuccess(AccountIdentityEntity accountIdentityEntity) {
                // A null identity keeps the previous idType and skips the VIP refresh.
                if(accountIdentityEntity==null){
                    return;
                }
                idType=accountIdentityEntity.getIdType();
                getBookVip();
            }
            @Override
            public void fail() {
            }
        });
    }

    protected void init() {
        // Guarded because EventBus throws when a subscriber that is already registered is
        // registered again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Calendar calendar = Calendar.getInstance();
        currentSaveDate = calendar.get(Calendar.YEAR) + "/"
                + (calendar.get(Calendar.MONTH) + 1);
        inflater = LayoutInflater.from(getActivity());
        // Adds this fragment as an observer so buy and take notifications reach updateById;
        // onDestroy removes it.
        OberverManager.getInstance().add(this);
        // Order matters: the header lookups must assign the inner lists before initAdapter
        // attaches adapters to them, and mPersenter must exist before initAdapter hands it to the
        // draft and hot adapters.
        initHeadView();
        mPersenter = new EveryBookPersenter(this, getActivity());
        initAdapter();
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state before the next load.
                refreshLayout.resetNoMoreData();
                mHolder.obtainMessage(1).sendToTarget();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.resetNoMoreData();
                mHolder.obtainMessage(0).sendToTarget();
            }
        });
        requestData();
        themeBookPresenter=new ThemeBookPresenter(new ThemeBookView() {
            @Override
            public void getDetailData(TMDraftListEntity tmDraftListEntity) {
               // Each draft result replaces the adapter contents instead of appending to them.
               draftAdapter.clear();
               draftAdapter.addAll(tmDraftListEntity.getList());
            }

            @Override
            public void returnError(int type, String msg) {

            }

            @Override
            public void showDialog() {

            }

            @Override
            public void hideDialog() {

            }
        });
        themeBookPresenter.loadDetail(1,3);
    }

    private void initAdapter() {
        // Adapter over topData itself, so later changes to topData show after a notify.
        topAdapter = new CommonRecyclerAdapter<MindBookV3Entity>(getActivity(), R.layout.tmbook_comment_editor_book, topData) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, MindBookV3Entity item, int position) {
                super.onUpdate(helper, item, position);
                ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), ResourceUtils.getColorById(R.color.shadow_1), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
                // Each text and image source goes through Utils.returnStr before binding.
                helper.setRoundImageUrl(R.mipmap.know_default2, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()));
                //返回实例
                CBAlignTextView view = (CBAlignTextView) helper.getView(R.id.tmbook_comment_booktitle);
                //在复用ViewHolder时别忘记重置
                view.reset();
                view.setText(Utils.returnStr(item.getTitle()));
                helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()));
                helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()));
                // A tap on the card opens details through the presenter with the item's id.
                helper.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPersenter.goBookDatils(item.getId());
                    }
                });
            }
        };
        // Horizontal orientation is why the scroll listener below compares right edges instead of
        // bottoms.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topScrollview.setLayoutManager(layoutManager);
        topScrollview.setAdapter(topAdapter);
        draftAdapter = new TMDraftAdapter(getActivity(), R.layout.tmbook_comment_draft, draftData);
        draftAdapter.setBookPresenter(mPersenter);
        dailyBookAdapter=new DailyBookAdapter(getActivity(), R.layout.item_daily_new_book, dailyData);
        // The daily list is shown without divider lines.
        dailyBookAdapter.setShowLine(false);
        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity());
        dailyBookContainer.setLayoutManager(layoutManager1);
        dailyBookContainer.setAdapter(dailyBookAdapter);
        draftGridview.setLayoutManager(new LinearLayoutManager(getActivity()));
        draftGridview.setAdapter(draftAdapter);
        //大咖推荐
        bigShotView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The big-shot list is backed by bigShotData, which getLoadBigShot clears or extends along
        // with the adapter.
        bookShotAdapter = new HomeBookShotAdapter(getActivity(), R.layout.item_big_shot_list, bigShotData);
        bigShotView.setAdapter(bookShotAdapter);
        hotAdapter = new TMHotAdapter(getActivity(), hotData, R.layout.tmbook_comment_hot);
        hotGridview.setAdapter(hotAdapter);
        hotAdapter.setBookPresenter(mPersenter);
        loveAdapter = new TMEveryBookAdapter(getActivity(), R.layout.item_daily_new_book, loveData);
        loveGridview.setLayoutManager(new LinearLayoutManager(getActivity()));
        loveGridview.setAdapter(loveAdapter);
        topScrollview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging triggers only when the last visible child is fully inside the padded
                // right edge and is the final adapter item; the flag blocks a second request while one
                // is in flight.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getRight();
                // The inner right edge is the width minus the right padding. For example, width
                // 1080 and padding 20 give 1060, so a last child ending at 1060 or less is fully
                // shown.
                int recyclerBottom = recyclerView.getWidth()-recyclerView.getPaddingRight();
                // 通过这个lastChildView得到这个view当前的position值
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // 滑到最后一项时加载下一页
                if (lastChildBottom <= recyclerBottom && isNoGoodBookData==false && lastPosition == recyclerView.getLayoutManager().getItemCount()-1) {
                    isNoGoodBookData=true;
                    // The counter is bumped before getGoodBookData reads it; goodBookFail undoes
                    // the bump.
                    goodBookPage++;
                    getGoodBookData();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * Opens BookDetailsActivity with the book id and a fixed comeType of 1 in the bundle.
     */
    public void goBookDatils(int bookid) {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookid);
        bundle.putInt("comeType", 1);
        IntentUtils.getIntentBundle(getActivity(), BookDetailsActivity.class, bundle);
    }

    /**
     * Inflates each header without a parent and adds the headers to smoothListview in on-screen
     * order, top to bottom. The lookups that follow must run after inflation, because initAdapter
     * and getBookVip use these fields.
     */
    private void initHeadView() {
        HeadVip = inflater.inflate(R.layout.tmbook_head_vip, null);
        bookHomeCenter=inflater.inflate(R.layout.book_home_center,null);
        dailyBookView=inflater.inflate(R.layout.tmbook_head_daily_book,null);
        headShotRecommend=inflater.inflate(R.layout.head_big_shot_recommend,null);
        HeadTop = inflater.inflate(R.layout.tmbook_head_top, null);
        HeadDraft = inflater.inflate(R.layout.tmbook_head_draft, null);
        HeadHot = inflater.inflate(R.layout.tmbook_head_hot, null);
        HeadLove = inflater.inflate(R.layout.tmbook_head_love, null);
        HeadMonth = inflater.inflate(R.layout.tmbook_head_month, null);
        smoothListview.addView(HeadVip);
        smoothListview.addView(bookHomeCenter);
        smoothListview.addView(HeadTop);
        smoothListview.addView(dailyBookView);
        smoothListview.addView(HeadDraft);
        smoothListview.addView(headShotRecommend);
        smoothListview.addView(HeadHot);
        smoothListview.addView(HeadLove);
        vipBuy = (RoundTextView) HeadVip.findViewById(R.id.tmbook_head_vip_buy);
        linNoBuy=(LinearLayout)HeadVip.findViewById(R.id.lin_nobuy);
        linBuy=(LinearLayout) HeadVip.findViewById(R.id.lin_buy);
        renewVip=(TextView)HeadVip.findViewById(R.id.tmbook_head_isvip_buy);

        vipName=(TextView)HeadVip.findViewById(R.id.tmbook_head_isvip_name);
        vipContent=(TextView)HeadVip.findViewById(R.id.tmbook_head_isvip_content);

        vipName1=(TextView)HeadVip.findViewById(R.id.tmbook_head_isvip_name1);
        vipContent1=(TextView)HeadVip.findViewById(R.id.tmbook_head_isvip_content1);

        vipBookNumber = (TextView) HeadVip.findViewById(R.id.tmbook_head_isvip_number);
        vipImg=(RoundedImageView)HeadVip.findViewById(R.id.tmbook_head_isvip_img);
        vipImg.setOval(false);
        topScrollview = (MyRecycleView) HeadTop.findViewById(R.id.tmbook_head_top_noListview);
        draftGridview = (MyRecycleView) HeadDraft.findViewById(R.id.tmbook_head_draftgridview);
        draftMore = (TextView) HeadDraft.findViewById(R.id.tmbook_head_draft_more);
        hotGridview = (TagCloudLayout) HeadHot.findViewById(R.id.hot_tag);
        hottMore = (TextView) HeadHot.findViewById(R.id.tmbook_head_hot_more);
        loveGridview = (MyRecycleView) HeadLove.findViewById(R.id.tmbook_head_lovegridview);
        dailyBookContainer=(MyRecycleView) dailyBookView.findViewById(R.id.tmbook_head_daily_noListview);
        bigShotView=(MyRecycleView) headShotRecommend.findViewById(R.id.tmbook_head_shot);
        // HeadMonth is never shown here, but its nodatalayout is still looked up, hidden, and
        // toggled later by refreshMonth and loadMoreDataSuccess.
        nodatalayout = (LinearLayout) HeadMonth.findViewById(R.id.nodatalayout);
        nodatalayout.setVisibility(View.GONE);
        topScrollview.setNestedScrollingEnabled(false);
        draftGridview.setNestedScrollingEnabled(false);
        dailyBookContainer.setNestedScrollingEnabled(false);
        bigShotView.setNestedScrollingEnabled(false);
        loveGridview.setNestedScrollingEnabled(false);
        // These click targets all route to onClick, which dispatches on the view id.
        vipBuy.setOnClickListener(this);
        renewVip.setOnClickListener(this);
        draftMore.setOnClickListener(this);
        hottMore.setOnClickListener(this);
        topScrollview.setFocusable(false);
        draftGridview.setFocusable(false);
        hotGridview.setFocusable(false);
        loveGridview.setFocusable(false);
        bookHomeCenter.findViewById(R.id.theme_list).setOnClickListener(this);
        bookHomeCenter.findViewById(R.id.ll_daily_new_book).setOnClickListener(this);
        bookHomeCenter.findViewById(R.id.list_big_shot).setOnClickListener(this);
        bookHomeCenter.findViewById(R.id.catogry_list).setOnClickListener(this);
        bookHomeCenter.findViewById(R.id.ll_every_daily_book).setOnClickListener(this);
        HeadTop.findViewById(R.id.ll_good_book).setOnClickListener(this);
        dailyBookView.findViewById(R.id.ll_daily_book).setOnClickListener(this);
        headShotRecommend.findViewById(R.id.ll_big_shot).setOnClickListener(this);

    }

    /**
     * Marks every matching book in topData and allData with isBuy 2, which clickCall treats as
     * owned and plays directly; message 3 then redraws the top list.
     */
    @Override
    public void updateById(int bookId, int type) {
        for (MindBookV3Entity entry : topData) {
            if (entry.getId() == bookId) {
                entry.setIsBuy(2);
            }
        }
        mHolder.obtainMessage(3).sendToTarget();

        for (MindBookV3Entity entry : allData) {
            if (entry.getId() == bookId) {
                entry.setIsBuy(2);
            }
        }
        // Shows one more borrowed book than tempVipEntity reports without changing the stored
        // count. For example, borrowNum 4 and readNum 10 pass 5 and 10 to parseStringVip.
        int alllistening = tempVipEntity.getBorrowNum() + 1;
        vipBookNumber.setText(mPersenter.parseStringVip(alllistening, tempVipEntity.getReadNum()));
        mHolder.obtainMessage(2).sendToTarget();

    }

    @Override
    public void updateByMember(int type, String bookId, String bookUrl) {
        StatusCode.INSTANCE.getMONTH_CARD();
    }

    @Override
    public void showDialog() {
        // netDialogUtils comes from the base class and is checked for null before use.
        if(netDialogUtils!=null){
            netDialogUtils.showNetDalog();
        }
    }

    @Override
    public void hideDialog() {
        if(netDialogUtils!=null){
            netDialogUtils.DismissNetDalog();
        }
    }

    /**
     * Every error type ends the pull animations and shows a toast. Type 1 also stops load-more and
     * shows the non-member VIP layout; type 6 clears the month rows on page 1 and stops load-more.
     */
    @Override
    public void returnError(int type, String msg) {
        stopPull();
        if (type == 1) {
            refreslayout.setLoadmoreFinished(true);
            linNoBuy.setVisibility(View.VISIBLE);
            linBuy.setVisibility(View.GONE);
            showNodata(true, msg);
        } else if (type == 6) {
            if (page == 1) {
                allData.clear();
            }
            refreslayout.setLoadmoreFinished(true);
        }
        ToastUtils.show(msg);

    }

    /**
     * A null vo takes the no-data path with a server-error message. Only listType 1 is handled: on
     * page 1 it empties every list source, then it refills monthData from vo.
     */
    @Override
    public void getSuccessData(int listType, EveryBookVoEntity vo) {
        if (vo == null) {
            showNodata(true,"服务器异常");
            return;
        }
        if (listType == 1) {
            showNodata(false,"");
            tempVipEntity = vo.getBorrowUserVo();
            if (page == 1) {
                allData.clear();
                topData.clear();
                draftData.clear();
                hotData.clear();
                loveData.clear();
                monthData.clear();
            }
            if (vo.getMonthList() != null && vo.getMonthList().size() > 0) {
                monthData.addAll(vo.getMonthList());
            }
        }

    }

    @Override
    public void refreshLove(List<MindBookV3Entity> list) {

    }

    /**
     * Only ends the refresh and load-more animations.
     */
    @Override
    public void showNodata(boolean isShow, String msg) {
        stopPull();

    }

    @Override
    public void hideProgressAnimation() {
        commentLoadingview.setVisibility(View.GONE);
    }

    /**
     * Posts nums as the message code through mHolder.
     */
    @Override
    public void sendMsg(int nums) {
        mHolder.obtainMessage(nums).sendToTarget();
    }

    /**
     * Clears allData and shows the month no-data view only when the given list is empty.
     */
    @Override
    public void refreshMonth(List<MindBookV3Entity> list) {
        allData.clear();
        if(list.size()>0){
            nodatalayout.setVisibility(View.GONE);
        }else {
            nodatalayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void noMoney(int type) {
        // Opens the low-balance dialog with type 1, so a confirm in sureButton goes to recharge.
        DialogWindowUtils.showDialogVideo(false, getActivity(), getResources().getString(R.string.cancal), getResources().getString(R.string.sure), "余额不足，是否前去充值？", this, 1, 0, "");
    }

    @Override
    public void sureButton(int type) {
        // Type 1 comes from noMoney. Any other type, such as the 2 from clickCall's price dialog,
        // buys tempMindEntity with the templistType that clickCall saved.
        if (type == 1) {
            IntentUtils.startCommentRecharge(2, "", getActivity());
        } else {
            mPersenter.buyBook(tempMindEntity, templistType);
        }

    }

    @Override
    public void cancelButton(int type) {

    }

    /**
     * Type 2 means the purchase came from the top list, so the book is topData's first item. Any
     * other type uses tempMindEntity from the last clickCall. Either path assumes its source is
     * set.
     */
    @Override
    public void buySuccess(int type) {
        int bookId = 0;
        if (type == 2) {
            bookId = topData.get(0).getId();
        } else {
            bookId = tempMindEntity.getId();
        }
        OberverManager.getInstance().notifyObserverById(bookId, 1);

    }

    /**
     * Resolves the book id the same way buySuccess does, and notifies with type 1.
     */
    @Override
    public void takeSuccess(int type) {
        int bookId = 0;
        if (type == 2) {
            bookId = topData.get(0).getId();
        } else {
            bookId = tempMindEntity.getId();
        }
        OberverManager.getInstance().notifyObserverById(bookId, 1);

    }

    @Override
    public void loadMoreDataSuccess(List<MindBookV3Entity> listdata) {
        if (page == 1) {
            allData.clear();
        }
        int nums = 0;
        if (listdata != null && listdata.size() > 0) {
            nums = listdata.size();
        } else {
            ToastUtils.show("暂无更多书籍");
        }
        if(nums>=10){
            refreslayout.setEnableLoadmore(true);
        }else {
            refreslayout.setEnableLoadmore(false);
        }
        if (allData.size() == 0) {
            nodatalayout.setVisibility(View.VISIBLE);
        } else {
            nodatalayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in init.
        EventBus.getDefault().unregister(this);
        OberverManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Two entry views open the daily list and two open the big-shot list; the VIP buy and
        // renew buttons go through the presenter.
        switch (v.getId()) {
            case R.id.theme_list:
                IntentUtils.getIntent(getActivity(), TMDraftListActivity.class);
                break;
            case R.id.ll_daily_new_book:
            case R.id.ll_daily_book:
                IntentUtils.getIntent(getActivity(), ActivityDailyNewBook.class);
                break;
            case R.id.list_big_shot:
            case R.id.ll_big_shot:
                IntentUtils.getIntent(getActivity(), ActivityBigShot.class);
                break;
            case R.id.ll_good_book:
                IntentUtils.getIntent(getActivity(), ActivityReadGoodBook.class);
                break;
            case R.id.catogry_list:
                IntentUtils.getIntent(getActivity(), BookCategoryActivity.class);
                break;
            case R.id.tmbook_head_vip_buy:
                // 购买VIP入口
                mPersenter.NetBuyVIP();
                break;
            case R.id.tmbook_head_isvip_buy:
                // 续费VIP入口
                mPersenter.NetReNewVIP();
                break;
            case R.id.tmbook_head_draft_more:
                mPersenter.moreDraft();
                break;
            case R.id.tmbook_head_hot_more:
                mPersenter.moreCatrog();
                break;
            default:
                break;
        }

    }

    /**
     * Ends both the load-more and refresh animations; it is called after every message and on
     * errors.
     */
    public void stopPull() {
        refreslayout.finishLoadmore();
        refreslayout.finishRefresh();
    }

    /**
     * Saves type and entity first so a later dialog confirm can buy the same book. comeType 1
     * opens the draft. Otherwise isBuy decides: 1 shows a price dialog with type 2, 2 plays the
     * book at once, and any other value takes the book through the presenter.
     */
    @Override
    public void clickCall(int type, int comeType, MindBookV3Entity mEntity) {
        this.templistType = type;
        this.tempMindEntity = mEntity;
        if (comeType == 1) {
            mPersenter.goDraft(mEntity);
        } else {
            if (mEntity.getIsBuy() == 1) {
                DialogWindowUtils.showDialogForBook(true, getActivity(), getResources().getString(R.string.cancal), getResources().getString(R.string.sure), "¥" + mEntity.getPrice(), this, 2, 0, mEntity.getTitle() + " | " + mEntity.getUnscramble());
            } else if (mEntity.getIsBuy() == 2) {
                ArrayList<MindDetailEntity> listdata = new ArrayList<>();
                if (type == 2) {
                    listdata.clear();
                    // For type 2 the top list's first item is played instead of mEntity.
                    listdata.add(topData.get(0).getMindDetailPlayVo());
                } else {
                    listdata.add(0, mEntity.getMindDetailPlayVo());
                }
                AppCache.onePlay(listdata);
            } else {
                mPersenter.takeBook(mEntity.getId(), type);
            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.tmbook_head_top_noListview:
                goBookDatils(topData.get(position).getId());
                break;
            case R.id.tmbook_head_draftgridview:
                mPersenter.goDraftDatils(draftData.get(position).getId());
                break;
            case R.id.tmbook_head_lovegridview:
                goBookDatils(loveData.get(position).getId());
                break;
            case R.id.smoothListview:
                // Subtracts the header rows in front of the month rows: 5 normally, 4 when
                // isMoveLove is set. For example, position 7 maps to allData index 2.
                int mpos=isMoveLove?(position-4): (position-5);
                goBookDatils(allData.get(mpos).getId());
                break;
            case R.id.tmbool_head_month_horlist:
                // A month click resets page to 1 and requests that month's books by its
                // description.
                if (monthData != null && monthData.size() > 0) {
                    page = 1;
                    currentSaveDate = monthData.get(position).getMonthDesc();
                    mPersenter.netMoreData(page, currentSaveDate);
                }
                break;

        }

    }

    /**
     * Sticky, so a VIP event posted before registration is still delivered when init registers.
     * POSTING runs the handler on the posting thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
       public void onEvent(BuyVipEvent event){
        getBookVip();
    }
    /**
     * Also sticky; any purchase event refreshes the VIP header the same way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)

    public void onEvent(PurchaseEvent event){
        getBookVip();
    }


}
