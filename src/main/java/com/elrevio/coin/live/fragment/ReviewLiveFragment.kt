/*
 * Lists past live sessions in pages of 10, using either the user's own list or the general one,
 * depending on the isSelfLive flag read from the arguments. The flag picks
 * SelfLiveRoomDataPresenter with type 3 or LiveRoomDataPresenter with type 2. A SmartRefreshLayout
 * drives paging: refresh reloads page 1, and load-more appends the next page. Each success appends
 * to both myEntityList and the adapter, and turns off load-more once a page comes back short. A
 * failure steps page back, and a CloseLiveEvent forces a reload from page 1.
 */
package com.elrevio.coin.live.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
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
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.live.adapter.LiveRoomAdapter
import com.elrevio.coin.live.entity.BaseHomeLiveEntity
import com.elrevio.coin.live.entity.LiveRecordsEntity
import com.elrevio.coin.live.event.CloseLiveEvent
import com.elrevio.coin.live.presenter.LiveRoomDataPresenter
import com.elrevio.coin.live.presenter.SelfLiveRoomDataPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReviewLiveFragment :  BaseFragment()
{

    /**
     * Fixed at creation from the arguments; it decides which presenter and which type value every
     * request uses.
     */
    var isSelfLive: Boolean = false
    /**
     * One-based page counter; load-more advances it before the request, and a failure steps it
     * back.
     */
    var page = 1
    /**
     * Kept in step with the adapter's contents; setUiVisible reads its size to decide whether to
     * show the no-data panel.
     */
    var myEntityList = ArrayList<LiveRecordsEntity>()
    var  liveRoomAdapter: LiveRoomAdapter?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSelfLive = it.getBoolean("param")
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_live_room, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Load-more requests the next page and appends it, while refresh resets to page 1, which
        // makes the success handler clear existing rows.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object :OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page++
                getRoomData(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page=1
                getRoomData(false)
            }

        })
        activity?.let {
            liveRoomAdapter = LiveRoomAdapter(it, R.layout.item_room_list)
            liveRoomAdapter!!.setLiveState(false)
        }
        val listView = view!!.findViewById<ListView>(R.id.listview)
        listView.adapter = liveRoomAdapter


        getRoomData(false)
    }

    /**
     * The callback does not know whether a refresh or a load-more started the request, so both
     * indicators are stopped.
     */
    fun finishRefresh() {
        val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore()
        }
        refreshLayout?.finishRefresh()
    }

    fun getRoomData(isShow: Boolean) {
        if (isSelfLive) {
            // A new presenter is created for every request rather than held in a field.
            var selfLiveRoomDataPresenter: SelfLiveRoomDataPresenter? = SelfLiveRoomDataPresenter()
            // Requests page `page` with 10 rows and type 3; isShow is passed through unchanged.
            selfLiveRoomDataPresenter!!.getRoomList(activity as Context, page, 10, 3, object : ReturnDataListener<BaseHomeLiveEntity> {
                override fun returnSuccess(entity: BaseHomeLiveEntity?) {
                    if (view == null) return
                    val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                    loadingView.visibility = View.GONE
                    finishRefresh()
                    // Page 1 replaces everything, so the list and the adapter are both cleared
                    // before the new rows are added.
                    if (page == 1) {
                        myEntityList.clear()
                        liveRoomAdapter!!.clear()
                    }
                    // The same rows go into the list and the adapter, so their sizes stay equal.
                    myEntityList.addAll(entity!!.result!!)
                    liveRoomAdapter!!.addAll(entity!!.result!!)
                    // A page shorter than 10 is treated as the last one; for example, 7 rows
                    // disable load-more, while exactly 10 leave it enabled.
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(if(entity!!.result!!.size<10) false else true)
                    setUiVisible()

                }

                override fun returnFail(msg: String?) {
                    if (view == null) return
                    val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                    loadingView.visibility = View.GONE
                    finishRefresh()
                    setUiVisible()
                    // Undoes the increment made by load-more, so the next attempt requests the
                    // same page.
                    if (page != 1) {
                        page--
                    }
                }
            }, isShow)
        } else {

            var liveRoomDataPresenter: LiveRoomDataPresenter? = LiveRoomDataPresenter()
            // Same flow as the self branch, but with the general presenter and type 2.
            liveRoomDataPresenter!!.getRoomList(activity as Context, page, 10, 2, object : ReturnDataListener<BaseHomeLiveEntity> {
                override fun returnSuccess(entity: BaseHomeLiveEntity?) {
                    if (view == null) return
                    val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                    loadingView.visibility = View.GONE
                    finishRefresh()

                    if (page == 1) {
                        myEntityList.clear()
                        liveRoomAdapter!!.clear()
                    }
                    myEntityList.addAll(entity?.result!!)
                    liveRoomAdapter!!.addAll(entity!!.result!!)
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(if(entity!!.result!!.size<10) false else true)
                    setUiVisible()


                }

                override fun returnFail(msg: String?) {
                    if (view == null) return
                    val loadingView = view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                    loadingView.visibility = View.GONE
                    finishRefresh()
                    // Only this branch shows the failure message to the user.
                    ToastUtils.show(msg)
                    setUiVisible()
                    if (page != 1) {
                        page--
                    }
                }

            }, isShow)
        }


    }

    override fun onMessage(msg: Message?) {

    }

    fun setUiVisible() {

        // The panel appears only when the list is empty on page 1; for example, a refresh that
        // returns no rows shows it, while an empty later page leaves the existing rows visible.
        if (myEntityList.size == 0&&page==1) {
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
     * As a sticky subscriber, this receives an event posted before registration as soon as it
     * registers, and then reloads from page 1 on the posting thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: CloseLiveEvent) {
        page=1
        getRoomData(false)
    }

    companion object {
        /**
         * Stores the flag under "param", the key onCreate reads into isSelfLive.
         */
        fun newInstance(isSelf:Boolean) = ReviewLiveFragment().apply {
            arguments = Bundle().apply {
                putBoolean("param", isSelf)

            }
        }
    }

}
