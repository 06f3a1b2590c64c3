/*
 * Shows an account balance in one of two modes chosen by the boolean extra isflag. In KOL mode the
 * balance comes from a POST through sendHttpRequest tagged as type 2, whose reply arrives in
 * getData and is passed to setData or setError; in the other mode AccountBalancePresenter delivers
 * it to a callback. Each onResume refetches, and a RESULT_OK activity result refetches through the
 * POST path. The withdrawal row is shown only in KOL mode and needs a mainBanlance of at least 30
 * plus an identity check before ActivityAccountList opens.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEnterpriseInfoDataEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter
import com.elrevio.coin.blockchainV5.view.IdentityAuthenticationView
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

class MyAccount : BaseActivity() {

    /**
     * Read once from the isflag extra in setViewData and passed on to the bill screen.
     */
    var isKol = false
    /**
     * Stays 0.0 until a type 2 reply arrives, so withdrawal is refused before the balance loads.
     */
    var mainBanlance: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        // Runs before onResume, so isKol is set when onResume chooses the balance source.
        setViewData()
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_bankcard).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_withdrawals).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_bankcard).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_bill).setOnClickListener(this)
    }

    override fun init() {
    }

    override fun onMessage(msg: Message) {}

    override fun addChildView(): Int {
        return R.layout.company_four_myaccount
    }

    fun setViewData() {

        isKol = intent.getBooleanExtra("isflag", false)

        findViewById<TextView>(R.id.comment_freament_text).text = if (isKol) "KOL收入账户" else ("我的账户")
        // Visible only when the user_manager preference is 1, and the check below hides it again
        // outside KOL mode.
        findViewById<TextView>(R.id.frozen_money).visibility = if (PreferencesUtil.getInt("user_manager", 0) == 1) View.VISIBLE else View.GONE

        if (!isKol) {
            findViewById<LinearLayout>(R.id.layout_withdrawals).visibility = View.GONE
            findViewById<TextView>(R.id.frozen_money).visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        if (isKol) {
            getUserAccount(uid)
        } else {
            // Both callbacks hide the loading view; on success the result is shown through
            // Utils.doubleToString.
            AccountBalancePresenter().getAccountBalance(this, object : ReturnDataListener<UserAccountInfoEntity> {
                override fun returnSuccess(t: UserAccountInfoEntity) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview)?.visibility = View.GONE;
                    findViewById<TextView>(R.id.accountpricenum).text = Utils.doubleToString(t.result!!)
                }

                override fun returnFail(msg: String) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview)?.visibility = View.GONE;
                }
            }, false)
        }
    }

    fun getUserAccount(uid: Int) {

        var parameter: MutableMap<String, String> = MapUtils.SeclectInfoParameter(uid)
        // The request code 2 is what getData, setError and setData switch on.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "userAccount/selectUserAcountBy_v1_0"), parameter, 2, false)
    }

    override fun onClick(view: View) {
        var intent = Intent()
        when (view.id) {
            2131230834 -> {
                finish()
            }
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.layout_bill -> {
                // KOL mode opens Account_DetailsActivity, otherwise Account_RecordActivity, and
                // either one gets the isflag value.
                if (isKol)
                    intent.setClass(this, Account_DetailsActivity::class.java)
                else
                    intent.setClass(this, Account_RecordActivity::class.java)

                intent.putExtra("isflag", isKol)
                startActivity(intent)
            }

            R.id.layout_withdrawals -> {
                // For example 29.99 shows the toast and stops, while 30.0 continues to the
                // identity check.
                if (mainBanlance < 30) {
                    ToastUtils.show("账户提现金额不得少于30元")
                    return
                }
                IdentityAuthenticationView().identityAuthentication(false, true, this, object : IdentityAuthenticationView.IdentityListener {
                    override fun identitySuccess() {
                        IntentUtils.getIntent(this@MyAccount, ActivityAccountList::class.java, false)
                    }
                })

            }

        }
    }

    /**
     * isError -1 goes to setError and 0 goes to setData; any other value only hides the loading
     * view.
     */
    override fun getData(data: String, isError: Int, type: Int) {
        findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        when (isError) {
            -1 ->
                setError(type)
            0 ->
                setData(data, type)
        }
    }

    /**
     * A failed balance request shows 0.00 instead of a toast; other request codes show the failure
     * toast.
     */
    private fun setError(updateapkerror: Int) {
        if (updateapkerror == 2) {
            findViewById<TextView>(R.id.accountpricenum).text = ("0.00")
        } else
            ToastUtils.show("获取数据失败")
    }

    private fun setData(data: String, type: Int) {
        if (type == 2) {
            var entity: BaseEnterpriseInfoDataEntity? = ParseJson.getPerson(BaseEnterpriseInfoDataEntity::class.java, data)
            var result = entity?.result
            // KOL mode shows mainBanlance and the other mode shows reBanlance, but mainBanlance is
            // stored in both for the withdrawal check.
            findViewById<TextView>(R.id.accountpricenum).text = Utils.doubleToString(if (isKol) result?.mainBanlance!! else result?.reBanlance!!)
            mainBanlance = result?.mainBanlance!!
            findViewById<TextView>(R.id.frozen_money).text = "冻结资金：" + Utils.doubleToString(result.kolFrozenbanlance)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request returning RESULT_OK reloads through the POST path, whichever mode the screen
        // is in.
        if (resultCode == RESULT_OK) {
            getUserAccount(uid)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
