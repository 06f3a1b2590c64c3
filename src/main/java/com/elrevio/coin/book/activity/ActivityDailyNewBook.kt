/*
 * Shows a paged list of daily recommended books with pull-to-refresh, load-more and a search
 * shortcut. Refresh and load-more gestures post a message to the handler, onMessage adjusts page,
 * and requestData fetches that page ten items at a time through DailyNewBookListView. On success
 * setData either replaces or appends adapter contents, switches load-more on or off from the
 * result size, and toggles the empty-state view. The page counter is the shared state, so it must
 * be changed before requestData reads it, and it is rolled back on failure.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.DailyNewBookListView
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle
import com.elrevio.coin.circlev4.adapter.DailyBookListAdapter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.tmbook.model.MindBookV3Entity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

public class ActivityDailyNewBook : BaseActivity() {

    var dailyBookAdapter: DailyBookListAdapter? = null
    /**
     * One-based page index sent with each request; refresh sets it to 1, load-more raises it
     * before fetching, and a failed fetch lowers it again.
     */
    var page = 1
    var newBookView : DailyNewBookListView? = null

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        // -17: pull to refresh, -18: load next page
        when (msg!!.what) {
            // Resetting to 1 before the request makes setData replace the list instead of
            // appending.
            refersh -> {
                page = 1
                requestData(false)
            }
            loads -> {
                page++
                requestData(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_new_book)

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).text = "每日推荐"

        findViewById<ImageView>(R.id.comment_freament_end).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_end).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_end).setImageResource(R.mipmap.nav_icon_search_gray)

        dailyBookAdapter = DailyBookListAdapter(this, R.layout.item_book_daily_list, null)
        findViewById<ListView>(R.id.listview).adapter = dailyBookAdapter

        // Both gestures go through the handler so paging runs in onMessage.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                handler.sendEmptyMessage(refersh)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                handler.sendEmptyMessage(loads)
            }
        })

        newBookView = DailyNewBookListView()
        // The first page is loaded once the view exists.
        requestData(true)


    }

    /**
     * Requests the current page with a page size of 10. Both outcomes hide the loading overlay and
     * stop both refresh indicators, because one callback serves refresh and load-more alike.
     */
    fun requestData(isShow: Boolean) {
        newBookView!!.myShelf(object : ReturnDataListener<List<MindBookV3Entity>>{
            override fun returnSuccess(t: List<MindBookV3Entity>?) {
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                finishRefresh()
                setData(t!!)
            }

            override fun returnFail(msg: String?) {
                // Rolls back the increment from a failed load-more so the next attempt asks for
                // the same page again. For example, a failed fetch of page 3 returns page to 2,
                // and the next load-more asks for page 3 again. Page 1 is never lowered.
                if (page > 1) page--
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                finishRefresh()
            }
        }, page, 10)
    }

    /**
     * Ends both indicators, since the caller does not track which gesture started the request.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()

    }

    /**
     * Page 1 replaces everything; later pages are appended to what is shown.
     */
    fun setData(result: List<MindBookV3Entity>){
        if (page==1){
            dailyBookAdapter!!.clear()
            dailyBookAdapter!!.replaceAll(result)
        }else{
            dailyBookAdapter!!.addAll(result)
        }
        // A short page means there is nothing more to fetch. For example, 7 items disables
        // load-more, while 10 clears the finished flag and enables it again.
        if (result.size<10){
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(false)
        }else{
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(false)
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(true)
        }
        setVisiData()
    }

    /**
     * The empty-state view is only possible on page 1, where the adapter holds just the fresh
     * result. Appended pages always show the list.
     */
    fun setVisiData() {
        if (page == 1) {
            if (dailyBookAdapter!!.data.size == 0) {
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
                findViewById<ListView>(R.id.listview).visibility = View.GONE
            } else {
                findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            }
        } else {
            findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }
    }

    override fun addChildView(): Int {
        return R.layout.activity_daily_new_book
    }

    override fun init() {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                this.finish()
            }
            // The right-hand header icon opens the circle search screen.
            R.id.comment_freament_end -> {
                IntentUtils.getIntent(this, ActivityHomeSearchCircle::class.java)
            }
        }
    }

}
