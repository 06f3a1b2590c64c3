/*
 * Shows the withdrawal record screen, titled 提现记录, as a pull-to-refresh list. It fills the list
 * through the same SearchShopRecordPresenter.getShopRecord call and AccountShopRecordAdapter used
 * for shop records. Loading runs once in onCreate and again on each pull-to-refresh. Either
 * callback ends the refresh and hides the loading overlay, and a success also decides whether the
 * empty-data layout is shown.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountShopRecordEntity
import com.elrevio.coin.better.ui.four.adapter.AccountShopRecordAdapter
import com.elrevio.coin.better.ui.four.view.SearchShopRecordPresenter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**\
 * 提现记录
 */
class Account_WithdrawActivity : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_account_record
    }

    override fun init() {
    }

    override fun onMessage(msg: Message) {
    }

    /**
     * Must be assigned in onCreate before net() runs, because returnSuccess dereferences it.
     */
    var shopRecordAdapter: AccountShopRecordAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).text = "提现记录"
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        shopRecordAdapter = AccountShopRecordAdapter(this, R.layout.item_account_shop_head)
        findViewById<ListView>(R.id.listview).adapter = shopRecordAdapter



        // Refresh triggers a reload while load-more is a no-op, so paging never accumulates rows.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {


            override fun onLoadmore(refreshlayout: RefreshLayout?) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                net()
            }

        })
        // First request; the overlay is hidden only when a callback returns.
        net();

    }

    /**
     * The false flag and this activity go straight to the presenter, and a successful result fully
     * replaces what the adapter held.
     */
    private fun net() {
        SearchShopRecordPresenter().getShopRecord(this, object : ReturnDataListener<List<AccountShopRecordEntity>> {

            override fun returnFail(msg: String?) {
                finishRefresh()
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
            }


            override fun returnSuccess(entity: List<AccountShopRecordEntity>?) {
                finishRefresh()
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                shopRecordAdapter!!.replaceAll(entity!!)
                // Visibility follows the adapter after replacement: an empty result shows
                // comment_nodata_linear, and any positive count hides it.
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = if (shopRecordAdapter!!.data.size > 0) View.GONE else View.VISIBLE
            }

        }, false)
    }

    /**
     * Closes both refresh and load-more, so it is safe to call no matter which gesture is active.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()

    }


    override fun onClick(view: View?) {
        super.onClick(view)

        when (view?.getId()) {

            R.id.comment_freament_back -> finish()
        }


    }

    /**
     * Base-class deliveries through getData only hide the loading overlay.
     */
    override fun getData(data: String, isError: Int, type: Int) {
        findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
    }
}
