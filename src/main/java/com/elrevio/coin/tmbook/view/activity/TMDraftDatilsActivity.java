/*
 * Displays a paged list of books for the theme whose id arrives in the "theme_id" extra. A header
 * above the list shows the theme's cover, title, introduction, view count and book count, and a
 * bottom bar offers to buy the whole set. init creates the presenter and requests page 1; results
 * return through getSuccessData or returnError. sendMsg posts type 0 or 1 to the handler, which
 * resets page to 1 or advances it, then reloads. Per-book taps come to clickCall, which stores the
 * book in temp_mindDetailEntity so that the later buySuccess, takeSuccess and sureButton callbacks
 * act on it.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.book.Event.ThemeBookEvent;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.BaseBookTMBookActivity;
import com.elrevio.coin.tmbook.OberverManager;
import com.elrevio.coin.tmbook.adapter.ThemeBookAdapter;
import com.elrevio.coin.tmbook.interf.IMTBookCallBack;
import com.elrevio.coin.tmbook.model.DraftDatilsEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;
import com.elrevio.coin.tmbook.presenter.DraftDatilsPresenter;
import com.elrevio.coin.tmbook.view.IDraftDatilsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMDraftDatilsActivity extends BaseBookTMBookActivity implements IDraftDatilsView, IMTBookCallBack<MindBookV3Entity>, IDialog, AdapterView.OnItemClickListener {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    ImageView freament_share;
    SmartRefreshLayout refreslayout;
    TextView nowPrice;
    TextView original_price;
    private ImageView HeadBackground;
    private TextView theme_introduce;
    private TextView HeadtvTheme;
    private TextView HeadSee;
    private TextView HeadNumber;
    private LinearLayout HeadRelative;
    private View HeadView;
    /**
     * Taken from the "theme_id" extra, defaulting to 0 when absent. It is sent with every page
     * load and with the buy-all payment intent.
     */
    private int draftId;
    /**
     * Set from the Android price on each successful load and sent as "pricenumber" to the payment
     * screen. It stays 0.0 until the first response arrives.
     */
    private double purchaseBook;
    private ThemeBookAdapter adapter;
    /**
     * Handed to the adapter when it is created; onItemClick indexes it with the header offset
     * removed.
     */
    private List<MindBookV3Entity> resultData = new ArrayList<>();
    View bottom_theme_book;
    private DraftDatilsEntity data;
    private DraftDatilsPresenter mPresenter;
    private SharedUtils sharedUtils;
    /**
     * One-based page number. getSuccessData checks whether it is 1 to decide between replacing the
     * rows and appending to them.
     */
    private int page = 1;
    /**
     * Message 0 restarts from page 1 and message 1 moves to the next page; any other value reloads
     * the current page unchanged. stopPull ends both the refresh and load-more indicators right
     * after the request is issued.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    page = 1;
                    break;
                case 1:
                    page++;
                    break;
            }
            mPresenter.loadData(page, draftId);
            stopPull();
        }
    };
    /**
     * The book from the most recent clickCall. The buy and take callbacks return early while it is
     * null.
     */
    private MindBookV3Entity temp_mindDetailEntity;

    /**
     * Applies the same page logic as the handler, for messages delivered through the base
     * activity's onMessage.
     */
    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        switch (message.what) {
            case 0:
                page = 1;
                break;
            case 1:
                page++;
                break;
        }
        mPresenter.loadData(page, draftId);
        stopPull();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        draftId = getIntent().getIntExtra("theme_id", 0);
        EventBus.getDefault().isRegistered(this);
        findViewById(R.id.showShared).setVisibility(View.GONE);
        sharedUtils = SharedUtils.getIntenct(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_book_theme_detail;
    }

    @Override
    protected void init() {
        super.init();
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("最新上架");
        commentNodataLinear.setVisibility(View.GONE);
        mPresenter = new DraftDatilsPresenter(this, this);
        // The header is added before setAdapter, because older Android versions reject
        // addHeaderView on a ListView that already has an adapter.
        initHeadView();
        mPresenter.initView(refreslayout,listview);
        mPresenter.loadData(page, draftId);
        adapter = new ThemeBookAdapter(this, R.layout.item_theme_detail_list_book, resultData);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Passing true tells the adapter that everything is bought and hides the buy-all bar and its
     * divider; passing false shows them again.
     */
    public void setBottomState(boolean is) {
        adapter.isBuyAll(is);
        findViewById(R.id.view_bottom).setVisibility(is ? View.GONE : View.VISIBLE);
        findViewById(R.id.showBottom).setVisibility(is ? View.GONE : View.VISIBLE);
    }

    /**
     * 数据填充
     */
    private void initHeadView() {
        HeadView = LayoutInflater.from(this).inflate(R.layout.head_book_theme_details, null);
        HeadRelative = (LinearLayout) HeadView.findViewById(R.id.headRelative);
        HeadBackground = (ImageView) HeadView.findViewById(R.id.tmbook_draft_datils_img);
        theme_introduce = (TextView) HeadView.findViewById(R.id.theme_introduce);
        HeadtvTheme = (TextView) HeadView.findViewById(R.id.tmbook_draft_datils_title);
        HeadSee = (TextView) HeadView.findViewById(R.id.tmbook_draft_head_see);
        HeadNumber = (TextView) HeadView.findViewById(R.id.tmbook_draft_head_number);
        // The header is added as non-selectable and occupies list position 0, so every book row's
        // position is one more than its data index.
        listview.addHeaderView(HeadView, null, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) HeadBackground.getLayoutParams();
        // The cover's height is 36/75 of the screen width, computed with integer division. For
        // example, a screen 1080 px wide gives 1080*36/75 = 518 px. The cast assumes the image
        // sits inside a FrameLayout.
        layoutParams.height = ScreenUtil.getInstance(this).getScreenWidth() * 36 / 75;
        HeadBackground.setLayoutParams(layoutParams);
    }

    @Override
    public void updateById(int id, int isBuy) {
        for (MindBookV3Entity result : resultData) {
            if (result.getId() == id) {
                result.setIsBuy(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateByMember(int id, String mindIds, String authorIds) {
        // Nothing happens before the first successful load. Afterwards the theme is flagged as
        // member, and books in getBookList with isBuy 1 become 3.
        if (data != null) {
            data.setIsMember(1);
            if (data.getBookList() != null && data.getBookList().size() > 0) {
                int size = data.getBookList().size();
                for (int i = 0; i < size; i++) {
                    if (data.getBookList().get(i).getIsBuy() == 1) {
                        data.getBookList().get(i).setIsBuy(3);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDialog() {
        if (netDialogUtils != null)
            netDialogUtils.showNetDalog();
    }

    @Override
    public void hideDialog() {
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
    }


    /**
     * 请求失败
     *
     * @param code 区分错误信息
     * @param err  错误信息
     */
    @Override
    public void returnError(int code, String err) {
        // Code 1 stops load-more and shows the empty view with the error text. A toast appears for
        // every code.
        if (code == 1) {
            refreslayout.setLoadmoreFinished(true);
            showNodata(true, err);
        }
        ToastUtils.show(err);
    }

    /**
     * 数据请求成功
     *
     * @param data
     */
    @Override
    public void getSuccessData(DraftDatilsEntity data) {
        // The header, prices and bottom bar are refreshed on every page response, not only on the
        // first.
        this.data = data;
        headImage(HeadBackground, data.getBackground());
        HeadtvTheme.setText(Utils.returnStr(data.getTitle()));
        theme_introduce.setText(Utils.returnStr(data.getIntroduce()));
        HeadSee.setText(data.getViewCount() + "人看过");
        HeadNumber.setText("共" + data.getBookNum() + "书");
        nowPrice.setText(data.getAndroidPrice()+"元");
        original_price.setText(data.getOriginalPrice()+"元");
        purchaseBook=Double.valueOf(data.getAndroidPrice());

        // The bar is hidden when isBuyAll is true, or when getIsVip is 1 and getIsVipSpeak is not
        // 1. In every other case it is shown.
        if (data.getIsVip() == 1) {
            if (data.getIsVipSpeak() == 1) {
                if (data.isBuyAll())
                    setBottomState(true);
                else
                    setBottomState(false);
            } else {
                setBottomState(true);
            }
        } else {
            if (data.isBuyAll()) {
                setBottomState(true);
            } else {
                setBottomState(false);
            }
        }

        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // On page 1 the old rows are cleared, so a pull-to-refresh replaces the list instead
            // of duplicating it.
            if (page == 1) {
                resultData.clear();
                adapter.clear();
            }
            int sizeData = data.getList().size();
            adapter.addAll(data.getList());
            // Fewer than 10 rows marks the last page. For example, 7 rows turn load-more off,
            // while 10 rows leave it on for another request.
            if (sizeData < 10) {
                refreslayout.setLoadmoreFinished(true);
            }
        } else {
            // An empty page always stops load-more. The empty view is shown only on page 1, so
            // rows already loaded stay visible when a later page comes back empty.
            refreslayout.setLoadmoreFinished(true);
            if (page==1)
            showNodata(true, "暂无数据");
            ToastUtils.show("暂无数据");
        }
    }

    public void headImage(ImageView imageView, String url) {
        BitmapUtils.setImageView(this, imageView, url, ScreenUtil.getInstance(this).getScreenWidth());
    }


    /**
     * 加载为空的显示
     *
     * @param is 判断是否显示空布局
     */
    @Override
    public void showNodata(boolean is, String nodataText) {
        // The top padding pushes the empty view below the header: the header's measured height
        // plus 30 px. Before the header has been measured, that height is 0 and the padding is
        // just 30.
        commentNodataLinear.setPadding(0, HeadRelative.getMeasuredHeight() + 30, 0, 0);
        commentNodataLinear.setVisibility(is ? View.VISIBLE : View.GONE);
        commentNodataTextview.setText(TextUtils.isEmpty(nodataText) ? "" : nodataText);
    }


    /**
     * 隐藏加载动画
     */
    @Override
    public void hideProgressAnimation() {
        commentLoadingview.setVisibility(View.GONE);
    }

    @Override
    public void sendMsg(int type) {
        // The message is queued to the handler, so the page change and reload run after the
        // current call has returned.
        handler.obtainMessage(type).sendToTarget();
    }

    @Override
    public void oneKeyTakeSuccess() {
        // Marks every book in getBookList as isBuy 2. This callback does nothing before data has
        // loaded.
        if(data==null)
            return;
        for (MindBookV3Entity bookEntity : data.getBookList()) {
            bookEntity.setIsBuy(2);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noMoney(int type) {
        // Passes this activity as the IDialog with type 1, and sureButton treats type 1 as a
        // request to open recharge.
        DialogWindowUtils.showDialogVideo(false, this, getResources().getString(R.string.cancal), getResources().getString(R.string.sure),
                "余额不足，是否前去充值？", this, 1, 0, "");
    }

    @Override
    public void buySuccess() {
        if (temp_mindDetailEntity == null)
            return;
        // Observers are told about the purchase before the local row changes. The row then becomes
        // 3 if the theme is flagged as member, otherwise 2.
        OberverManager.getInstance().notifyObserverById(temp_mindDetailEntity.getId(), 1);
        if (data.getIsMember() == 1) {
            temp_mindDetailEntity.setIsBuy(3);
        } else {
            temp_mindDetailEntity.setIsBuy(2);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void takeSuccess() {
        if (temp_mindDetailEntity == null)
            return;
        temp_mindDetailEntity.setIsBuy(2);
        adapter.notifyDataSetChanged();
    }

    /**
     * 停止上拉、下拉刷新
     */
    public void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    @Override
    public void sureButton(int type) {
        // Type 1 opens recharge. Any other type, such as the 2 passed by clickCall's purchase
        // dialog, buys temp_mindDetailEntity.
        if (type==1){
            IntentUtils.startCommentRecharge(2,"",this);
        }else{
            mPresenter.buyBook(temp_mindDetailEntity);
        }
    }

    @Override
    public void clickCall(int position, int type, MindBookV3Entity value) {
        // The book is remembered first so that the dialog and presenter callbacks triggered below
        // can find it.
        temp_mindDetailEntity = value;
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("music", value.getMindDetailPlayVo());
            IntentUtils.getIntentBundle(this, Activity_MusicDetails.class, bundle);
            return;
        }

        // Routing follows isBuy. A value of 1 opens a purchase dialog with the price, 2 plays the
        // book, and any other value, such as 3, requests a take.
        if (value.getIsBuy() == 1) {
            DialogWindowUtils.showDialogForBook(true, this, getResources().getString(R.string.cancal), getResources().getString(R.string.sure),
                    "¥" + value.getPrice(), this, 2, 0, value.getTitle() + " | " + value.getUnscramble());
            return;
        }

        if (value.getIsBuy() == 2) {
            ArrayList<MindDetailEntity> list = new ArrayList<>();
            // A one-item list holding just this book's play data is handed to the player cache.
            list.add(0, value.getMindDetailPlayVo());
            AppCache.onePlay(list);
            return;
        }

        mPresenter.takeBook(value.getId());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buy_book:
                // The buy-all payment uses pay type 6 and request code 6, and draftId is sent as
                // both "itemId" and "circle_id".
                Intent intent = new Intent();
                intent.setClass(this, Comment_Pay_Activity.class);
                intent.putExtra("pay", 6);
                intent.putExtra("pricenumber", purchaseBook);
                intent.putExtra("itemId", draftId);
                intent.putExtra("circle_id", draftId);
                startActivityForResult(intent, 6);
                break;
            case R.id.freament_share:
                // Share taps are ignored until the first load has stored data.
                if (data == null)
                    return;
                sharedUtils = SharedUtils.getIntenct(this);
                // The share link fills NetAdress.BOOK_THEME_URL with the theme id and the base
                // activity's uid.
                String shareUrl = String.format(NetAdress.BOOK_THEME_URL, data.getId(), uid);
                Bundle bundle = new Bundle();
                BaseSharedEntity bookS = new BaseSharedEntity();
                bookS.setmId(data.getId());
                bookS.setImg(data.getBackground());
                bookS.setContent(data.getIntroduce());
                bookS.setTitle(data.getTitle());
                bundle.putSerializable("sharedEntity", bookS);
                sharedUtils.setBundle(bundle);
                sharedUtils.setIsShowPicture(true);
                SharedUtils.setIsshowmyfriends(true);
                sharedUtils.setSharedType(10);
                sharedUtils.setBookUrl(shareUrl);
                sharedUtils.openShared(shareUrl, data.getIntroduce(), data.getTitle(), data.getBackground());
                break;
        }
    }

    /**
     * listview 条目点击事件  跳转到绘本点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header. A tap at position p reads resultData at p-1, so the first
        // book, at position 1, maps to index 0.
        if (position == 0)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", resultData.get(position - 1).getId());
        bundle.putInt("comeType", 1);
        IntentUtils.getIntentBundle(this, BookDetailsActivity.class, bundle);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(ThemeBookEvent event) {
        LogUtils.e("PurchaseEvent");
        // Each event schedules a reload from page 1 one second later through handler message 0.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a delayed reload from running after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
