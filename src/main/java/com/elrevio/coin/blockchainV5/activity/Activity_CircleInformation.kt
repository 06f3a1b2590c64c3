/*
 * Shows a paged, pull-to-refresh list of information items for the circle named by the circleId in
 * the launching Intent, filtered by a category picked from tabs or from an industry popup. Every
 * filter change, refresh or load-more sets page and categoryId and then calls RequestNet, which
 * posts with type 1. getData clears the loading UI first, then sends type 1 replies to setData and
 * other successful replies into the shared datalist, which initTab turns into tabs. setData and
 * netError use page to decide whether to replace the list, append to it, show the empty view or
 * show a toast.
 */
package com.elrevio.coin.blockchainV5.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseHYEntity
import com.elrevio.coin.better.entity.HYEntity
import com.elrevio.coin.blockchainV5.entity.BaseCircleInforEntity
import com.elrevio.coin.blockchainV5.entity.InforEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.CommonAdapter
import com.elrevio.coin.commonpart.base.ViewHolder
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.ICallBack
import com.elrevio.coin.commonpart.ui.Comment_WebActivity
import com.elrevio.coin.commonpart.utils.IndustryPopHelp
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.jetbrains.anko.find

/**
 * 圈子 资讯 界面
 */
class Activity_CircleInformation : BaseActivity(), ICallBack, IndustryPopHelp.MyIndustryCallBack {
    private var popWindowHelp: IndustryPopHelp? = null

