/*
 * Shows a paged list of book entries with pull-to-refresh and load-more. The refresh and load-more
 * gestures post messages to the handler, and onMessage sets the page number and calls requestData.
 * The request callback hides the loading view, stops both refresh animations and passes the
 * entries to setData. setData replaces the list on page 1 or appends to it otherwise, then turns
 * load-more on or off, and setVisiData switches between the list and the empty view. The page
 * field is read by requestData, setData and setVisiData, so it must be set before each request.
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
import com.elrevio.coin.blockchainV5.view.GoodBookReadView
import com.elrevio.coin.book.adapter.ReadGoodBookAdapter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.tmbook.model.MindBookV3Entity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class ActivityReadGoodBook : BaseActivity() {
    override fun init() {
    }

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        // -17: pull to refresh, -18: load more
        when(msg!!.what){
            refersh->{
                // Going back to page 1 makes setData replace the list instead of appending to it.
                page=1
                requestData(false)
            }
            loads->{
                // The page is advanced before the request so that requestData asks for the next
                // one.
                page++
                requestData(false)
            }
        }
    }

    override fun addChildView(): Int {
        return R.layout.activity_read_good_book

    }

    var readGoodBookAdapter:ReadGoodBookAdapter?=null
    var page=1
    /**
     * Only page 1 fills this list, and later pages go straight to the adapter. It drives the
     * load-more switch and the empty view.
     */
    val draftData=ArrayList<MindBookV3Entity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).text="好书必读"
        findViewById<ImageView>(R.id.comment_freament_back).visibility= View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        // The adapter starts with no data and is filled by setData.
        readGoodBookAdapter=ReadGoodBookAdapter(this,R.layout.item_goog_book_read,null)
        findViewById<ListView>(R.id.listview).adapter=readGoodBookAdapter

        // Both gestures are routed through the handler so that the page change and the request
        // happen in onMessage.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
               handler.sendEmptyMessage(loads)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
               handler.sendEmptyMessage(refersh)
            }
        })
        requestData(true)
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when(v?.id){
            R.id.comment_freament_back->{
                finish()
            }
        }
    }

    fun requestData(isShow:Boolean){
        GoodBookReadView().goodBook(object : GoodBookReadView.GoodBookListener {
            override fun goodBookSuccess(entities: MutableList<MindBookV3Entity>) {
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility= View.GONE
                // Both the refresh and the load-more animations are stopped, because the callback
                // does not know which gesture started the request.
                finishRefresh()
                setData(entities)
            }

            override fun goodBookFail() {
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility= View.GONE
                finishRefresh()
            }
        }, page,10)
    }
    fun finishRefresh(){
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
    }

    fun setData(result:List<MindBookV3Entity>){

        if(page==1){
            draftData.clear()
            draftData.addAll(result)
            readGoodBookAdapter!!.clear()
            readGoodBookAdapter!!.replaceAll(result)
        }else{
            readGoodBookAdapter!!.addAll(result)
        }
        // For example, a first page of 7 entries turns load-more off. With 10 entries it stays on,
        // and later pages of any size leave it on, since only page 1 fills draftData.
        if(draftData.size<10){
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(false)
        }else{
            // Clearing the finished flag lets load-more fire again.
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(false)
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(true)
        }
        readGoodBookAdapter!!.notifyDataSetChanged()
        setVisiData()
    }
    fun setVisiData(){
        // The empty view appears only when page 1 returns no entries. Later pages always show the
        // list.
        if(page==1){
            if(draftData.size==0){

                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility= View.VISIBLE
                findViewById<ListView>(R.id.listview).visibility=View.GONE
            }else{
                findViewById<ListView>(R.id.listview).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility= View.GONE
            }
        }else{
            findViewById<ListView>(R.id.listview).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility= View.GONE
        }
    }
}
