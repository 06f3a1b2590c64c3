/*
 * Shows the paged list of members muted in one chat room. Loading takes two steps. getRoomId runs
 * the chat SDK mute-list fetch on a worker thread and posts the map to onMessage through the
 * handler. onMessage joins the map's keys into a comma-separated string, and getNetData sends it
 * to StopSpeakListPresenter. The presenter's result replaces the adapter rows on page 1 and is
 * appended on later pages. The shared page counter drives both steps, and it is rolled back when a
 * later page fails.
 */
package com.elrevio.coin.live.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.ThreadBusiness
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.live.adapter.StopSpeakAdapter
import com.elrevio.coin.live.entity.StopMemberEntity
import com.elrevio.coin.live.presenter.StopSpeakListPresenter
import com.hyphenate.chat.EMClient
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_stop_speak.*

class StopSpeakActivity : BaseActivity() {
    // Holds the displayed rows; setUiVisible reads its data size to decide whether the empty view
    // shows.
    var speakAdapter : StopSpeakAdapter?=null
    // Page number starting at 1, shared by both fetch steps. Pull-to-refresh resets it to 1 and
    // load-more increments it. A failure on a later page steps it back, so the next load-more
    // retries that page.
    var page = 1
    // Kept in step with the adapter: cleared on page 1 and appended on every successful load.
    var myEntityList = ArrayList<StopMemberEntity>()
    // Read from the "title" extra and used both as the adapter's room ID and as the chat room ID
    // for the mute-list fetch.
    var huanxin = ""
    // Receives the message posted by getRoomId; only what == 1 is handled.
    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        if (msg?.what == 1){
            // Unchecked cast of whatever the mute-list fetch returned; only its keys are used.
            val map =  msg.obj as Map<String,Long>
            var uids = StringBuffer()
            // Every key gets a trailing comma, so keys "a" and "b" give "a,b," and an empty map
            // gives an empty string.
            for (key in map.keys){
                uids.append(key).append(",")
            }
            // false is passed through as the presenter's isShow flag.
            getNetData(false, uids.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_speak)
        // Must be read before setRoomId and the first getRoomId call, because both use it.
        huanxin = intent.getStringExtra("title")
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_back.setOnClickListener(this)
        comment_freament_text.setText(R.string.stop_speak)
        // Refresh and load-more both go through getRoomId, so each page is fetched from the chat
        // SDK before the member details are requested.
        refreslayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page++
                getRoomId()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                getRoomId()
            }
        })
        speakAdapter = StopSpeakAdapter(this,R.layout.item_speak_list)
        listview.adapter = speakAdapter
        // When the adapter reports 0, setUiVisible re-checks whether to show the empty view.
        speakAdapter?.updateUi(object : ReturnDataListener<Int> {
            override fun returnSuccess(entity: Int?) {
                if (entity == 0) {
                    setUiVisible()
                }
            }

            override fun returnFail(msg: String?) {
            }
        })
        speakAdapter?.setRoomId(huanxin)
        // First load, for page 1.
        getRoomId()
    }

    // Runs the blocking SDK call off the UI thread and asks for 10 entries of the current page. It
    // hands the result to onMessage through the activity handler instead of touching views here.
    fun getRoomId(){
        ThreadBusiness.getInstance().execute {
           try {
               val map = EMClient.getInstance().chatroomManager().fetchChatRoomMuteList(huanxin, page, 10)
               val msg = Message.obtain()
               msg.obj = map
               msg.what = 1
               handler.sendMessage(msg)
           }catch (e : Exception){
               LogUtils.e(e.message)
               // This runs on the worker thread, so the view updates are posted to the UI thread.
               runOnUiThread {
                   comment_loadingview.visibility = View.GONE
                   finishRefresh()
                   setUiVisible()
                   // Page 1 is never decremented; a later page is rolled back so the same page is
                   // retried.
                   if (page!=1){
                       page--
                   }
               }
           }

        }
    }
    // Stops both animations, since either a refresh or a load-more may be running.
    fun finishRefresh(){
        refreslayout.finishRefresh()
        refreslayout.finishLoadmore()

    }

    // Requests details for the comma-separated IDs and fills the list from the callback.
    fun getNetData(isShow: Boolean,roomIds : String){
        StopSpeakListPresenter().getSpeakList(this,roomIds,object : ReturnDataListener<List<StopMemberEntity>>{
            override fun returnSuccess(entity: List<StopMemberEntity>?) {
                comment_loadingview.visibility = View.GONE
                finishRefresh()
                // Page 1 replaces the list; later pages append to it.
                if (page==1){
                    myEntityList.clear()
                    speakAdapter!!.clear()
                }
                myEntityList.addAll(entity!!)
                speakAdapter!!.addAll(entity)
                // A full page keeps load-more on; for example, 7 rows turns it off because no
                // further page is expected.
                refreslayout.setEnableLoadmore(entity.size>=10)
                setUiVisible()
            }

            override fun returnFail(msg: String?) {
                comment_loadingview.visibility = View.GONE
                finishRefresh()
                setUiVisible()
                // Only later pages show the toast; a page-1 failure just updates the empty view.
                if (page!=1){
                    ToastUtils.show(msg)
                    page--
                }
            }

        },isShow)
    }


    // The placeholder shows only when on page 1 with no adapter rows; in every other state it is
    // hidden.
    fun setUiVisible(){
        if (page==1&&speakAdapter!!.data.size==0){
            comment_nodata_linear.visibility = View.VISIBLE
        }else{
            comment_nodata_linear.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
        }
    }

    // Layout ID reported to the base class; it is the same layout set in onCreate.
    override fun addChildView(): Int {
         return  R.layout.activity_stop_speak
    }

    override fun init() {
    }
}