    /**
     * This list backs the adapter. setData and netError change it in place and then notify the
     * adapter, so the ListView and the item click handler index the same data.
     */
    private val list = ArrayList<InforEntity>()
    private var adapter: CommonAdapter<InforEntity>? = null
    /**
     * Size of the last non-empty page; setData compares it with the page size of 10 to stop
     * load-more. An empty reply leaves the previous value unchanged.
     */
    internal var listsize = 0//列表长度
    /**
     * A value of 0 means no category filter, and RequestNet then leaves out circleCategoryId.
     */
    private var categoryId = 0
    /**
     * One-based page number sent to the server. Refresh, tab change and popup selection reset it
     * to 1, and only load-more increments it.
     */
    internal var page = 1
    private var allTab: TabLayout.Tab? = null//全部
    private var uid = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        find<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        find<ImageView>(R.id.comment_freament_end).setOnClickListener(this)
        find<TextView>(R.id.moreindustry).setOnClickListener(this)
    }

    override fun init() {
        popWindowHelp = IndustryPopHelp.getInstance(this, 0)
                .setCallBack(this)
        uid = PreferencesUtil.getInt("user_id", 0)
        find<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        find<TextView>(R.id.comment_freament_text).text = "媒体资讯"
        find<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE


        find<ImageView>(R.id.comment_freament_end).visibility = View.GONE
        find<ImageView>(R.id.comment_freament_end).setImageResource(R.mipmap.nav_icon_search_theme)

        adapter = object : CommonAdapter<InforEntity>(this, list, R.layout.item_information_v5) {

            override fun convert(helper: ViewHolder, item: InforEntity) {
                helper.setText(R.id.tvcontent, item.informationTitle)
                helper.setText(R.id.tvtitle, item.informationSources)
                helper.setText(R.id.tvtime, Utils.returnStr(item.createDate))
            }

        }

        find<ListView>(R.id.listview).adapter = adapter
        // Neither gesture requests data directly; each posts a message to handler, and onMessage
        // then adjusts page and calls RequestNet.
        find<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessage(loads)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears the no-more-data state that setData may have set, so load-more works
                // again after a refresh.
                refreshlayout.resetNoMoreData()
                handler.sendEmptyMessage(refersh)
            }
        })


        setVisibleNodata(false)
        // position indexes list directly, which holds because the adapter is built over that same
        // list.
        find<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            var intent = Intent(this, Comment_WebActivity::class.java)
            intent.putExtra("title", list[position].informationTitle)
            intent.putExtra("url", list[position].informationUrl)
            startActivity(intent)


        }
        RequestNet()
    }

    private fun initTab() {
        find<TabLayout>(R.id.mTabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        // Tab 0 is the all tab built from position -1, so tab i maps to datalist[i - 1];
        // onTabSelected relies on this offset.
        allTab = find<TabLayout>(R.id.mTabLayout).newTab().setCustomView(getTabView(-1))
        find<TabLayout>(R.id.mTabLayout).addTab(allTab!!)
        (0 until datalist.size).forEach { i ->
            find<TabLayout>(R.id.mTabLayout).addTab(find<TabLayout>(R.id.mTabLayout).newTab().setCustomView(getTabView(i)))
        }

        find<TabLayout>(R.id.mTabLayout).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                var i = tab.position
                netDialogUtils.showNetDalog()
                if (i == 0) {
                    categoryId = 0
                } else {
                    // For example, with datalist holding categories A and B, selecting tab 2 sets
                    // categoryId to B's id.
                    categoryId = datalist[i - 1].id
                }
                page = 1
                // Resetting page and the no-more-data flag makes the new category start at its
                // first page with load-more enabled again.
                find<SmartRefreshLayout>(R.id.refreslayout).resetNoMoreData()
                RequestNet()

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.circledetail_tab_bold, null)
        // Position -1 gives the all label; any other position reads its name from datalist, or
        // gets an empty label when datalist is empty.
        view.find<BGABadgeTextView>(R.id.title).text = (if (position == -1) "全部" else if (datalist.size > 0) datalist[position].name else "")
        return view
    }

    companion object {
        /**
         * Because it sits in the companion object, this list is shared by all instances of the
         * activity and outlives each one. getData appends to it and does not replace it.
         */
        var datalist: MutableList<HYEntity> = ArrayList()
    }

    override fun onMessage(msg: Message) {
        when (msg.what) {
            refersh//刷新
            -> {
                page = 1
                RequestNet()
            }
            loads//加载更多
            -> {
                // Load-more asks for the next page, and setData then appends instead of clearing
                // because page is no longer 1.
                page++
                RequestNet()
            }
        }
    }

    fun stopPull() {
        find<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        find<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
    }

    private fun RequestNet() {
        var url = NetAdress.INFORMATION_LIST
        var params = HashMap<String, String>()
        if (categoryId != 0) {
            params["circleCategoryId"] = categoryId.toString() + ""
        }
        params["page"] = page.toString() + ""
        // circleId comes from the launching Intent and is 0 when the extra is missing.
        params["circleId"]=intent.getIntExtra("circleId",0).toString()
        params["pagesize"] = "10"
        // Type 1 marks this as a list request, so getData passes the reply to setData.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", url), params, 1, false)
    }

    override fun getData(data: String, code: Int, type: Int) {
        // The loading view, the dialog and both pull indicators are cleared for every reply,
        // success or failure, before its code is checked.
        find<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog()
        }
        stopPull()
        when (code) {
            0 -> if (type == 1 ){
                var baseEntity = ParseJson.getPerson(BaseCircleInforEntity::class.java, data)
                if (baseEntity != null && baseEntity.result != null) {
                    setData(baseEntity!!.result)
                } else {
                    netError("网络连接异常")
                }
            }else{
                val baseEntity = ParseJson.getPerson(BaseHYEntity::class.java, data)
                if ((baseEntity != null) && (baseEntity.code == 0)) {
                    if (baseEntity!!.result != null) {
                        if (baseEntity!!.result.size > 0) {
                            // Category replies are appended, and tabs are built, only when the
                            // result has at least one entry.
                            datalist.addAll(baseEntity!!.result)
                            initTab()
                        }
                    }
                }

            }
            -1 -> netError("服务器请求超时")
            -2 -> netError("网络连接异常")
        }
    }

    private fun setData(result: List<InforEntity>?) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            list.clear()
        }
        if (result != null && result!!.size > 0) {
            list.addAll(result)
            listsize = result!!.size
            setVisibleNodata(false)
        } else {
            find<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            if (page == 1) {
                setVisibleNodata(true)
            }
        }
        // A short page ends paging. A reply of 7 items gives listsize 7, which is below 10, so
        // load-more is turned off; a reply of 10 items leaves it on.
        if (listsize < 10) {
            find<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
        }
        adapter!!.notifyDataSetChanged()
    }

    private fun netError(str: String) {
        // On page 1 a failure empties the list and shows the empty view. On later pages the
        // current items stay and only a toast shows the message.
        if (page == 1) {
            list.clear()
            adapter!!.notifyDataSetChanged()
            setVisibleNodata(true)
        } else {
            ToastUtils.show(str)
        }
    }

    private fun setVisibleNodata(isshow: Boolean) {
        if (isshow) {
            find<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        } else {
            find<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id
        when (id) {
            R.id.comment_freament_back -> finish()
            R.id.comment_freament_end -> IntentUtils.getIntent(this, Activity_SearchInformation::class.java)
            // The type 3 passed here is the type that industryCallBack checks for.
            R.id.moreindustry -> popWindowHelp?.showPop(find<TextView>(R.id.moreindustry), 3)
        }
    }

    override fun addChildView(): Int {
        return R.layout.ui_circle_information
    }

    override fun click(position: Int) {

    }

    override fun industryCallBack(industryName: String, industryId: Int, type: Int, postion: Int) {
        // Only type 3 replies, which come from the moreindustry popup, change the filter.
        if (type == 3) {
            categoryId = industryId
            page = 1
            // If the all tab was not already selected, selecting it also runs onTabSelected, which
            // sets categoryId to 0 and sends its own request.
            if (postion == 0) {
                // This assumes initTab has already run. Before that, allTab is null.
                allTab!!.select()
            }
            RequestNet()
        }
    }
}
