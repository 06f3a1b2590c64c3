/*
 * Shows the transaction record screen as a pull-to-refresh list. On creation, and again on every
 * pull-to-refresh, net() asks SearchShopRecordPresenter for records and hands them to an
 * AccountShopRecordAdapter bound to the ListView. The success and failure callbacks both end the
 * refresh gesture and hide the loading overlay. On success the screen also switches the empty-data
 * layout on or off according to the adapter's item count.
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
 * 交易记录
 */
class Account_RecordActivity : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_account_record
    }

    override fun init() {
    }

    override fun onMessage(msg: Message) {
    }

    /**
     * Set in onCreate before the first net() call, and the success callback in net() relies on it
     * being non-null by then.
     */
    var shopRecordAdapter: AccountShopRecordAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).text = "交易记录"
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        shopRecordAdapter = AccountShopRecordAdapter(this, R.layout.item_account_shop_head)
        findViewById<ListView>(R.id.listview).adapter = shopRecordAdapter



        // Only a pull-to-refresh reloads data; load-more does nothing, so the list only ever holds
        // the latest full response.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {


            override fun onLoadmore(refreshlayout: RefreshLayout?) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                net()
            }

        })
        // First load; whichever presenter callback fires is what hides comment_loadingview.
        net();

    }

    /**
     * Each call builds a new presenter and passes this activity plus a false flag, and a
     * successful response replaces the adapter's contents instead of appending to them.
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
                // Worked case: replaceAll with 0 records gives data.size 0 and shows the no-data
                // layout, while 3 records hide it.
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = if (shopRecordAdapter!!.data.size > 0) View.GONE else View.VISIBLE
            }

        }, false)
    }

    /**
     * Stops both the refresh and the load-more states, so callers need not know which gesture
     * started the request.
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
     * Data that arrives through the base class's getData path only hides the loading overlay and
     * leaves the list untouched.
     */
    override fun getData(data: String, isError: Int, type: Int) {
        findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
    }
}
