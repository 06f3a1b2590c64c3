/*
 * Shows a paged list of BigShotEntity items under the title 大咖荐书, fetched ten per page through
 * BigShotListView.shotList. Pull-to-refresh and load-more post messages through handler, and
 * onMessage resets or advances page before calling requestData. The request's callback ends the
 * refresh animations and hands the results to setData. setData replaces the list on page 1 and
 * appends otherwise, then toggles load-more and, through setVisiData, the empty placeholder.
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
import com.elrevio.coin.blockchainV5.entity.BigShotEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.BigShotListView
import com.elrevio.coin.book.adapter.BigShotAdatpter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * @Description 返回大咖的书籍
 */
class ActivityBigShot : BaseActivity(){
    /**
     * Current 1-based page sent to shotList: refresh resets it to 1, load-more increments it, and
     * a failed load-more decrements it again.
     */
    var page:Int = 1
    var bigShotListView:BigShotListView?=null
    /**
     * Backing list for the adapter. setData refills it only for page 1, and its size drives both
     * load-more and the empty view.
     */
    val draftData = ArrayList<BigShotEntity>()
    var bigShotAdatpter: BigShotAdatpter?=null
    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_big_shot
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).text = "大咖荐书"
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        //刷新相关
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                handler!!.sendEmptyMessage(refersh)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler!!.sendEmptyMessage(loads)
            }

        })
        bigShotListView = BigShotListView()
        bigShotAdatpter = BigShotAdatpter(this@ActivityBigShot, R.layout.item_big_shot, draftData)
        findViewById<ListView>(R.id.listview).adapter = bigShotAdatpter
        // First load, for page 1. The list view and adapter must already exist, because the
        // callback touches both.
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

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        // Both cases change page before requesting, because requestData reads the field rather
        // than taking a page argument.
        when(msg?.what!!){
            refersh ->{
                page = 1
                requestData( false)
            }
            loads ->{
                page++
                requestData( false)
            }
        }
    }
    fun requestData(isShow:Boolean){
        bigShotListView!!.shotList(this, object :ReturnDataListener<MutableList<BigShotEntity>>{
            override fun returnSuccess(return_msg: MutableList<BigShotEntity>?) {
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                finishRefresh()
                setData(return_msg!!)
            }

            override fun returnFail(failMsg: String?) {
                // Undoes the increment from a failed load-more so the next attempt retries the
                // same page; for example, page 3 fails and goes back to 2, while page 1 stays 1.
                if (page > 1) {
                    page--
                }
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                finishRefresh()
            }

        }, page, 10)
    }

    /**
     * 完成刷新
     */
    fun finishRefresh(){
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
    }



    fun setData(result:MutableList<BigShotEntity>){
        if(page == 1){
            draftData.clear()
            draftData.addAll(result)
            bigShotAdatpter!!.clear()
            bigShotAdatpter!!.replaceAll(result)
        }else{
            bigShotAdatpter!!.addAll(result)
        }
        // Fewer than 10 items (the page size) means there is no further page. For example, a first
        // page of 7 items disables load-more, while 10 items re-enable it and clear the finished
        // state.
        if(draftData.size < 10){
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(false)
        }else{
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(false)
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(true)
        }
        bigShotAdatpter!!.notifyDataSetChanged()
        setVisiData()
    }

    fun setVisiData(){

        // The placeholder appears only for an empty first page; an empty later page leaves the
        // existing list visible.
        if(page ==1){
            if(draftData!!.size == 0){
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
                findViewById<ListView>(R.id.listview).visibility = View.GONE
            }else{
                findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            }
        }else{
            findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }

    }
}
