/*
 * Shows an account screen with a balance summary and an income breakdown, filtered by a date range
 * and a transaction-type code. onCreate sets both dates to today, wires the click and refresh
 * listeners, creates the popup and requests the income detail. onResume requests the balance.
 * Pull-to-refresh reloads both. Picking a type in the popup, or a range in the date picker,
 * reloads only the income detail. isOpen is flipped only by setAccountTitleState, so each popup
 * show or hide is paired with one call to it to keep the title arrow in step.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.AccountBalancePresenter
import com.elrevio.coin.blockchainV5.view.AccountPopupWindow
import com.elrevio.coin.circlev4.entity.AccountIncomeDetail
import com.elrevio.coin.circlev4.entity.UserAccountInfoV2
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_accout.*

class ActivityNewAccount : BaseActivity() {

    // True while the type popup is meant to be showing; the title colour and arrow are derived
    // from it.
    var isOpen: Boolean = false
    var popupWindow: AccountPopupWindow? = null
    // Transaction-type code sent with the income request and forwarded to the income breakdown
    // screen; it is 0 until updateTypeData maps a popup label.
    var tab: Int = 0
    // Both dates are held in "yyyy/MM/dd" form for display and are converted to "yyyy-MM-dd" only
    // when passed to the request.
    var startDate: String = ""
    var endDate: String = ""

    override fun onDestroy() {
        super.onDestroy()
        // The popup is created in onCreate, so it is released here with the activity.
        popupWindow?.destroy()
    }

    override fun addChildView(): Int {
        return R.layout.activity_accout
    }


    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ends of the range start as the current day, so the first request covers a single
        // day and the label reads "start-end".
        startDate = Utils.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd")
        endDate = Utils.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd")

        tv_recharge.text = ("$startDate-$endDate")
        comment_freament_back.visibility = View.VISIBLE
        comment_tab_view.visibility = View.GONE
        comment_freament_back.setOnClickListener(this)
        tvBalanceBtn.setOnClickListener(this)
        tvWithdrawBtn.setOnClickListener(this)
        imgWithdraw.setOnClickListener(this)
        ll_account.setOnClickListener(this)
        layout_recharge.setOnClickListener(this)
        comment_freament_text.text = "我的账户"
        comment_freament_text.setTextColor(ResourceUtils.getColorById(R.color.white))
        fl_tab_context.setBackgroundColor(ResourceUtils.getColorById(R.color.transparent))

        popupWindow = AccountPopupWindow(this)

        // Load-more does no paging; it only stops the spinners. Both callbacks close an open popup
        // and flip the title state.
        refreslayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                finishRefresh()

                if (isOpen) {
                    popupWindow!!.hidePop()
                    setAccountTitleState()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Refresh reloads both balance and detail, but only the detail callbacks call
                // finishRefresh.
                getAccountData()
                getMyAccountIncomeAndDetail(false)
                if (isOpen) {
                    popupWindow!!.hidePop()
                    setAccountTitleState()
                }
            }
        })

        // The team-order row is shown only when the "typeid" extra is absent or 0.
        tvTeamOrderLayout.visibility = if (0 == intent.getIntExtra("typeid", 0)) View.VISIBLE else View.GONE

        // The balance is not requested here because onResume runs after onCreate and loads it.
        getMyAccountIncomeAndDetail(false)
    }

    override fun onResume() {
        super.onResume()
        getAccountData()
    }

    fun getAccountData() {
        AccountBalancePresenter().getAccountBalanceV2(this@ActivityNewAccount, object : ReturnDataListener<UserAccountInfoV2> {
            override fun returnSuccess(entity: UserAccountInfoV2?) {
                val result = entity!!.result

                tv_account_number.text = Utils.doubleToString(result?.accountBalance!!)
                tvCumulativeIncome.text = Utils.doubleToString(result?.accumulatedIncome!!)
                tvWithdrawNumber.text = Utils.doubleToString(result?.withdrawal!!)
            }

            // A failed balance request shows a toast but does not stop the refresh spinner.
            override fun returnFail(msg: String?) {
                ToastUtils.show("请求数据失败！")
            }
        }, false)
    }


    // ishwo is passed straight to the presenter; it is false from onCreate and refresh, and true
    // after the user changes the type or the dates.
    fun getMyAccountIncomeAndDetail(ishwo: Boolean) {

        AccountBalancePresenter().getMyAccountIncomeAndDetail(this@ActivityNewAccount, object : ReturnDataListener<AccountIncomeDetail> {
            override fun returnSuccess(entity: AccountIncomeDetail?) {
                // finishRefresh runs on both success and failure, so the spinner always stops once
                // the detail request returns.
                finishRefresh()

                val result = entity!!.result
                tvSettlementIncome.text = ("￥" + Utils.doubleToString(result?.income!!))
                if (result != null) {
                    val myShareDataVo = result.myShareDataVo
                    val myTeamShareDataVo = result.myTeamShareDataVo

                    // Personal and team figures come from separate sub-objects of the same result;
                    // money values get a "￥" prefix.
                    tvPersonalOrderNum.text = (myShareDataVo?.buyNum.toString() + "")
                    tvPersonalOrderIncome.text = ("￥" + Utils.doubleToString(myShareDataVo?.totalAmount!!))

                    tvTeamOrderNum.text = ("" + myTeamShareDataVo!!.buyNum)
                    tvTeamOrderIncome.text = ("￥" + Utils.doubleToString(myTeamShareDataVo.totalAmount))
                }
            }

            override fun returnFail(msg: String?) {
                finishRefresh()
            }
        }, ishwo, Utils.getDateFromStringTime(startDate, "yyyy/MM/dd", "yyyy-MM-dd"), Utils.getDateFromStringTime(endDate, "yyyy/MM/dd", "yyyy-MM-dd"), tab)

    }

    fun finishRefresh() {
        refreslayout?.finishLoadmore()
        refreslayout?.finishRefresh()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back ->
                finish()
            R.id.ll_account -> {
                // The callback is registered again on each click. On a selection it shows the
                // label, hides the popup, flips the title state, then maps the label to a tab and
                // reloads.
                popupWindow?.setCallBack(object : ReturnDataListener<String?> {
                    override fun returnSuccess(entity: String?) {
                        tv_account_drop.text = Utils.returnStr(entity)
                        popupWindow!!.hidePop()
                        setAccountTitleState()
                        updateTypeData(entity!!)
                    }

                    override fun returnFail(msg: String?) {

                    }
                })
                if (isOpen) {
                    popupWindow?.hidePop()
                } else {
                    popupWindow?.showPop(ll_account)
                    // The list variant passed to the popup is true only when "typeid" is 1 or 3.
                    popupWindow?.setAccountLst(intent.getIntExtra("typeid", 0) == 1 || intent.getIntExtra("typeid", 0) == 3 || false)

                }
                // This flips after either branch, so isOpen matches whether the popup was just
                // shown or hidden.
                setAccountTitleState()
            }
            R.id.layout_recharge -> {
                // 2561: request code for the date range picker
                Activity_ChooseAccountTime.startAction(this@ActivityNewAccount, 2561, startDate, endDate)
            }
            R.id.imgWithdraw -> {
                // The "isflag" and "typeid" extras of this screen are forwarded to the list
                // screen.
                IntentUtils.getIntent(this, ActivityAccountList::class.java, intent.getBooleanExtra("isflag", false), intent.getIntExtra("typeid", 0))
            }
            R.id.tvWithdrawBtn -> {
                IntentUtils.getIntent(this, Account_WithdrawActivity::class.java, false)
            }
            R.id.tvBalanceBtn -> {
                // Only the start date is forwarded, together with the current type code.
                Activity_IncomeBreakdown.startAction(this@ActivityNewAccount, intent.getIntExtra("typeid", 0), tab, startDate)
            }
        }
    }

    fun updateTypeData(type: String) {
        // A label not in this table leaves tab unchanged, but the detail is still reloaded.
        tab = when (type) {
            "全部交易类型" -> 0
            "购买主题书单分润" -> 3
            "推荐合伙人分润" -> 100
            "购买听书VIP分润" -> 1
            "购买圈子分润" -> 2
            "创客ID激活分润" -> 31
            else -> {
                tab
            }
        }
        getMyAccountIncomeAndDetail(true)
    }

    fun setAccountTitleState() {
        // The flag is flipped first and the styling follows the new value: open gives main_color
        // with the up arrow, closed gives color_707070 with the down arrow.
        isOpen = !isOpen
        tv_account_drop.setTextColor(ResourceUtils.getColorById(if (isOpen) R.color.main_color else R.color.color_707070))
        tv_account_drop.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceUtils.getDrawablebyId(if (isOpen) R.mipmap.user_arrow_up else R.mipmap.user_arrow_down), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the date picker is handled, matched by the request code
        // used in onClick.
        if (resultCode == RESULT_OK && requestCode == 2561) {

            // The returned strings must use the "yyyy/MM/dd" pattern, because
            // getMyAccountIncomeAndDetail converts them with that pattern before sending.
            startDate = data!!.getStringExtra("startTime")
            endDate = data!!.getStringExtra("endTime")
            tv_recharge.text = ("$startDate-$endDate")
            getMyAccountIncomeAndDetail(true)

        }
    }

}
