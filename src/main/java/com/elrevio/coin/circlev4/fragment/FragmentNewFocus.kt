/*
 * Shows a paged list of followed news items for the current uid from
 * information/selectInformationList, with pull-to-refresh, load-more and a reload on CommentEvent.
 * The refresh callbacks post -17 or -18 to mHolder, and onMessage moves page and calls
 * requestData. getData parses the reply and passes the rows to setData, which keeps focusLst and
 * the adapter in step. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroy, and it requests page 1 as soon as its views are set up.
 */
package com.elrevio.coin.circlev4.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface
import com.elrevio.coin.circlev4.activity.ActivityNewsDetail
import com.elrevio.coin.circlev4.adapter.NewsFocusAdapter
import com.elrevio.coin.circlev4.entity.BaseNewsFocusEntity
import com.elrevio.coin.circlev4.entity.NewsFocusEntity
import com.elrevio.coin.circlev4.interf.CommentEvent
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
*关注页面
*/
class FragmentNewFocus : BaseFragment() {
    /**
     * The 1-based page sent with each request. getData steps it back after a failed load-more.
     */
    var page = 1
    var adapter: NewsFocusAdapter?=null
    var isEdit: Boolean? = false
    var focusLst:ArrayList<NewsFocusEntity> = ArrayList()
    var listener: AllSelectInterface? = null

    /**
     * -17 restarts at page 1 and -18 advances one page, both without the loading indicator.
     */
    override fun onMessage(msg: Message?) {
        val what = msg?.what
        if (what == -17) {
            page = 1
            requestData(false)
        } else if (what == -18) {
            page++
            requestData(false)
        }
    }

    /**
     * Pairs with the register in onCreateView, so the subscription outlives view recreation until
     * the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_new_focus, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //监听初始化
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mHolder!!.sendEmptyMessage(-17)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder!!.sendEmptyMessage(-18)
            }
        })

        adapter = NewsFocusAdapter(activity!!,R.layout.item_home_focus_list, focusLst)
        adapter?.isCollection(false)
        requireView().findViewById<ListView>(R.id.listview).adapter = adapter

        // Loads page 1 right away without showing the request's loading indicator.
        requestData(false)
        // The row id comes from focusLst at the clicked position, which relies on setData keeping
        // focusLst aligned with the adapter.
        requireView().findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            //关注
                IntentUtils.getIntent(activity, ActivityNewsDetail::class.java, false, focusLst.get(position).id)
        }

    }


    fun requestData(isshow: Boolean) {
        val map = java.util.HashMap<String, String>()
        map.put("uid", uid.toString())
        map.put("page", page.toString())
        map.put("pageSize",10.toString())
        sendRequest("information/selectInformationList", map, 1, isshow)
    }

    /**
     * The indicators and loading view are cleared whatever the outcome. Rows change only when code
     * is 0, type is 1 and the parsed code is 0.
     */
    override fun getData(data: String, code: Int, type: Int) {
        super.getData(data, code, type)
        setFinishRefreshMore()
            requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        if (code == 0 && type==1) {
            val personDetail = ParseJson.getPerson(BaseNewsFocusEntity::class.java, data)
            if(personDetail.code==0) {
                val people = personDetail.result
                setData(people)
            }
        } else if (code != 0 && page > 1) {
            // A failed load-more undoes its page step. If page 3 fails, page returns to 2, so the
            // next load-more asks for page 3 again.
            page--
        }
    }

    /**
     * On page 1, focusLst and the adapter are both cleared before the same rows are added to each.
     */
    private fun setData(focuses: List<NewsFocusEntity>?) {
        if (null != focuses && focuses.size > 0) {
            requireView().findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
            if (page == 1){
                focusLst.clear()
                adapter?.clear()
            }
            focusLst.addAll(focuses)
            adapter?.addAll(focuses)
            // Fewer than 10 rows, for example 6, mark load-more finished; exactly 10 leave it
            // open.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).isLoadmoreFinished = !(focuses.size >= 10)
            if (null!=requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear)) requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            if (null != adapter)
                adapter!!.notifyDataSetChanged()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).isLoadmoreFinished = true
            if (page == 1) {
                // An empty first page empties the list and shows the no-data view.
                focusLst.clear()
                adapter?.clear()
                adapter?.notifyDataSetChanged()
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            } else {
                // An empty later page only hides the no-data view. Rows already shown are kept.
                setGone()
            }
        }
    }

    fun setGone() {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
    }


    fun setFinishRefreshMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    /**
     * The subscription is sticky, so a CommentEvent posted before registration is still delivered
     * when register runs. POSTING runs this handler on the poster's thread. It reloads from page 1
     * with the loading indicator shown.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: CommentEvent) {
        LogUtils.e("loginEvent")
        page = 1
        requestData(true)
    }


}
