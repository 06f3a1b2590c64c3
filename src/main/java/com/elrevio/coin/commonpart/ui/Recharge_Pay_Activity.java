/*
 * Runs a payment screen that either pays for an existing order or, when the launch intent's "pay"
 * extra is 1, recharges the account by a typed amount. Clicks pick balance (4), Alipay (1) or
 * WeChat (2) payment in payType, and the pay button validates input before getPaySing posts a
 * signing request. getData receives that reply and hands it to the Alipay SDK or builds a WeChat
 * PayReq. Alipay results come back through the shared handler into getSubmit_pay, and WeChat
 * results through the "payresult" broadcast; both end in showPayDialog.
 */
package com.elrevio.coin.commonpart.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BasePay;
import com.elrevio.coin.better.entity.BasePayEntity;
import com.elrevio.coin.better.entity.BaseUserAccountMoryEntity;
import com.elrevio.coin.better.entity.PayEntity;
import com.elrevio.coin.blockchainV5.objObserver.RechargeEvent;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.MD5;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.WeChatInfoUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;

public class Recharge_Pay_Activity  extends BaseActivity implements IDialog{

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView morenynumber;
    TextView accountbalance;
    ImageView accountpaybtn;
    LinearLayout accountlayout;
    LinearLayout accountlayout1;
    ImageView alipaybtn;
    LinearLayout aplpylayout;
    ImageView weichatpaybtn;
    LinearLayout weichatpaylinea;
    Button paybtn;

    TextView title;

    View rl_pay;
    TextView mShopDetail;
    RelativeLayout mRlShop;
    LinearLayout mVipContent;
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
    EditText amount;
    /**
     * Amount actually charged: starts as the intent's price and, in recharge mode, is replaced by
     * the typed amount when the pay button is pressed.
     */
    private double compoundPrice;

    private double bolemore;

