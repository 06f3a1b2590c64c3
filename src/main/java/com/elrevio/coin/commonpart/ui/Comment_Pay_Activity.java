/*
 * Shows an order or recharge screen and carries out the payment through the user's account
 * balance, Alipay or WeChat. init reads the order from the launching intent, and comType selects
 * both which blocks are visible and which purchase path onClick takes when paybtn is tapped.
 * Balance payments run a chain of identity check, password dialog and a purchase presenter.
 * Third-party payments first post a signing request, and its reply in getData starts the Alipay
 * task or a WeChat request. Outcomes are reported through showPayDialog, which posts EventBus
 * events and closes the screen on success; the balance, the chosen payType and the paybtn label
 * are shared state read across all these steps.
 */
package com.elrevio.coin.commonpart.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BasePayEntity;
import com.elrevio.coin.better.entity.BaseUserAccountMoryEntity;
import com.elrevio.coin.better.entity.PayEntity;
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent;
import com.elrevio.coin.blockchainV5.objObserver.RechargeEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter;
import com.elrevio.coin.blockchainV5.view.IPuraseBuyCallBack;
import com.elrevio.coin.blockchainV5.view.IdentityAuthenticationView;
import com.elrevio.coin.blockchainV5.view.MeetingPurchaseView;
import com.elrevio.coin.blockchainV5.view.PurchaseCircleView;
import com.elrevio.coin.blockchainV5.view.PurchaseVipView;
import com.elrevio.coin.blockchainV5.view.ThemeBookPurchaseView;
import com.elrevio.coin.blockchainV5.view.VerficationPasswordView;
import com.elrevio.coin.book.Event.PurchaseEvent;
import com.elrevio.coin.book.Event.PurchaseKnowledgeEvent;
import com.elrevio.coin.book.Event.ThemeBookEvent;
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.utils.WeChatInfoUtils;
import com.elrevio.coin.live.presenter.NoVipBuyCorusePresenter;
import com.elrevio.coin.live.presenter.NoVipBuyMonthPresenter;
import com.elrevio.coin.live.presenter.VipBuyCorusePresenter;
import com.elrevio.coin.live.presenter.VipBuyMonthPresenter;
import com.elrevio.coin.tmbook.OberverManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself as the IDialog listener to DialogWindowUtils.showDialog together with
 * the pay code, so its sureButton and cancelButton answer the dialog buttons. The constants above
 * are the possible values of the pay intent extra.
 */
public class Comment_Pay_Activity extends BaseActivity implements IDialog {

    //充值
    private final int COMMUNITY_CIRCLE = 1;
    //创客vip
    private final int VIP = 4;
    //创客圈
    private final int MEMBERSHIP = 5;
    //主题图书
    private final int THEMEBOOK = 6;
    //见面会
    private final int WHERE_MEETING = 7;
    //每周一课
    private final int WHERE_VIP = 8;
    //每月一参
    private final int WHERE_MONTH = 9;

    /**
     * The view fields below are filled by the ViewBinder during ButterKnife.bind in onCreate and
     * stay null until then.
     */
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView morenynumber;
    TextView accountbalance;
    /**
     * accountpaybtn, alipaybtn and weichatpaybtn are the three selection icons that setCheckBtn
     * repaints.
     */
    ImageView accountpaybtn;
    LinearLayout accountlayout;
    LinearLayout accountlayout1;
    ImageView alipaybtn;
    LinearLayout aplpylayout;
    ImageView weichatpaybtn;
    LinearLayout weichatpaylinea;
    /**
     * paybtn's label doubles as state: onClick and showPayDialog compare it against the recharge
     * label, which is set when the balance is too low.
     */
    Button paybtn;
    TextView title;
    TextView live_first_detail;
    TextView live_two_detail;
    TextView live_three_detail;
    View rl_pay;
    TextView mShopDetail;
    RelativeLayout mRlShop;
    LinearLayout mVipContent;
    LinearLayout live_content;
    LinearLayout llPayCircle;
    LinearLayout llNoCircle;
    ImageView mShopImage;
    TextView mCircleName;
    TextView mCircleCode;
    TextView circle_pre_price;
    TextView circletotal_price;
    TextView mConcessionCode;
    RelativeLayout rl_concession_code;
    TextView otherPrice;
    View ll_recharge;
    /**
     * Only read in recharge mode (comType 1), where its text becomes the price.
     */
    EditText amount;

