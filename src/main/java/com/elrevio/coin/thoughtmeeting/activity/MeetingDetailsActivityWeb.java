/*
 * Shows a paid column's detail page in a WebView and drives its subscribe bar. It loads a page URL
 * built from the "mid" extra and posts a purchase-status query; the reply decides whether the
 * bottom bar offers subscribing. Tapping subscribe either buys directly when the price is zero or
 * goes through an identity check to a payment screen. A successful buy reply, or a sticky
 * PurchaseKnowledgeEvent, opens MeetingDatilsActivity for the same id and closes this screen. Page
 * scrolling fades the title bar in, and the activity registers with EventBus and
 * MindOberverManager in onCreate and leaves both in onDestroy.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.view.IdentityAuthenticationView;
import com.elrevio.coin.book.Event.PurchaseKnowledgeEvent;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.MyWebView;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.interfmind.MindOberverManager;
import com.elrevio.coin.thoughtmeeting.interfmind.MindObserverListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingDetailsActivityWeb extends BaseActivity implements MyWebView.ScrollInterface, MindObserverListener {

    @Bind(R.id.webview)
    MyWebView webview;
    @Bind(R.id.tvFreeRead)
    TextView tvFreeRead;
    @Bind(R.id.tvSubject)
    TextView tvSubject;
    @Bind(R.id.showBottom)
    LinearLayout showBottom;
    @Bind(R.id.lview)
    LinearLayout lview;
    @Bind(R.id.tvBgTop)
    TextView tvBgTop;
    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.freament_share)
    ImageView freamentShare;
    /**
     * True once the status reply marks the column as subscribed; set only by IsshowLinearyout and
     * read by the subscribe tap.
     */
    boolean isGou;
    /**
     * Stays empty until a status reply arrives, which IsshowLinearyout treats the same as a free
     * column.
     */
    private String pricetxt = "";
    /**
     * Types 1 and 3 get a one-off price label ("元"); every other type is shown as a yearly price
     * ("元/年").
     */
    private int mtype;
    private float price;
    private int mid;
    @Bind(R.id.flTabContext)
    LinearLayout flTabContext;
    /**
     * Holds the same URL the WebView loads; sharing appends "&share=true" to it.
     */
    private String mShareUrl;
    private String mShareId;

    /**
     * Null until a status reply with a result arrives. price is set only in that same branch, so a
     * paid tap reaches this field only after it is filled.
     */
    private MindDetailEntity mGetMindDeatilEntity;
    @Bind(R.id.comment_tab_view)
    View commentTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws if an object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MindOberverManager.getInstance().add(this);
    }

    @Override
    protected void init() {
        // A missing extra yields id 0, which is still used for the page URL and every request.
        mid = getIntent().getIntExtra("mid", 0);
        showWeb();
        reqestIsBuy(true);
    }

    /**
     * Posts the purchase-status query under request code 1, answered in getData case 1. No loading
     * dialog is shown here, whatever the argument.
     */
    private void reqestIsBuy(boolean isLodaing) {
        HashMap hashMap1 = MapUtils.IsBuy(mid, uid);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "mindMain/getMindMainById_v1_0"), hashMap1, 1, false);
    }

    @Override
    public void getData(String json, int flag, int requestCode) {
        // isDestory is set in onDestroy, so replies that arrive after destruction never touch the
        // released views.
        if (isDestory) {
            return;
        }
        // The dialog is dismissed for every reply, including those from requestNet's loading
        // dialog.
        netDialogUtils.DismissNetDalog();
        if (flag == 0) {
            switch (requestCode) {
                case 1:
                    BaseBookEntity mGetMeetingPojo = ParseJson.getPerson(BaseBookEntity.class, json);
                    // A failed parse or empty result falls through to IsshowLinearyout(0), which
                    // takes the subscribed branch and hides the bottom bar.
                    if (mGetMeetingPojo != null && mGetMeetingPojo.getResult() != null) {
                        mGetMindDeatilEntity = mGetMeetingPojo.getResult();
                        pricetxt = mGetMindDeatilEntity.getPriceText();
                        price = mGetMindDeatilEntity.getPrice();
                        mtype = mGetMindDeatilEntity.getType();
                        IsshowLinearyout(mGetMindDeatilEntity.getBuyType());
                    } else {
                        IsshowLinearyout(0);
                    }
                    break;
                case 5:
                    BaseEntity baseEntitys = ParseJson.getPerson(BaseEntity.class, json);
                    // A null parse result is ignored.
                    if (baseEntitys == null) {
                        break;
                    }
                    // Code 0 means the buy succeeded: observers for this id are told, and the
                    // screen is swapped for MeetingDatilsActivity.
                    if (baseEntitys.getCode() == 0) {
                        MindOberverManager.getInstance().notifyObserverByMindId(mid);
                        ToastUtils.show("订阅成功!");
                        IsshowLinearyout(1);
                        Intent _it = new Intent(MeetingDetailsActivityWeb.this, MeetingDatilsActivity.class);
                        _it.putExtra("mid", mid);
                        startActivity(_it);
                        finish();
                    } else if (baseEntitys.getCode() == -7) {
                        DialogWindowUtils.showDialogVideo(false, MeetingDetailsActivityWeb.this, getResources().getString(R.string.cancal),
                                getResources().getString(R.string.sure), "余额不足，是否前去充值？", MeetingDetailsActivityWeb.this, 2, 0, "");
                    } else {
                        ToastUtils.show(baseEntitys.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Being sticky, this also receives an event posted before registration, so the screen can
     * forward to the details activity as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onevent(PurchaseKnowledgeEvent event) {
        Intent _it = new Intent(MeetingDetailsActivityWeb.this, MeetingDatilsActivity.class);
        _it.putExtra("mid", mid);
        startActivity(_it);
        finish();
    }

    /**
     * 2 表示未订阅，其他值按已订阅处理
     */
    private void IsshowLinearyout(int isGou) {
        // With pricetxt "19.9", type 2 shows "订阅专栏19.9元/年" and type 1 shows "订阅专栏19.9元"; the
        // free-read link appears only when a price text is present.
        if (isGou == 2) {
            showBottom.setVisibility(View.VISIBLE);
            this.isGou = false;
            // An empty text or the literal "0" counts as free: the plain label is shown and the
            // free-read link is hidden.
            if (!TextUtils.isEmpty(pricetxt) && !pricetxt.equals("0")) {
                if (mtype != 1 && mtype != 3) {
                    tvSubject.setText("订阅专栏" + pricetxt + "元/年");
                } else {
                    tvSubject.setText("订阅专栏" + pricetxt + "元");
                }
                tvFreeRead.setVisibility(View.VISIBLE);
            } else {
                tvSubject.setText("订阅专栏");
                tvFreeRead.setVisibility(View.GONE);
            }
        } else {//已经购买
            showBottom.setVisibility(View.GONE);
            this.isGou = true;
            tvSubject.setText("已订阅");
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * 显示数据
     */
    private void showWeb() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setOnCustomScroolChangeListener(this);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also closes any loading dialog once the page has rendered.
                netDialogUtils.DismissNetDalog();
            }

        });
        mShareUrl = String.format(NetAdress.NET_MEETING_DETAILS_V3, mid);
        webview.loadUrl(String.format(NetAdress.NET_MEETING_DETAILS_V3, mid));
    }


    @Override
    @OnClick({R.id.tvFreeRead, R.id.tvSubject, R.id.comment_freament_back,R.id.freament_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFreeRead:
                IntentUtils.getIntent(this, Activity_Probation.class, false, mid, "免费试读");
                break;
            case R.id.tvSubject:
                String pricesult = "";
                if (price <= 0) {

                } else {
                    if (mtype != 1 && mtype != 3) {
                        pricesult = "是否花费" + pricetxt + "元订阅全年";
                    } else {
                        pricesult = "是否花费" + pricetxt + "元订阅专栏";
                    }
                }
                // Nothing happens when already subscribed. A zero price posts the buy directly as
                // request code 5; a paid column first passes the identity check, then opens the
                // payment screen with pay type 7 and result code 6.
                if (!isGou) {
                    if (price <= 0) {
                        requestNet("tMicroLesson/buyMicroLesson_v1_0", MapUtils.buyMindOrMember(String.valueOf(mid), uid, price, 1, 5), 5, true);
                    } else {
                        new IdentityAuthenticationView().identityAuthentication(true, false, this, new IdentityAuthenticationView.IdentityListener() {
                            @Override
                            public void identitySuccess() {
                                Intent priceSubjectIntent = new Intent();
                                priceSubjectIntent.setClass(MeetingDetailsActivityWeb.this, Comment_Pay_Activity.class);
                                priceSubjectIntent.putExtra("pay", 7);
                                priceSubjectIntent.putExtra("pricenumber", Double.valueOf(price));
                                priceSubjectIntent.putExtra("shop_detail", mGetMindDeatilEntity.getTitle());
                                priceSubjectIntent.putExtra("shop_image", mGetMindDeatilEntity.getCoverImg());
                                priceSubjectIntent.putExtra("itemId", mid);
                                startActivityForResult(priceSubjectIntent, 6);
                            }
                        });
                    }
                }
                break;
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.freament_share:
                // Sharing needs the loaded details for title, summary and images, so the tap is
                // ignored until the status reply has arrived.
                if (mGetMindDeatilEntity == null) {
                    return;
                }
                String url = mShareUrl + "&share=true";
                String shared_content = mGetMindDeatilEntity.getSummary();
                String title = mGetMindDeatilEntity.getTitle();
                String sharedImg = mGetMindDeatilEntity.getCoverImg();
                //分享文章
                mGetMindDeatilEntity.setSharedmsgType(2);
                BaseSharedEntity baseSharedEntity = new BaseSharedEntity(mGetMindDeatilEntity.getId(),
                        mGetMindDeatilEntity.getId(), mGetMindDeatilEntity.getSharedmsgType(), mGetMindDeatilEntity.getCoverImg(),
                        mGetMindDeatilEntity.getTitle(), mGetMindDeatilEntity.getBackImg(), mGetMindDeatilEntity.getSummary());
                Bundle bundle = new Bundle();
                bundle.putSerializable("sharedEntity", baseSharedEntity);
                // The share helper is configured through several calls and then opened with the
                // share URL, summary, title and cover.
                SharedUtils.getIntenct(this).setBundle(bundle);
                SharedUtils.getIntenct(this).setIsshowcircle(false);
                SharedUtils.getIntenct(this).setIsShowPicture(false);
                SharedUtils.getIntenct(this).setIsshowmyfriends(true);
                SharedUtils.getIntenct(this).setSharedType(2);
                SharedUtils.getIntenct(this).openSharedMusic(url, shared_content, title, sharedImg, "");
                break;
        }
    }

    /**
     * 滑动接口监听
     */
    @Override
    public void onSChanged(int l, int t, int oldl, int oldt) {
        // 50 dp converted to pixels, for example 150 px at density 3; scrolling above that swaps
        // the back and share icons to the gray set.
        int disy = ScreenUtil.getInstance(this).dip2px(50);//代表px(像素)
        if (t < disy) {
            commentFreamentBack.setImageResource(R.mipmap.nav_back_gray);
            freamentShare.setImageResource(R.mipmap.group_icon_white_gray);
        } else {
            commentFreamentBack.setImageResource(R.mipmap.nav_back_black);
            freamentShare.setImageResource(R.mipmap.group_icon_black);
        }
        // The title bar fades in over the first 600 px of scroll: t = 150 gives alpha 0.25, and
        // from 600 on it stays fully opaque.
        int mHeight = 300 * 2;
        if (t < mHeight) {
            float alpha = t / (float) mHeight;
            commentFreamentText.setAlpha(alpha);
            tvBgTop.setAlpha(alpha);
            commentTabView.setAlpha(alpha);
        } else {
            tvBgTop.setAlpha(1.0f);
            commentFreamentText.setAlpha(1.0f);
            commentTabView.setAlpha(1.0f);
        }
    }

    @Override
    public void sureButton(int flag) {
        // Flag 1 repeats the direct buy request under code 5, flag 2 opens recharge after the
        // balance dialog, and any other flag goes to the base class.
        switch (flag) {
            case 1:
                requestNet("tMicroLesson/buyMicroLesson_v1_0", MapUtils.buyMindOrMember(String.valueOf(mid), uid, price, 1, 5), 5, true);
                break;
            case 2:
                IntentUtils.startCommentRecharge(0, "余额不足请充值", this);
                break;
            default:
                super.sureButton(flag);
                break;
        }
    }

    /**
     * The loading dialog shown here is closed in getData when the reply arrives.
     */
    private void requestNet(String urlprotocol, HashMap parameters, int requestCode, boolean isLoading) {
        if (isLoading) {
            netDialogUtils.showNetDalog();
        }
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", urlprotocol), parameters, requestCode, isLoading);
    }

    @Override
    protected int popPositionSize() {
        return 105;
    }

    @Override
    protected int addChildView() {
        return R.layout.meetingdetailsweb;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed with the activity; the null checks cover the field
        // before binding.
        if (webview != null) {
            webview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations are undone and isDestory is raised before teardown, so no event or
        // late reply reaches the views being destroyed.
        MindOberverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        isDestory = true;
        //铲除wb
        if (webview != null) {
            // The WebView is detached from its parent, stopped, stripped of JavaScript and
            // history, and only then destroyed; any exception from destroy is swallowed.
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.clearView();
            webview.removeAllViews();
            try {
                webview.destroy();
            } catch (Throwable ex) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void updateByMindId(int mindId) {
        reqestIsBuy(true);
    }
}
