/*
 * Runs a screen that withdraws an account balance to WeChat. On every resume, it loads the balance
 * from one of two sources, picked by the isKol flag, and keeps it in crashBalance. The amount
 * field's text watcher switches the labels and turns the apply button on or off. tv_offer starts
 * WeChat authorization through UMShareAPI, and authListener stores the openId and name that a
 * withdrawal needs. Apply checks the authorization, the amount and the balance in turn, then
 * applyCrash submits the request and opens the completion screen on success.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BasePhoneEntivity
import com.elrevio.coin.better.ui.four.view.BankInfoView
import com.elrevio.coin.better.ui.four.view.WechatCashWithdrawalView
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter
import com.elrevio.coin.blockchainV5.view.AccountBalanceView
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class ActivityWechatCrash:BaseActivity(){
    /**
     * Stays null until a balance callback runs; while it is null, both apply and fill-all return
     * without any message.
     */
    var crashBalance:Double?=null
    /**
     * Empty until WeChat authorization completes; apply refuses to go on while it is empty.
     */
    var openId = ""
    /**
     * Read from the "isflag" extra; it picks the balance source in onResume and the type code sent
     * in applyCrash, 0 when true and 1 otherwise.
     */
    var isKol = false
    var umShareAPI:UMShareAPI?= null
    var weChatName = ""
    override fun addChildView(): Int = R.layout.activity_wechat_crash

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.apply).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_offer).setOnClickListener(this)
        findViewById<TextView>(R.id.tvcashallmoney).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "提现"
        // Apply starts unclickable with the grey drawable; only the text watcher below turns it
        // on.
        findViewById<TextView>(R.id.apply).isClickable = false
        findViewById<TextView>(R.id.apply).background = ResourceUtils.getDrawablebyId(R.drawable.btn_noselect)
        umShareAPI = UMShareAPI.get(this)
        isKol = intent.getBooleanExtra("isflag",false)
        findViewById<EditText>(R.id.ed_money).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, even text that is not numeric, turns apply on and shows the
                // fee note; apply parses the text again before using it.
                if(!TextUtils.isEmpty(s.toString())){
                    findViewById<LinearLayout>(R.id.ll_all_money).visibility = View.GONE
                    findViewById<View>(R.id.money_view).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvcashallmoney).visibility = View.GONE
                    findViewById<TextView>(R.id.tvallmoney).text = "额外扣除0.3%手续费"
                    findViewById<TextView>(R.id.apply).isClickable = true
                    findViewById<TextView>(R.id.apply).background = ResourceUtils.getDrawablebyId(R.drawable.vedio_button)
                }else{
                    findViewById<LinearLayout>(R.id.ll_all_money).visibility = View.VISIBLE
                    findViewById<View>(R.id.money_view).visibility = View.VISIBLE
                    // crashBalance is only set once a balance callback has run; clearing the field
                    // before that shows 0 here.
                    findViewById<TextView>(R.id.tvallmoney).text = "本次可提现${if ((crashBalance ?: 0.0) < 30) 0 else crashBalance }元"
                    findViewById<TextView>(R.id.tvcashallmoney).visibility = View.VISIBLE
                    handler.obtainMessage(1).sendToTarget()
                    findViewById<TextView>(R.id.apply).isClickable = false
                    findViewById<TextView>(R.id.apply).background = ResourceUtils.getDrawablebyId(R.drawable.btn_noselect)
                }
            }

        })
        // Bank info is fetched once per creation and only fills user_name; on failure, the field
        // is left as it was.
        BankInfoView().getBankInfo(this,object : BankInfoView.BankInfoListener{
            override fun returnSuccess(entivity: BasePhoneEntivity?) {
                findViewById<TextView>(R.id.user_name).text = entivity!!.obj.cardName
            }

            override fun fail() {

            }

        })
    }
    /**
     * The balance source used when isKol is true; the display hides balances under 30, but
     * crashBalance keeps the real value for apply's checks.
     */
    fun getUserAccountMoney(){
        AccountBalanceView().getAccountBalance(this,object : AccountBalanceView.BalanceListener{
            override fun balance(balance: Double, reBalance: Double) {
                crashBalance = balance
                findViewById<TextView>(R.id.tvallmoney).text = "本次可提现${if (balance < 30) 0 else balance }元"

            }

        },false)
    }
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            R.id.comment_freament_back->finish()
            R.id.tv_offer->{
                // Starts WeChat authorization; the result arrives in authListener, not here.
                umShareAPI?.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            }
            R.id.apply->{
                // The checks run in order: authorization, non-empty text, numeric text, amount
                // within the balance, then a balance of at least 30.
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.show("请授权微信")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_money).text.toString())) {
                    ToastUtils.show("请输入提现金额")
                    return
                }
                val money = findViewById<EditText>(R.id.ed_money).text.toString().toDoubleOrNull()
                if (money == null) {
                    ToastUtils.show("请输入提现金额")
                    return
                }
                // For example, a balance of 45 and an entry of 50 give the over-limit message; if
                // the balance has not loaded yet, the click does nothing.
                if(money>(crashBalance ?: return)){
                    ToastUtils.show("超出本次可提现金额")
                    return
                }
                // The balance is truncated before the comparison, so 29.9 becomes 29 and is
                // rejected.
                if(crashBalance!!.toInt()<30){
                    ToastUtils.show("提现账户余额不能低于30元")
                    return
                }
                applyCrash()
            }
            R.id.tvcashallmoney->{
                // Fill-all writes the balance into the field, for example "45.0", which fires
                // onTextChanged and turns apply on.
                if((crashBalance ?: return)<30){
                    ToastUtils.show("账户提现金额不得少于30元")
                    return
                }else{
                    if(crashBalance!=0.0){
                        findViewById<EditText>(R.id.ed_money).setText(crashBalance.toString())
                    }else{
                        ToastUtils.show("没有可提现的余额")
                    }
                }
            }
        }
    }
    fun applyCrash() {
        // the entered amount is sent multiplied by 100
        WechatCashWithdrawalView().applyCash(this,openId,if(!isKol) 1 else 0,Math.round(findViewById<EditText>(R.id.ed_money).text.toString().toDouble()*100).toInt(),
                object : WechatCashWithdrawalView.CashDrawalListener{
            override fun returnSuccess() {
                // Passes type 2, the authorized WeChat name and the raw entered text, then
                // finishes so that back does not return to this form; a failure leaves the screen
                // unchanged.
                startActivity(Intent(this@ActivityWechatCrash,
                        Activity_CashComplete::class.java).putExtra("type", 2).putExtra("bank", weChatName).putExtra("money", findViewById<EditText>(R.id.ed_money).text.toString()))
                finish()
            }

            override fun fail() {

            }

        })

    }
    /**
     * The progress dialog opens on start and is dismissed on every outcome: complete, error or
     * cancel.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            netDialogUtils.showNetDalog()
        }
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
            netDialogUtils.DismissNetDalog()
            ToastUtils.show("微信授权成功")
            // The "name" and "openid" entries are read with !!, so the map must contain both;
            // tv_offer is then disabled so authorization cannot be started again.
            if (data != null) {
                findViewById<TextView>(R.id.wechat_name).text = data["name"]!!
                openId = data["openid"]!!
                weChatName = data["name"]!!
                findViewById<TextView>(R.id.tv_offer).text = "已授权"
                findViewById<TextView>(R.id.tv_offer).isEnabled = false
            }
        }
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            netDialogUtils.DismissNetDalog()
            Log.e("fff",t.message+"==="+action)
            // Only messages containing "2008" get the not-installed toast; other errors are just
            // logged.
            if (t.message!!.contains("2008")) {
                ToastUtils.show("没有安装微信")
            }
        }
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            netDialogUtils.DismissNetDalog()
            ToastUtils.show("取消微信授权")
        }
    }
    /**
     * The balance reloads on every resume, so coming back from another screen refreshes it.
     */
    override fun onResume() {
        super.onResume()
        if(isKol){
            getUserAccountMoney()
        }else{
            getAllAccountMoney()
        }
    }
    private fun getAllAccountMoney(){
        AccountBalancePresenter().getAccountBalance(this,object : ReturnDataListener<UserAccountInfoEntity>{
            override fun returnSuccess(entity: UserAccountInfoEntity) {
                // The raw result is stored unformatted; the label shows it through
                // Utils.doubleToString, or 0.0 when it is under 30.
                crashBalance = entity.result!!
                findViewById<TextView>(R.id.tvallmoney).text = "本次可提现${if (entity.result!! < 30) 0.0 else Utils.doubleToString(entity.result!!) }元"
            }

            override fun returnFail(msg: String) {
            }
        },false)
    }

    fun getAccount() {
    }
}