    private String orderNumber;
    private double pricenumber;
    private double mainBanlance;
    private int uid;
    private int where;
    private int comType;
    private Intent intent;
    /**
     * Selected method: 1 Alipay, 2 WeChat, 4 balance; defaults to Alipay, matching no checkmark
     * until setCheckBtn runs.
     */
    private int payType=1;
    /**
     * Last payment outcome code; stays -1 until a broadcast or Alipay result sets it, and
     * getSubmit_pay keeps the old value for statuses it does not map.
     */
    private  int payCode=-1;
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    private PayReq req = new PayReq();
    private MyPayBroadcast mMyPayBroadcast;
    /**
     * Receives the "payresult" broadcast and shows the dialog for its "paycode" extra, which is 0
     * when the extra is absent.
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

    private int itemId;
    /**
     * Registers the payment-result receiver for the activity's lifetime; onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mMyPayBroadcast = new MyPayBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("payresult");
        // From API 33, a receiver for a non-system action must declare export status;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering "payresult".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyPayBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMyPayBroadcast, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyPayBroadcast != null) {
            unregisterReceiver(mMyPayBroadcast);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.comment_pay;

    }

    /**
     * Reads the order and mode from the launch intent and switches the layout between order
     * payment and recharge.
     */
    @Override
    protected void init() {
        uid = PreferencesUtil.getInt("user_id", 0);
        intent = this.getIntent();

        itemId = intent.getIntExtra("itemId", 0);
        where = intent.getIntExtra("where", 0);
        orderNumber = intent.getStringExtra("orderNumber");
        comType = intent.getIntExtra("pay",0);
        pricenumber = (double) intent.getDoubleExtra("pricenumber", 0);
        compoundPrice =pricenumber;
        commentFreamentBack.setVisibility(View.VISIBLE);

        // Mode 5 shows the circle-purchase block and hides the plain block; every other mode does
        // the reverse.
        llPayCircle.setVisibility(comType==5?View.VISIBLE:View.GONE);
        llNoCircle.setVisibility(comType==5?View.GONE:View.VISIBLE);
        findViewById(R.id.buy_tip).setVisibility(View.GONE);

        // Recharge mode hides shop, VIP, concession-code and order-pay views and shows the amount
        // entry instead.
        if (comType==1){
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

        }
    }
    /**
     * A message whose what is 1 is the one alipay() posts once the SDK returns.
     */
    @Override
    public void onMessage(Message msg) {
        if (msg.what==1){
            getSubmit_pay();
        }
    }
    /**
     * Dispatches clicks for the three payment choices, the back button and the pay button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accountpaybtn:
            case R.id.accountlayout:
                // mainBanlance is 0 until a balance reply arrives, so balance payment is refused
                // before then for any positive price.
                if (mainBanlance<compoundPrice){
                    ToastUtils.show("您的账户余额不足，请选择其他支付方式");
                    return;
                }
                payType=4;
                setCheckBtn(payType);
                break;
            case R.id.alipaybtn:
            case R.id.aplpylayout:
                payType=1;
                setCheckBtn(payType);
                break;
            case R.id.weichatpaybtn:
            case R.id.weichatpaylinea:
                payType=2;
                setCheckBtn(payType);
                break;
            case R.id.comment_back:
                finish();
                break;
            case R.id.paybtn:
                if (comType==1){
                    // Recharge mode reads the amount only now, so the value in compoundPrice
                    // before this click is the intent price.
                    if (TextUtils.isEmpty(amount.getText().toString())){
                        ToastUtils.show("请输入充值金额");
                        return;
                    }
                    // parseDouble throws NumberFormatException on text such as "." or "1e". Such
                    // text is refused with the same prompt as an empty amount.
                    try {
                        compoundPrice =Double.parseDouble(amount.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.show("请输入充值金额");
                        return;
                    }
                    // Amounts of 10,000,000 or more are refused; 9,999,999.99 still passes.
                    if (compoundPrice>= 10000000){
                        ToastUtils.show("充值金额超出最大限额");
                        return;
                    }

                }
                if (payType==0){
                    ToastUtils.show("请选择支付方式");
                    return;
                }else
                    if (payType==2){  //微信支付时，判断微信是否安装
                        // Both checks must fail before the not-installed dialog (-100) appears.
                        boolean isPaySupported = msgApi.isWXAppInstalled();
                        boolean isPay = msgApi.isWXAppSupportAPI();
                        if (!isPaySupported&&!isPay){
                            showPayDialog(-100);
                            return;
                        }
                }
                // Balance payment leaves the switch here, so no signing request is sent for it.
                if (payType==4){
                    break;
                }
                if (comType==5){
                    CheckBox checkBox = (CheckBox)findViewById(R.id.mcheckBox);
                    if (!checkBox.isChecked()){
                        ToastUtils.show("请阅读并同意提示函和承诺函");
                        return;
                    }
                }
                // A zero price cannot go through a third-party payment and must use balance
                // instead.
                if (compoundPrice==0){
                    ToastUtils.show("0元商品请选择余额支付");
                    return;
                }
                getPaySing(payType);

                break;
            default:
                break;
        }
    }
    //设置支付方式点选
    public void setCheckBtn(int num){
        accountpaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        alipaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        weichatpaybtn.setImageResource(R.mipmap.group_icon_unselect_gray);
        switch (num){
            case 4:
                accountpaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;
            case 1:
                alipaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;
            case 2:
                weichatpaybtn.setImageResource(R.mipmap.group_icon_select_theme);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the endpoint and third-party type from comType, converts the amount to cents and
     * posts the signing request as request 1.
     */
    public void getPaySing(final int payType){
        netDialogUtils.showNetDalog();
        // Modes 4, 5 and 6 use the third-party order endpoint; all others use the account-recharge
        // endpoint.
        final String url= NetAdress.getPublicUrl("https://pay-api.example/",comType==4||comType==5||comType==6?"userAccount/thirdPay_v1_0":"userAccount/accountRecharge_v1_0");
        bolemore=compoundPrice;
        // Maps comType 4 to 2, 5 to 3, 6 to 4 and any other value to 1.
        final int thirdPayType=comType==4?2:comType==5?3:(comType==6?4:1);
        // Rounds instead of truncating: 12.34 × 100 is 1233.9999…, which round turns into 1234,
        // while a plain cast would give 1233.
        final int  flag=(int)Math.round(bolemore*100);//将获取的值转换数int类型
        // WeChat first fetches authorisation info and sends the request from the callback. On
        // failure nothing is sent, the loading dialog is dismissed and a failure message shown.
        if (payType==2){ //为2时加载微信授权
           final int  finalPayThirdType = thirdPayType;
            new WeChatInfoUtils().getInfo(this, new ReturnDataListener<String>() {
                @Override
                public void returnSuccess(String result) {
                    sendHttpRequest.sendPostForString(url, MapUtils.getPaySing(orderNumber, payType, result, flag + "",mConcessionCode.getText().toString(), finalPayThirdType,itemId), 1,true);
                }

                @Override
                public void returnFail(String fail) {
                    netDialogUtils.DismissNetDalog();
                    showPayDialog(4000);
                }
            });
            return;
        }

        sendHttpRequest.sendPostForString(url, MapUtils.getPaySing(orderNumber, payType, "", flag + "",mConcessionCode.getText().toString(),thirdPayType,itemId), 1,true);

    }

