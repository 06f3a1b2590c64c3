/*
 * Shows the chat history of one recorded live session as a list, loading it in pages of 20 through
 * ReviewChatListPresenter. Each pull-to-refresh fetches an older page and places it above the
 * messages already shown. Each page is filtered, so entries whose ext parses with stoplive set to
 * true are dropped. The page is then reversed and prepended to myEntityList, which the adapter is
 * refilled from. A failed load steps page back, and a CloseLiveEvent restarts from page 1.
 */
package com.elrevio.coin.live.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.live.adapter.LiveChatHistoryAdapter
import com.elrevio.coin.live.entity.ChatHistoryEntity
import com.elrevio.coin.live.entity.ChatHistoryExtEntity
import com.elrevio.coin.live.entity.LiveRecordsEntity
import com.elrevio.coin.live.event.CloseLiveEvent
import com.elrevio.coin.live.presenter.ReviewChatListPresenter

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewChatHistoryFragment:BaseFragment(){
    var recordsEntity: LiveRecordsEntity?=null
    /**
     * One-based page counter; it is advanced before each older-page request and stepped back on
     * failure, so a retry asks for the same page.
     */
    var page = 1
    /**
     * Every message shown so far, in display order; the adapter is refilled from this list after
     * each successful load.
     */
    var myEntityList: MutableList<ChatHistoryEntity> = ArrayList()
    var  liveRoomAdapter: LiveChatHistoryAdapter?=null
    var chatListPresenter: ReviewChatListPresenter?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recordsEntity = it.getSerializable("param") as LiveRecordsEntity?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // EventBus refuses to register the same subscriber twice, and onCreateView can run again
        // while the fragment lives, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_live_chat_history, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pulling down here loads older history rather than newer, so the listener advances page
        // instead of resetting it.
        view!!.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_layout)
                .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        page++
                        getRoomData(false)
                    }
                })
        activity?.let {
            liveRoomAdapter = LiveChatHistoryAdapter(it, R.layout.item_chat_history)

        }

        val listView = view!!.findViewById<ListView>(R.id.list_chat)
        listView.adapter = liveRoomAdapter


        // The presenter must exist before the first getRoomData call, because that call goes
        // through a safe call and would silently do nothing otherwise.
        chatListPresenter = ReviewChatListPresenter()
        getRoomData(false)
        view!!.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_layout)
                .setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                        R.color.holo_orange_light, R.color.holo_red_light)
    }

    fun finishRefresh() {
        val chat_swipe_layout: SwipeRefreshLayout? = view!!.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_layout)
        if (chat_swipe_layout != null) {
            chat_swipe_layout.isRefreshing = false
        }
    }

    fun getRoomData(isShow: Boolean) {

        // recordsEntity must already be set from the arguments by onCreate; its huanxinId selects
        // the session, and isShow is passed straight to the presenter.
        chatListPresenter?.getHistoryChat(activity as Context, recordsEntity!!.huanxinId, page, 20, object : ReturnDataListener<List<ChatHistoryEntity>>
        {
            override fun returnSuccess(entity: List<ChatHistoryEntity>?) {
                // The response can arrive after the view is destroyed, so nothing is touched then.
                if (view == null) return
                val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                loadingView.visibility = View.GONE
                finishRefresh()
                // An empty page only hides the loading view and stops the refresh; page stays
                // advanced and the list and no-data panel are left as they were.
                if (entity!!.size == 0) return
                // Page 1 means a full reload, so earlier messages are discarded from both the list
                // and the adapter.
                if (page == 1) {
                    myEntityList.clear()
                    liveRoomAdapter!!.clear()
                }
                // Counts the kept messages so the list can be scrolled to the end of the newly
                // inserted block.
                var count = 0
                val showList = mutableListOf<ChatHistoryEntity>()
                for (item in entity) {
                    if(TextUtils.isEmpty(item.ext)){
                        showList.add(item)
                        count++
                    }else{
                        // ext is parsed only when non-empty; an entry is kept unless the parsed
                        // object says stoplive is true.
                        val extEntity = ParseJson.getPerson(ChatHistoryExtEntity::class.java, item.ext)
                        if(extEntity!!.stoplive==false){
                            showList.add(item)
                            count++
                        }
                    }
                }
                // Reversing first and then inserting at index 0 puts the page ahead of the current
                // messages; for example, current [d, e] and page [c, b, a] give [a, b, c, d, e].
                Collections.reverse(showList)
                myEntityList.addAll(0,showList)

                liveRoomAdapter!!.replaceAll(myEntityList)
                // Selects the last newly inserted message, so the view stays next to where the
                // reader was; with count 3 the selection is position 2.
                view!!.findViewById<ListView>(R.id.list_chat).setSelection(count-1)
                setUiVisible()
            }

            override fun returnFail(msg: String?) {
                if (view == null) return
                val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                loadingView.visibility = View.GONE
                finishRefresh()
                setUiVisible()
                // Undoes the increment made before this request, so the next pull asks for the
                // same page again.
                if (page != 1) {
                    page--
                }
            }
        }, isShow)
    }

    override fun onMessage(msg: Message?) {

    }

    /**
     * Shows the no-data panel with a fixed message whenever nothing has been loaded, and hides it
     * otherwise.
     */
    fun setUiVisible() {

        if (myEntityList.size == 0) {
            val commentLinear = view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear)
            commentLinear.visibility = View.VISIBLE
            val noDataTextview = view!!.findViewById<TextView>(R.id.comment_nodata_textview)
            noDataTextview.setText("回顾内容正在生成")
        } else {
            val commentLinear = view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear)
            commentLinear.visibility = View.GONE
        }
    }


    /**
     * Being sticky, an event posted before this fragment registered is still delivered when it
     * registers, which triggers a full reload from page 1 on the posting thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: CloseLiveEvent) {
        page=1
        getRoomData(false)
    }

    companion object {
        /**
         * Packs the session record under "param", the key onCreate reads back.
         */
        fun newInstance(entity: LiveRecordsEntity) = ReviewChatHistoryFragment().apply {
            arguments = Bundle().apply {
                putSerializable("param", entity)

            }
        }
    }
}
