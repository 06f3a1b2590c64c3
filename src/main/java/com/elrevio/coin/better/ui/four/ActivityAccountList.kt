/*
 * Shows the withdrawal hub, with entries for WeChat withdrawal, bank withdrawal, the bill list and
 * recharge. On creation it fetches the account balance into accountMoney. goCrash checks that
 * balance against a minimum before it runs identity authentication. Only after authentication
 * succeeds does it open the chosen withdrawal screen.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter
import com.elrevio.coin.blockchainV5.view.IdentityAuthenticationView
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.ui.Recharge_Pay_Activity
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ToastUtils

/**\
 * 提现
 */
public class ActivityAccountList : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_account_list
    }

    /**
     * Holds the last balance from getAccountData. It stays 0.0 until that request succeeds, so
     * until then goCrash turns away every withdrawal attempt.
     */
    var accountMoney = 0.0

    override fun init() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "提现"

        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_bill).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_recharge).setOnClickListener(this)
        getAccountData()
    }

    /**
     * Only a successful response updates accountMoney; a failure leaves the previous value in
     * place.
     */
    fun getAccountData() {
        AccountBalancePresenter().getAccountBalance(this, object : ReturnDataListener<UserAccountInfoEntity> {
            override fun returnSuccess(entity: UserAccountInfoEntity?) {
                accountMoney = entity!!.result!!
            }

            override fun returnFail(msg: String?) {
            }
        }, false)

    }

    override fun onClick(view: View?) {
        super.onClick(view)

        when (view!!.getId()) {

            R.id.comment_freament_back -> finish()
            R.id.ll_wechat -> goCrash(1)
            R.id.ll_bank -> goCrash(2)
            R.id.layout_bill -> IntentUtils.getIntent(this, Account_RecordActivity::class.java, false)
            // Opens the recharge screen with extra pay=1 and request code 6.
            R.id.ll_recharge -> {
                val intent = Intent()
                intent.setClass(this, Recharge_Pay_Activity::class.java)
                intent.putExtra("pay", 1)
                startActivityForResult(intent, 6)
            }
        }


    }


    /**
     * 跳转 提现页面
     */
    fun goCrash(type: Int) {
        // A 3000 minimum applies when the typeid extra is not 1 and isflag is true, and 300
        // applies otherwise. For example, typeid 0, isflag true and balance 500 shows the 3000
        // message and returns, while typeid 1 and balance 500 passes the check.
        if (intent.getIntExtra("typeid", 0) != 1 && intent.getBooleanExtra("isflag", false)) {
            if (accountMoney < 3000) {
                ToastUtils.show("账户提现余额不足3000元不可提现")
                return
            }
        } else {
            if (accountMoney < 300) {
                ToastUtils.show("账户提现余额不足300元不可提现")
                return
            }
        }



        // Identity authentication comes after the balance check and guards the navigation: type 1
        // opens ActivityWechatCrash, type 2 opens Activity_WithDrawals, and any other type does
        // nothing.
        IdentityAuthenticationView().identityAuthentication(false, true, this, object : IdentityAuthenticationView.IdentityListener {
            override fun identitySuccess() {
                when (type) {
                    1 -> IntentUtils.getIntent(this@ActivityAccountList, ActivityWechatCrash::class.java)
                    2 -> IntentUtils.getIntent(this@ActivityAccountList, Activity_WithDrawals::class.java)
                }
            }
        })

    }


}