    /**
     * Handles server replies: tag 0 means success, and whichRequest 1 is the signing reply while 2
     * is the account balance.
     */
    @Override
    public void getData(String result, int tag, int whichRequest) {
        netDialogUtils.DismissNetDalog();
        // On a failed request the result text itself is shown as the message.
        if (tag!=0){
            ToastUtils.show(result);
            return;
        }
        if (whichRequest==1){
            BasePayEntity person = ParseJson.getPerson(BasePayEntity.class, result);
            if (person.getCode()==0){
                // A balance payment needs no SDK step, so its reply ends here.
                if (payType==4){
                    return;
                }
                person.getResult().getType();
                final BasePay basePay = person.getResult();
                // Alipay uses the signed order string; any other method builds a WeChat request
                // from the same BasePay.
                if (payType==1){
                    alipay(person.getResult().postStr);
                }else{
                    genPayReq(basePay);
                }
            }else{
                ToastUtils.show(person.getMessage());
            }
        }else if(whichRequest==2){
            BaseUserAccountMoryEntity userAccountMoryEntity = ParseJson.getPerson(BaseUserAccountMoryEntity.class, result);
            if (userAccountMoryEntity.getCode()==0){
                mainBanlance = userAccountMoryEntity.getResult().getMainBanlance();
                accountbalance.setText("余额: "+mainBanlance+"元");

            }else{
                accountbalance.setText("余额: "+mainBanlance+"元");
            }
        }

    }
    /**
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread and reports back
     * through the handler.
     */
    public void alipay(final String orderInfo) {
        try {
            new Thread() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(Recharge_Pay_Activity.this);
                    Map<String, String> resault = alipay.payV2(orderInfo, true);
                    // resultStatus is saved in the field because getSubmit_pay reads it from
                    // there, not from msg.obj.
                    result_isOk = resault.get("resultStatus");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result_isOk;
                    handler.sendMessage(msg);
                }
            }.start();
        } catch (Exception e) {
            showPayDialog(4000);
            e.printStackTrace();
        }
    }
    private String result_isOk;

    /**
     * Maps the Alipay resultStatus to payCode: 9000 success, 4000 failure, 6001 cancelled, 6002
     * network error.
     */
    private void getSubmit_pay() {
        if (result_isOk.equals("9000")) {// 支付成功
            payCode = 9000;
        }
        else if (result_isOk.equals("4000")) {// 支付失败
            payCode = 4000;
        } else if (result_isOk.equals("6001")) {// 取消操作
            payCode = 6001;
        } else if (result_isOk.equals("6002")) {// 网络异常
            payCode = 6002;
        }
        showPayDialog(payCode);
    }
    /**
     * Copies the server's prepay fields into the reused PayReq; the package value is the fixed
     * "Sign=WXPay".
     */
    private void genPayReq(BasePay basePay) {

        req.appId = basePay.getAppid();
        req.partnerId = basePay.getPartnerid();
        req.prepayId = basePay.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = basePay.getNoncestr();
        req.timeStamp = basePay.getTimestamp();
        req.sign = basePay.getSign();
        sendPayReq(basePay);
    }

    /**
     * Registers the app id from the server reply before sending, so the request goes out under
     * that id.
     */
    private void sendPayReq(BasePay basePay) {
        msgApi.registerApp(basePay.getAppid());
        msgApi.sendReq(req);
    }

    /**
     * Joins the pairs in the given order as name=value&, appends key=appkey and returns the
     * upper-case MD5; for a=1 and b=2 the signed text is "a=1&b=2&key=" plus the key.
     */
    private String genAppSign(List<NameValuePair> params, PayEntity payEntity) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(payEntity.getAppkey());

        String appSign = MD5.getMessageDigest(sb.toString().getBytes())
                .toUpperCase();

        return appSign;
    }
    /**
     * Maps a result code to a message; codes not listed leave the text empty but still show a
     * dialog.
     */
    public void showPayDialog(int payType) {
        String alterData = "";
        if (payType==9000){
            // Success notifies RechargeEvent subscribers and closes the screen before the dialog
            // step.
            EventBus.getDefault().post(new RechargeEvent());
            finish();
            alterData="支付成功！";

        }else if (payType==4000){
            alterData="支付失败，请稍后再试！";
        }else if (payType==6001){
            alterData="取消操作成功！";
        }else if (payType==6002){
            alterData="网络连接出错，请检查网络连接！";
        }else if (payType==-100){
            alterData="您未安装微信客户端，请检查安装！";
        }
        // After finish() isFinishing() is true, so for 9000 this check skips the dialog; it also
        // prevents showing a dialog on a dead window.
        if (!isDestory&&!isFinishing()){
            DialogWindowUtils.showDialog(this,  "确定",alterData,this,payType);

        }
    }

    /**
     * Broadcasts "broorderstatus" with the given value in the "orderstatus" extra.
     */
    public void sendOrdersttaus(int where){
        Intent intent=new Intent();
        intent.setAction("broorderstatus");
        intent.putExtra("orderstatus", where);
        sendBroadcast(intent);
    }

    @Override
    public void sureButton(int where) {

    }

    /**
     * Only a successful payment (9000) returns a result: -1, the platform's RESULT_OK, with the
     * launch intent's "where" value.
     */
    @Override
    public void cancelButton(int code) {
        Intent intent=new Intent();
        if (code==9000){
            intent.putExtra("where", where);
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Tells the base activity not to show its pop-up for this screen.
     */
    @Override
    protected boolean isShowPop() {
        return false;
    }

}
