/*
 * Shows two lists of live rooms: a main list paged through type 3 requests in liveRoomAdapter, and
 * a list of type 1 rooms in livingAdapter. The boolean argument "param" decides whether
 * SelfLiveRoomDataPresenter or LiveRoomDataPresenter serves each request. Pull-to-refresh, the
 * first load and the two EventBus events all set page to 1 and reload both lists. Load-more waits
 * 2000 ms, then onMessage advances page and fetches the next main-list page. The shared page
 * counter controls when each callback clears its adapter and when setUiVisible may show the empty
 * state.
 */
package com.elrevio.coin.live.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.widget.NoScrollListView
import com.elrevio.coin.live.adapter.LiveRoomAdapter
import com.elrevio.coin.live.entity.BaseHomeLiveEntity
import com.elrevio.coin.live.entity.LiveRecordsEntity
import com.elrevio.coin.live.event.CloseLiveEvent
import com.elrevio.coin.live.event.LiveStateEvent
import com.elrevio.coin.live.presenter.LiveRoomDataPresenter
import com.elrevio.coin.live.presenter.SelfLiveRoomDataPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 * Use the [LiveRoomFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class LiveRoomFragment : BaseFragment() {
    /**
     * Set from the "param" argument in onCreate and false when no arguments were given.
     */
    var isSelfLive: Boolean = false
    var liveRoomAdapter: LiveRoomAdapter? = null
    var livingAdapter: LiveRoomAdapter? = null
    /**
     * One-based page of the main list. onMessage increments it before a load-more request, and a
     * failed request decrements it again.
     */
    var page = 1
    var pageSize = 20
    /**
     * Both the room and review callbacks append to this list, and either one clears it while page
     * is 1, so its contents depend on which response arrives last.
     */
    var myEntityList: java.util.ArrayList<LiveRecordsEntity> = ArrayList()

    /**
     * msg!! throws on a null message, and any what other than 2 is ignored.
     */
    override fun onMessage(msg: Message?) {
        when (msg!!.what) {
            2 ->{
                page++
                getReviewData(isShow = false)
            }
        }
    }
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
        // The guard is needed because EventBus throws when a subscriber registers twice, and
        // onCreateView can run again while the fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_live_room, container, false)
    }

    /**
     * Unregistering here rather than in onDestroyView lets events reach the fragment while it has
     * no view, and the callbacks' view == null checks handle that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // the next page is loaded from onMessage after the delay
                mHolder.sendEmptyMessageDelayed(2, 2000);
            }

            // Resetting page makes both success callbacks clear their adapters instead of
            // appending.
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                page = 1
                getRoomData(false)
                getReviewData(false)
            }


        })
        // With no activity the adapters stay null, and the later !! uses would throw.
        activity?.let {
            liveRoomAdapter = LiveRoomAdapter(it, R.layout.item_room_list)
            livingAdapter = LiveRoomAdapter(it, R.layout.item_room_list)
        }
        view!!.findViewById<ListView>(R.id.listview).adapter = liveRoomAdapter
        view!!.findViewById<ListView>(R.id.listview).addHeaderView(layoutInflater.inflate(R.layout.head_living, null))
        view!!.findViewById<NoScrollListView>(R.id.list_live).adapter = livingAdapter
        // Both first requests pass false for isShow, the flag the presenter receives.
        getRoomData(false)
        getReviewData(false)
    }

    /**
     * Ends both the refresh and the load-more animation because the caller does not track which
     * one started; only the main-list callbacks call it.
     */
    fun finishRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)?.finishLoadmore()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)?.finishRefresh()
    }
    /**
     * Requests the current page of type 3 rows for liveRoomAdapter and passes isShow through to
     * the presenter.
     */
    fun getReviewData( isShow:Boolean) {
        if (isSelfLive){
            SelfLiveRoomDataPresenter().getRoomList(activity!!, page, pageSize, 3, object : ReturnDataListener<BaseHomeLiveEntity>{
                override fun returnSuccess(entity: BaseHomeLiveEntity) {
                    // A response can arrive after the view is gone, and the findViewById calls
                    // below would then fail.
                    if (view == null) return
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    liveRoomAdapter!!.currentTime = entity.timeStamp
                    finishRefresh()
                    // Page 1 means a first load or a refresh, so old rows are dropped before the
                    // new ones are added.
                    if (page == 1){
                        myEntityList.clear()
                        liveRoomAdapter!!.clear()
                    }

                    myEntityList.addAll(entity.result!!)
                    liveRoomAdapter!!.addAll(entity.result!!)
                    // Load-more stays on only after a full page: with pageSize 20, 20 rows enable
                    // it and 19 disable it.
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(entity.result!!.size >= pageSize)

                    setUiVisible()


                }

                override fun returnFail(msg: String?) {
                    if (view == null) return
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    finishRefresh()
                    setUiVisible()
                    // Undoes the increment from onMessage, so the next load-more asks for the same
                    // page again.
                    if (page != 1)page --

                }
            }, isShow)
        }else {
            LiveRoomDataPresenter().getRoomList(activity!!, page, pageSize, 3, object : ReturnDataListener<BaseHomeLiveEntity>{
                override fun returnSuccess(entity: BaseHomeLiveEntity) {
                    if (view == null) return
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    liveRoomAdapter!!.currentTime = entity.timeStamp
                    finishRefresh()
                    if (page == 1){
                        myEntityList.clear()
                        liveRoomAdapter!!.clear()
                    }

                    myEntityList.addAll(entity.result!!)
                    liveRoomAdapter!!.addAll(entity.result!!)
                    // This branch compares against 10 rather than pageSize, so with 20 requested,
                    // a reply of 10 to 19 rows still leaves load-more on.
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(entity.result!!.size >= 10)

                    setUiVisible()


                }

                override fun returnFail(msg: String?) {
                    if (view == null) return
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    finishRefresh()
                    // Only this branch shows the failure message to the user.
                    ToastUtils.show(msg)
                    setUiVisible()
                    if (page != 1)page --

                }
            }, isShow)
        }

    }
    /**
     * Fetches type 1 rooms into livingAdapter. The self branch always asks for page 1, while the
     * other branch sends the current page.
     */
    fun getRoomData( isShow:Boolean) {
        if (isSelfLive){
            SelfLiveRoomDataPresenter().getRoomList(activity!!, 1, pageSize, 1, object : ReturnDataListener<BaseHomeLiveEntity>{
                override fun returnSuccess(entity: BaseHomeLiveEntity) {
                    if (view == null) return
                    livingAdapter!!.currentTime = entity.timeStamp

                    // myEntityList is shared with the review list; the empty-state check in
                    // setUiVisible counts the rows of both adapters.
                    if (page == 1){
                        myEntityList.clear()
                        livingAdapter!!.clear()
                    }

                    myEntityList.addAll(entity.result!!)
                    livingAdapter!!.addAll(entity.result!!)


                }

                // A failure here leaves the lists, the refresh animation and the empty state
                // unchanged.
                override fun returnFail(msg: String?) {
                if (view == null) return
                }
            }, isShow)
        }else {
            LiveRoomDataPresenter().getRoomList(activity!!, page, pageSize, 1, object : ReturnDataListener<BaseHomeLiveEntity>{
                override fun returnSuccess(entity: BaseHomeLiveEntity) {
                    if (view == null) return
                    livingAdapter!!.currentTime = entity.timeStamp

                    if (page == 1){
                        myEntityList.clear()
                        livingAdapter!!.clear()
                    }

                    myEntityList.addAll(entity.result!!)
                    livingAdapter!!.replaceAll(entity.result!!)


                }

                override fun returnFail(msg: String?) {
                if (view == null) return
                }
            }, isShow)
        }

    }




    /**
     * Only the main-list callbacks call this, so livingAdapter.count is whatever the room request
     * had loaded by then. The empty view shows only on page 1 with both adapters empty; on page 2
     * it stays hidden even if both are empty.
     */
    fun setUiVisible(){
        if (page == 1 && liveRoomAdapter!!.count == 0 && livingAdapter!!.count == 0) {
            view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param isSelf
         * @return A new instance of fragment LiveRoomFragment.
         */

        fun newInstance( isSelf: Boolean) =
            LiveRoomFragment().apply {
                // The key must match the one read in onCreate.
                arguments = Bundle().apply {
                    putBoolean("param", isSelf)
                }
            }
    }

    /**
     * Because the event is sticky, a CloseLiveEvent posted before registration is delivered during
     * register in onCreateView. That causes a reload in addition to the first load in
     * onActivityCreated. POSTING runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: CloseLiveEvent) {
        page = 1
        getRoomData(false)
        getReviewData(false)
    }
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: LiveStateEvent) {
        page = 1
        getRoomData(false)
        getReviewData(false)
    }
}