    /**
     * Read from preferences with default 0.
     */
    private int uid;
    private int cid;
    /**
     * Snapshot of compoundPrice taken in getPaySing and converted to fen for the signing request.
     */
    private double bolemore;
    /**
     * Latest account balance, replaced by each successful balance fetch and compared with
     * compoundPrice to decide between paying and recharging.
     */
    private double mainBanlance;
    /**
     * Value 4 marks balance payment; setCheckBtn highlights the matching icon for 1, 2 or 4.
     */
    private int payType = 1; //1表示支付宝 2表示微信
    private String orderNumber;
    /**
     * Alipay resultStatus, written by the payment thread and read by getSubmit_pay once message 1
     * arrives.
     */
    private String result_isOk;
    /**
     * Value of the pay extra. It is compared with the constants above to choose the layout,
     * endpoint, order type and purchase path.
     */
    private int comType;
    private double pricenumber;
    /**
     * Echoed back to the caller in the result intent set by cancelButton.
     */
    private int where;
    /**
     * Comes from the isflag extra. For WHERE_VIP and WHERE_MONTH it picks the presenter and the
     * order type: 32 or 34 when true, 33 or 35 when false.
     */
    private boolean isVip;
    private Intent intent;
    /**
     * Forwarded inside BuyVipEvent when a VIP or membership purchase succeeds.
     */
    private int from_source;
    /**
     * Starts as pricenumber. In recharge mode onClick replaces it with the typed amount, while
     * several purchase presenters keep receiving pricenumber.
     */
    private double compoundPrice;  //应支付金额（实付款）
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives payresult broadcasts that
     * carry a paycode extra.
     */
    private MyPayBroadcast mMyPayBroadcast;
    /**
     * Used for the installation and API checks before a WeChat payment and for sending the pay
     * request.
     */
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    /**
     * Single request object reused by genPayReq; each call overwrites all of its fields.
     */
    private PayReq req = new PayReq();
    /**
     * Last payment code, set from the payresult broadcast or by getSubmit_pay; it starts at -1.
     */
    private int payCode = -1;
    /**
     * Comes from the itemId extra and is sent with the signing request and to the meeting
     * purchase.
     */
    private int itemId;

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected int addChildView() {
        // Every id the ViewBinder looks up must exist in this layout, or binding fails.
        return R.layout.comment_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields before the receiver and EventBus registration, so a sticky
        // RechargeEvent delivered during register already finds the views bound.
        ButterKnife.bind(this);
        mMyPayBroadcast = new MyPayBroadcast();
        IntentFilter ift = new IntentFilter();
        ift.addAction("payresult");
        // RECEIVER_NOT_EXPORTED exists from API 33, where it keeps broadcasts from other apps out
        // of this receiver; older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyPayBroadcast, ift, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMyPayBroadcast, ift);
        }
        // EventBus rejects a second register of the same subscriber, hence the check. Registering
        // delivers any sticky RechargeEvent straight to change.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the unregister, which throws for a receiver that is not registered.
        if (mMyPayBroadcast != null) {
            unregisterReceiver(mMyPayBroadcast);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // A missing preference yields user id 0.
        uid = PreferencesUtil.getInt("user_id", 0);
        intent = getIntent();
        itemId = intent.getIntExtra("itemId", 0);
        where = intent.getIntExtra("where", 0);
        orderNumber = intent.getStringExtra("orderNumber"); //订单编号
        comType = intent.getIntExtra("pay", 0);
        from_source = intent.getIntExtra("from_source", 0);
        cid = intent.getIntExtra("circle_id", 0);
        isVip = intent.getBooleanExtra("isflag", false);
        pricenumber = intent.getDoubleExtra("pricenumber", 0);
        // Both prices start equal; only recharge mode later replaces compoundPrice.
        compoundPrice = pricenumber;
        commentFreamentBack.setVisibility(View.VISIBLE);
        // The two blocks are exact complements: MEMBERSHIP and WHERE_MEETING show llPayCircle, and
        // every other type shows llNoCircle.
        llPayCircle.setVisibility(comType == MEMBERSHIP || comType == WHERE_MEETING ? View.VISIBLE : View.GONE);
        llNoCircle.setVisibility(comType != MEMBERSHIP && comType != WHERE_MEETING ? View.VISIBLE : View.GONE);
        View view = findViewById(R.id.buy_tip);
        view.setVisibility(View.GONE);
        // comType 1 is recharge mode. The shop row, accountlayout1, the VIP block and the
        // concession-code row are hidden and the amount input appears, so the price comes from
        // what the user types.
        if (comType == 1) {
            mRlShop.setVisibility(View.GONE);
            accountlayout1.setVisibility(View.GONE);
            mVipContent.setVisibility(View.GONE);
            accountlayout1.setVisibility(View.GONE);
            commentFreamentText.setText(getResources().getString(R.string.account_pay));
            rl_concession_code.setVisibility(View.GONE);
            ll_recharge.setVisibility(View.VISIBLE);
            findViewById(R.id.view_concession_code).setVisibility(View.GONE);
            findViewById(R.id.recharge_content).setVisibility(View.VISIBLE);
            rl_pay.setVisibility(View.GONE);
        } else if (comType == MEMBERSHIP || comType == WHERE_MEETING) {
            // Meetings hide the code line that circles show.
            if (this.comType == WHERE_MEETING) {
                mCircleCode.setVisibility(View.GONE);
            }
            ll_recharge.setVisibility(View.GONE);
            // Glide loads the shop_image extra into the thumbnail asynchronously.
            Glide.with(this)
                    .load(intent.getStringExtra("shop_image"))
                    .into(mShopImage);
            mCircleName.setText(intent.getStringExtra("shop_detail"));
            mCircleCode.setText(intent.getStringExtra("shop_code"));
            circle_pre_price.setText("¥" + Utils.doubleToString(compoundPrice));
            circletotal_price.setText("¥" + Utils.doubleToString(compoundPrice));
            paybtn.setText("确认支付");
            title.setText("确认订单");
            commentFreamentText.setText("确认订单");
            mVipContent.setVisibility(View.GONE);
        } else {
            ll_recharge.setVisibility(View.GONE);
            // The shop row and accountlayout1 appear only for VIP, THEMEBOOK, WHERE_VIP and
            // WHERE_MONTH.
            mRlShop.setVisibility(comType == VIP || comType == THEMEBOOK || comType == WHERE_VIP ||
                    comType == WHERE_MONTH ? View.VISIBLE : View.GONE);
            accountlayout1.setVisibility(comType == VIP || comType == THEMEBOOK || comType == WHERE_VIP ||
                    comType == WHERE_MONTH ? View.VISIBLE : View.GONE);
            // VIP always gets mVipContent; for WHERE_VIP and WHERE_MONTH, isVip picks between the
            // two blocks. For example, isVip true with comType 8 shows live_content and hides
            // mVipContent.
            mVipContent.setVisibility(comType == VIP ||
                    (!isVip && (comType == WHERE_VIP || comType == WHERE_MONTH)) ? View.VISIBLE : View.GONE);
            live_content.setVisibility(isVip ? (comType == WHERE_VIP || comType == WHERE_MONTH ? View.VISIBLE :
                    View.GONE) : View.GONE);
            title.setText(comType == VIP || comType == THEMEBOOK || comType == WHERE_VIP || comType == WHERE_MONTH ?
                    "总价" : "支付金额");
            commentFreamentText.setText(comType == VIP || comType == THEMEBOOK || comType == WHERE_VIP ||
                    comType == WHERE_MONTH ? "确认订单" : ResourceUtils.getStringById(R.string.pay));
            paybtn.setText("立即付款");
            // Only the weekly and monthly packages fill the three detail lines; other types keep
            // the layout's own text.
            if (comType == WHERE_VIP) {
                live_first_detail.setText("● 您购买每周一课充电包后，在接下来的服务周期（365天）内享受收听所有直播与回顾特权。");
                live_two_detail.setText("● 每周一课充电包到期时，需要您重新购买方可再次开通。");
                live_three_detail.setText("● 每周一课充电包服务开通成功后不支持退款，敬请谅解。");
            } else if (comType == WHERE_MONTH) {
                live_first_detail.setText("● 您购买每月一参充电包后，在接下来的服务周期（365天）内享受阅读所有已更新的知识内参。");
                live_two_detail.setText("● 每月一参充电包到期时，需要您重新购买方可再次开通。");
                live_three_detail.setText("● 每月一参充电包服务开通成功后不支持退款，敬请谅解。");
            }
        }
        // In recharge mode this shows the initial pricenumber, not the amount typed later.
        morenynumber.setText(Utils.doubleToString(compoundPrice) + "元");
        // THEMEBOOK uses a fixed title, WHERE_VIP and WHERE_MONTH take the shop_detail extra, and
        // every other type uses a string resource.
        mShopDetail.setText(
                comType == THEMEBOOK ? "每日听书主题包" : (comType == WHERE_VIP || comType == WHERE_MONTH ?
                        intent.getStringExtra("shop_detail") :
                        ResourceUtils.getStringById(R.string.book_vip_title))
        );
        // The balance arrives asynchronously. Until then mainBanlance is 0, so a balance check
        // made before the reply treats any positive price as unaffordable.
        getUserAccount(uid);
        // Draws otherPrice struck through.
        otherPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onMessage(Message msg) {
        // what 1 is sent through the handler by the Alipay thread once payV2 returns.
        switch (msg.what) {
            case 1:
                getSubmit_pay();
                break;
        }
    }

    /**
     * Restores the normal label after the recharge label was shown; recharge mode keeps its own
     * label untouched.
     */
    public void setPayButtonText() {
        if (comType == MEMBERSHIP || comType == WHERE_MEETING) {
            paybtn.setText("确认支付");
        } else {
            if (comType != COMMUNITY_CIRCLE) paybtn.setText("立即付款");
        }
    }

    /**
     * Opens the recharge screen with pay extra 1 and request code 6; change(RechargeEvent) is
     * where this screen refetches the balance.
     */
    public void goRechargePage() {
        Intent intent = new Intent();
        intent.setClass(this, Recharge_Pay_Activity.class);
        intent.putExtra("pay", 1);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onClick(View v) {
        // All clickable views share this handler; ids without a case, such as morenynumber, fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.commentFreamentBack:
                finish();
                break;
            // Both agreement links open Comment_WebActivity with a title and a URL constant from
            // NetAdress.
            case R.id.tv_webnoti:
                //风险提示函
                String online_servic = NetAdress.KCTLML;
                Intent intent = new Intent(this, Comment_WebActivity.class);
                intent.putExtra("title", "懂行风险提示函");
                intent.putExtra("url", online_servic);
                startActivity(intent);
                break;
            case R.id.tv_web:
                //买者自负承诺函
                String online_servic1 = NetAdress.BUYCTLML;
                Intent intent1 = new Intent(this, Comment_WebActivity.class);
                intent1.putExtra("title", "懂行买者自负承诺函");
                intent1.putExtra("url", online_servic1);
                startActivity(intent1);
                break;
            case R.id.accountlayout:
            case R.id.accountpaybtn:
                // Choosing balance payment with too little balance swaps the label, so the next
                // paybtn tap opens the recharge page instead of paying; the selection still moves
                // to balance.
                if (mainBanlance < compoundPrice) {
                    paybtn.setText("立即充值");
                }
                payType = 4;
                setCheckBtn(payType);
                break;
            case R.id.alipaybtn:
            case R.id.aplpylayout:
                // Picking a third-party method restores the label, because the balance shortfall
                // no longer applies.
                setPayButtonText();
                payType = 1;
                setCheckBtn(payType);
                break;
            case R.id.weichatpaybtn:
            case R.id.weichatpaylinea:
                setPayButtonText();
                payType = 2;
                setCheckBtn(payType);
                break;
            case R.id.paybtn:
                // The label check is skipped in recharge mode, which never leaves through
                // goRechargePage.
                if (paybtn.getText().toString().equals("立即充值") && comType != 1) {
                    goRechargePage();
                    return;
                }
                if (comType == 1) {
                    if (TextUtils.isEmpty(amount.getText().toString())) {
                        ToastUtils.show("请输入充值金额");
                        return;
                    }
                    // The typed amount replaces the price. Amounts of 10000000 and above are
                    // rejected, so 9999999.99 passes.
                    compoundPrice = Double.parseDouble(amount.getText().toString());
                    if (compoundPrice >= 10000000) {
                        ToastUtils.show("充值金额超出最大限额");
                        return;
                    }
                }

                //选择支付方式
                if (payType == 0) {
                    ToastUtils.show("请选择支付方式");
                    return;
                }

                if (payType == 4) {
                    // Checked again at pay time because the balance may have been refreshed since
                    // the option was chosen.
                    if (mainBanlance < compoundPrice) {
                        ToastUtils.show("您的账户余额不足，请选择其他支付方式");
                        return;
                    }
                } else if (payType == 2) {
                    boolean isInstall = msgApi.isWXAppInstalled();
                    boolean isPaySupport = msgApi.isWXAppSupportAPI();
                    // The install dialog appears only when WeChat is both absent and lacks API
                    // support; either check passing is enough to continue.
                    if (!isInstall && !isPaySupport) {
                        showPayDialog(-100);
                        return;
                    }
                }

                // Balance payment goes straight to a purchase call for each comType, with no
                // signing request or third-party SDK involved.
                if (payType == 4) {
                    // Circle membership needs the agreement checkbox, then an identity check, the
                    // password dialog and password verification before PurchaseCircleView charges
                    // pricenumber. Result 0 maps to 9000 and any other result to 6000.
                    if (comType == MEMBERSHIP) {
                        if (!((CheckBox) findViewById(R.id.mcheckBox)).isChecked()) {
                            ToastUtils.show("请阅读并同意提示函和承诺函");
                            return;
                        }
                        new IdentityAuthenticationView().identityAuthentication(true,
                                false, this, new IdentityAuthenticationView.IdentityListener() {
                                    @Override
                                    public void identitySuccess() {
                                        DialogWindowUtils.verfiCheckDialog(Comment_Pay_Activity.this, new IPuraseBuyCallBack() {
                                            @Override
                                            public void buy(int type, Object data) {
                                                new VerficationPasswordView().verficationPassword((String) data, new VerficationPasswordView.VerficationListener() {
                                                    @Override
                                                    public void identitySuccess() {
                                                        new PurchaseCircleView().purchase(Comment_Pay_Activity.this, cid,
                                                                pricenumber, new PurchaseCircleView.PurchaseResultListener() {
                                                                    @Override
                                                                    public void purchaseResult(int payCode) {
                                                                        if (payCode == 0) {
                                                                            showPayDialog(9000);
                                                                        } else {
                                                                            showPayDialog(6000);
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                    } else if (comType == THEMEBOOK) {
                        accountPurchaseTheme();
                    } else if (comType == WHERE_MEETING) {
                        //见面会
                        new MeetingPurchaseView().purchaseKnowlege(this, itemId, pricenumber, new ReturnDataListener<BaseEntity>() {
                            @Override
                            public void returnSuccess(BaseEntity data) {
                                showPayDialog(9000);
                            }

                            @Override
                            public void returnFail(String error) {
                                ToastUtils.show(error);
                            }
                        }, true);
                    } else if (comType == WHERE_VIP) {
                        // The weekly package passes an identity check first. VIP users then buy
                        // through VipBuyCorusePresenter without a price, and others through
                        // NoVipBuyCorusePresenter with pricenumber; failures show nothing.
                        new IdentityAuthenticationView().identityAuthentication(true,
                                false, this, new IdentityAuthenticationView.IdentityListener() {
                                    @Override
                                    public void identitySuccess() {
                                        //每周一课
                                        if (isVip) {
                                            new VipBuyCorusePresenter().purchase(Comment_Pay_Activity.this, new ReturnDataListener<Boolean>() {
                                                @Override
                                                public void returnSuccess(Boolean data) {
                                                    showPayDialog(9000);
                                                }

                                                @Override
                                                public void returnFail(String error) {

                                                }
                                            });
                                        } else {
                                            new NoVipBuyCorusePresenter().purchase(Comment_Pay_Activity.this, pricenumber,
                                                    new ReturnDataListener<Boolean>() {
                                                        @Override
                                                        public void returnSuccess(Boolean data) {
                                                            showPayDialog(9000);
                                                        }

                                                        @Override
                                                        public void returnFail(String error) {

                                                        }
                                                    });
                                        }
                                    }
                                });
                    } else if (comType == WHERE_MONTH) {
                        // Same structure as the weekly package, using the monthly presenters.
                        new IdentityAuthenticationView().identityAuthentication(true,
                                false, this, new IdentityAuthenticationView.IdentityListener() {
                                    @Override
                                    public void identitySuccess() {
                                        //每月一参
                                        if (isVip) {
                                            new VipBuyMonthPresenter().purchase(Comment_Pay_Activity.this,
                                                    new ReturnDataListener<Boolean>() {
                                                        @Override
                                                        public void returnSuccess(Boolean data) {
                                                            showPayDialog(9000);
                                                        }

                                                        @Override
                                                        public void returnFail(String error) {

                                                        }
                                                    });
                                        } else {
                                            new NoVipBuyMonthPresenter().purchase(Comment_Pay_Activity.this, pricenumber,
                                                    new ReturnDataListener<Boolean>() {
                                                        @Override
                                                        public void returnSuccess(Boolean data) {
                                                            showPayDialog(9000);
                                                        }

                                                        @Override
                                                        public void returnFail(String error) {

                                                        }
                                                    });
                                        }
                                    }
                                });
                    } else {
                        // VIP and any comType not matched above buy through accountPurchaseVIP.
                        accountPurchaseVIP();
                    }
                } else {
                    // On the third-party path, circle and meeting still need the agreement
                    // checkbox, and a zero price is refused because only balance payment handles
                    // it.
                    if ((comType == MEMBERSHIP || comType == WHERE_MEETING) &&
                            !((CheckBox) findViewById(R.id.mcheckBox)).isChecked()) {
                        ToastUtils.show("请阅读并同意提示函和承诺函");
                        return;
                    }
                    if (compoundPrice == 0) {
                        ToastUtils.show("0元商品请选择余额支付");
                        return;
                    }
                    // Starts the signing request; the actual payment begins only when getData
                    // receives the signed parameters.
                    getPaySing(payType);
                }
        }
    }

    /**
     * Runs an identity check, the password dialog and password verification, then
     * ThemeBookPurchaseView with cid and the concession code. Only result 0 reacts, with the
     * success dialog and a balance refresh; other codes show nothing.
     */
    public void accountPurchaseTheme() {
        new IdentityAuthenticationView().identityAuthentication(true,
                false, this, new IdentityAuthenticationView.IdentityListener() {
                    @Override
                    public void identitySuccess() {
                        DialogWindowUtils.verfiCheckDialog(Comment_Pay_Activity.this, new IPuraseBuyCallBack() {
                            @Override
                            public void buy(int type, Object data) {
                                new VerficationPasswordView().verficationPassword((String) data,
                                        new VerficationPasswordView.VerficationListener() {
                                            @Override
                                            public void identitySuccess() {
                                                new ThemeBookPurchaseView().purchase(Comment_Pay_Activity.this,
                                                        cid, mConcessionCode.getText().toString(),
                                                        new ThemeBookPurchaseView.IdentityListener() {
                                                            @Override
                                                            public void identitySuccess(int payCode) {
                                                                if (payCode == 0) {
                                                                    showPayDialog(9000);
                                                                    getUserAccount(uid);
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                            }
                        });


                    }
                });
    }

    /**
     * The identity check and password dialog lead to PurchaseVipView with compoundPrice narrowed
     * to float and the concession code. Result 0 shows success and refreshes the balance; anything
     * else shows the 4000 failure dialog.
     */
    public void accountPurchaseVIP() {
        new IdentityAuthenticationView().identityAuthentication(true,
                false, this, new IdentityAuthenticationView.IdentityListener() {
                    @Override
                    public void identitySuccess() {
                        DialogWindowUtils.verfiCheckDialog(Comment_Pay_Activity.this, new IPuraseBuyCallBack() {
                            @Override
                            public void buy(int type, Object data) {
                                new PurchaseVipView().purchase(Comment_Pay_Activity.this, (float) compoundPrice,
                                        mConcessionCode.getText().toString(),
                                        new PurchaseVipView.PurchaseResultListener() {
                                            @Override
                                            public void purchaseResult(int payCode) {
                                                if (payCode == 0) {
                                                    showPayDialog(9000);
                                                    getUserAccount(uid);
                                                } else {
                                                    showPayDialog(4000);
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    /**
     * Resets all three icons before selecting one, so exactly one is highlighted for 1, 2 or 4 and
     * none for any other value.
     */
    public void setCheckBtn(int type) {
        accountpaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        alipaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        weichatpaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        switch (type) {
            case 1:
                alipaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;

            case 2:
                weichatpaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;
            case 4:
                accountpaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;
        }
    }

    /**
     * Fetches the balance asynchronously and updates mainBanlance and its label; on failure both
     * keep their previous values.
     */
    public void getUserAccount(int uid) {
        new AccountBalancePresenter().getAccountBalance(this, new ReturnDataListener<UserAccountInfoEntity>() {
            @Override
            public void returnSuccess(UserAccountInfoEntity data) {
                mainBanlance = data.getResult();
                accountbalance.setText("余额: " + Utils.doubleToString(mainBanlance) + "元");
            }

            @Override
            public void returnFail(String error) {

            }
        }, false);
    }

    /**
     * Posts the order to the server to be signed for a third-party payment. The loading dialog
     * shown here is dismissed in getData, and request code 1 routes the reply to getData's case 1.
     */
    public void getPaySing(final int payType) {
        netDialogUtils.showNetDalog();
        // Purchases go to the thirdPay endpoint and recharge mode to the recharge endpoint; for
        // example, comType 6 posts to userAccount/thirdPay_v1_0.
        String url = NetAdress.getPublicUrl("https://api.example/", comType == VIP || comType == MEMBERSHIP ||
                comType == THEMEBOOK || comType == WHERE_MEETING || comType == WHERE_VIP || comType == WHERE_MONTH ?
                "userAccount/thirdPay_v1_0" : "userAccount/accountRecharge_v1_0");
        bolemore = compoundPrice;
        // Order type per comType: VIP 2, MEMBERSHIP 3, THEMEBOOK 4, WHERE_MEETING 5, WHERE_VIP 32
        // or 33 and WHERE_MONTH 34 or 35 depending on isVip, and 1 for recharge mode. For example,
        // comType 9 with isVip false gives 35.
        int orderType = comType == VIP ? 2 : (comType == MEMBERSHIP ? 3 : (comType == THEMEBOOK ? 4 : (comType ==
                WHERE_MEETING ? 5 : (comType == WHERE_VIP ? (isVip ? 32 : 33) : (comType == WHERE_MONTH ?
                (isVip ? 34 : 35) : 1)))));
        // Yuan to fen, rounded to the nearest fen, so 19.99 becomes 1999.
        int orderMoney = (int) Math.round(bolemore * 100);
        // Named copy of orderType, read inside the WeChat callback.
        final int finalPayThirdType = orderType;
        // WeChat needs the user's WeChat name in the request, so the post waits for
        // WeChatInfoUtils; if that lookup fails, no request is posted.
        if (payType == 2) {
            WeChatInfoUtils weChatInfoUtils = new WeChatInfoUtils();
            weChatInfoUtils.getInfo(this, new ReturnDataListener<String>() {
                @Override
                public void returnSuccess(String weChatName) {
                    sendHttpRequest.sendPostForString(url, MapUtils.getPaySing(orderNumber, payType, weChatName,
                            orderMoney + "", mConcessionCode.getText().toString(), finalPayThirdType,
                            itemId), 1, true);
                }

                @Override
                public void returnFail(String error) {

                }
            });
        } else {
            // Other methods send an empty name with otherwise the same fields.
            sendHttpRequest.sendPostForString(url, MapUtils.getPaySing(orderNumber, payType, "", orderMoney + ""
                    , mConcessionCode.getText().toString(), orderType, itemId), 1, true);
        }
    }


    @Override
    public void getData(String json, int code, int api) {
        // Every reply dismisses the loading dialog first; a nonzero transport code shows the raw
        // reply text as a toast.
        netDialogUtils.DismissNetDalog();
        if (code == 0) {
            switch (api) {
                case 1:
                    // Case 1 is the signing reply. It is ignored when balance payment is selected;
                    // otherwise result type 1 launches Alipay with postStr, and any other type
                    // builds a WeChat request.
                    BasePayEntity basePayEntity = ParseJson.getPerson(BasePayEntity.class, json);
                    if (basePayEntity.getCode() == 0) {
                        if (payType != 4) {
                            int type = basePayEntity.getResult().getType();
                            PayEntity payEntity = basePayEntity.getResult().getParams();
                            if (type == 1) {
                                alipay(payEntity.getPostStr());
                            } else {
                                genPayReq(payEntity);
                            }
                        }
                    } else {
                        ToastUtils.show(basePayEntity.getMessage());
                    }
                    break;
                case 2:
                    // Case 2 takes the balance from a balance reply and keeps the old value on an
                    // error code.
                    BaseUserAccountMoryEntity baseUserAccountMoryEntity = ParseJson.getPerson(BaseUserAccountMoryEntity.class, json);
                    if (baseUserAccountMoryEntity.getCode() == 0) {
                        mainBanlance = baseUserAccountMoryEntity.getResult().getReBanlance();
                        accountbalance.setText("余额: " + mainBanlance + "元");
                    } else {
                        accountbalance.setText("余额: " + mainBanlance + "元");
                    }
                    break;
            }
        } else {
            ToastUtils.show(json);
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its true argument asks
     * the SDK to show its loading UI. The status comes back through handler as message 1. The
     * catch covers only creating and starting the thread.
     */
    public void alipay(final String orderInfo) {
        try {
            Thread payThread = new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(Comment_Pay_Activity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtils.e(result.get("resultStatus"));
                    result_isOk = result.get("resultStatus");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result_isOk;
                    handler.sendMessage(msg);
                }
            };
            payThread.start();

        } catch (Exception e) {
            showPayDialog(4000);
            e.printStackTrace();
        }
    }

    /**
     * Copies the four handled statuses into payCode; any other status leaves payCode at its
     * previous value, which is -1 before any result.
     */
    private void getSubmit_pay() {
        if (result_isOk.equals("9000")) {
            payCode = 9000;
        } else if (result_isOk.equals("4000")) {
            payCode = 4000;
        } else if (result_isOk.equals("6001")) {
            payCode = 6001;
        } else if (result_isOk.equals("6002")) {
            payCode = 6002;
        }
        showPayDialog(payCode);
    }

    /**
     * Copies the server-signed fields into req; Sign=WXPay is the fixed package value of a WeChat
     * app-pay request.
     */
    private void genPayReq(PayEntity payEntity) {
        req.appId = payEntity.getAppid();
        req.partnerId = payEntity.getPartnerid();
        req.prepayId = payEntity.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payEntity.getNoncestr();
        req.timeStamp = payEntity.getTimestamp();
        req.sign = payEntity.getSign();
        sendPayReq(payEntity);
    }


    private void sendPayReq(PayEntity payEntity) {
        // Registers the app id from the reply before sending, so the request goes out under the id
        // the server signed for.
        msgApi.registerApp(payEntity.getAppid());
        msgApi.sendReq(req);
    }

    public void showPayDialog(int payCode) {
        String msg = "";
        // On 9000, each purchase type posts its EventBus events and finishes unless the recharge
        // label is showing. VIP returns early without a dialog, and for the other types finish()
        // makes isFinishing() true, so the dialog below is skipped too. In recharge mode no branch
        // matches, so only the success dialog appears.
        if (payCode == 9000) {
            if (this.comType == VIP) {
                if (!paybtn.getText().equals("立即充值")) {
                    OberverManager.getInstance().notifyObserverByMember(3, "", "");
                    EventBus.getDefault().post(new BuyVipEvent(from_source));
                    finish();
                }
                return;
            } else if (this.comType == MEMBERSHIP) {
                if (!paybtn.getText().equals("立即充值")) {
                    EventBus.getDefault().post(new PurchaseEvent(0));
                    EventBus.getDefault().post(new BuyVipEvent(from_source));
                    finish();
                }
            } else if (comType == THEMEBOOK) {
                if (!paybtn.getText().equals("立即充值")) {
                    EventBus.getDefault().post(new ThemeBookEvent());
                    finish();
                }
            } else if (comType == WHERE_MEETING) {
                if (!paybtn.getText().equals("立即充值")) {
                    EventBus.getDefault().post(new PurchaseKnowledgeEvent());
                    finish();
                }
            } else if (comType == WHERE_VIP) {
                if (!paybtn.getText().equals("立即充值")) {
                    EventBus.getDefault().post(new PurchaseEvent(1));
                    finish();
                }
            } else if (comType == WHERE_MONTH) {
                if (!paybtn.getText().equals("立即充值")) {
                    EventBus.getDefault().post(new PurchaseEvent(2));
                    finish();
                }
            }
            msg = "支付成功！";
        } else if (payCode == 4000) {
            msg = "支付失败，请稍后再试！";
        } else if (payCode == 6001) {
            msg = "取消操作成功！";
        } else if (payCode == 6002) {
            msg = "网络连接出错，请检查网络连接！";
        } else if (payCode == -100) {
            msg = "您未安装微信客户端，请检查安装！";
        }
        // The dialog needs a live activity and is also suppressed while the recharge label is
        // showing.
        if (!isDestory && !isFinishing()) {
            if (!paybtn.getText().equals("立即充值")) {
                DialogWindowUtils.showDialog(this, "确定", msg, this, payCode);
            }
        }
    }

    /**
     * Receives the payresult broadcast registered in onCreate; a missing paycode extra becomes 0,
     * which matches no branch in showPayDialog.
     */
    class MyPayBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("payresult")) {
                payCode = intent.getIntExtra("paycode", 0);
                showPayDialog(payCode);
            }
        }
    }

    /**
     * Broadcasts the code under the orderstatus extra with action broorderstatus.
     */
    public void sendOrdersttaus(int code) {
        Intent intent = new Intent();
        intent.setAction("broorderstatus");
        intent.putExtra("orderstatus", code);
        sendBroadcast(intent);
    }

    /**
     * IDialog callback; nothing happens here.
     */
    @Override
    public void sureButton(int code) {

    }

    /**
     * Only a dialog raised with 9000 closes the screen, returning RESULT_OK with where; other
     * codes leave it open for another attempt.
     */
    @Override
    public void cancelButton(int code) {
        Intent intent = new Intent();
        if (code == 9000) {
            intent.putExtra("where", where);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Sticky subscription: a RechargeEvent posted before this activity registered is delivered
     * during register in onCreate. POSTING runs the method on the posting thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(RechargeEvent event) {
        new AccountBalancePresenter().getAccountBalance(this, new ReturnDataListener<UserAccountInfoEntity>() {
            @Override
            public void returnSuccess(UserAccountInfoEntity data) {
                mainBanlance = data.getResult();
                accountbalance.setText("余额: " + Utils.doubleToString(mainBanlance) + "元");
                // Once the fresh balance arrives, the label shows recharge again if the balance
                // still falls short of compoundPrice, and is restored otherwise.
                if (mainBanlance < compoundPrice) {
                    paybtn.setText("立即充值");
                } else {
                    setPayButtonText();
                }
            }

            @Override
            public void returnFail(String error) {

            }
        }, false);
    }
}
