/*
 * Shows a paged list of talk entries from mindMain/shotTalk, optionally filtered by industry, with
 * pull-to-refresh and load-more. The refresh callbacks post -17 or -18 to mHolder, and onMessage
 * moves page and calls requestData. The reply arrives in getData, which parses it and hands the
 * rows to setDataList. That method replaces mindDetails on page 1 and appends on later pages. No
 * request is made when the views are set up; the first load comes from setCateGoryId or a pull to
 * refresh.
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
import com.elrevio.coin.circlev4.activity.ActivityMircoSpeak
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.base.CommonAdapter
import com.elrevio.coin.commonpart.base.ViewHolder
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindListEntity
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class FragmentMainTalk : BaseFragment() {

    /**
     * Backs both the adapter and the item click handler, so a clicked position indexes straight
     * into this list.
     */
    private val mindDetails = ArrayList<MindDetailEntity>()
    var circleShopAdapter: CommonAdapter<MindDetailEntity>? = null
    /**
     * 0 means no industry filter; any other value is sent as the industry parameter.
     */
    var categoryId: Int? = 0
    var page = 1

    /**
     * -17 restarts at page 1 and -18 advances one page, both without the loading indicator. page
     * changes before requestData reads it, so the request carries the new page.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_circle_shop, container, false)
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


        // Binds title, name and summary, and loads photo and img with the same placeholder
        // resource.
        circleShopAdapter = object : CommonAdapter<MindDetailEntity>(activity, mindDetails, R.layout.item_circle_shop) {
            override fun convert(helper: ViewHolder?, item: MindDetailEntity?) {
                helper?.setText(R.id.circle_name, item!!.title)
                helper?.setText(R.id.tv_username, item!!.name)
                helper?.setText(R.id.tv_content, item!!.summary)
                helper?.setImageByUrl(R.id.iv_circlelogo, item!!.photo, R.mipmap.default_qrcode_gray)
                helper?.setImageByUrl(R.id.iv_userhead, item!!.img, R.mipmap.default_qrcode_gray)
            }
        }


        requireView().findViewById<ListView>(R.id.listview).adapter = circleShopAdapter
        requireView().findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            val bundle = Bundle()
            // Passes the entry's uid, mid and title, plus fixed ctype 2 and showBook true, to
            // ActivityMircoSpeak.
            bundle.putInt("id", mindDetails[position].uid)
            bundle.putInt("mid", mindDetails[position].getMid())
            bundle.putString("speak_title", mindDetails[position].title)
            bundle.putBoolean("showBook", true)
            bundle.putInt("ctype", 2)
            IntentUtils.getIntentBundle(activity, ActivityMircoSpeak::class.java, bundle)
        }

    }

    /**
     * Shows the loading view, restarts at page 1 and requests with isShow true. requireView throws
     * if this runs before the view exists.
     */
    fun setCateGoryId(category:Int) {
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.VISIBLE
        page = 1
        categoryId = category
        requestData(true)
    }

    fun requestData(isShow:Boolean) {
        val map = HashMap<String, String>()
        // Only category 0 leaves industry out; for example, 5 sends industry "5".
        if(null==categoryId||(null!=categoryId&&0!=categoryId))
            map.put("industry", ""+categoryId)
        map.put(FieldUtils.PAGE_CONTANS, page.toString() + "")
        // Page size 10 pairs with the >= 10 check in setDataList that decides whether more pages
        // may follow.
        map.put("pageSize", "10")
        val url = NetAdress.getPublicUrl("https://api.example/", "mindMain/shotTalk")
        sendHttpRequest.sendPostForString(url, map, 3, isShow)
    }


    /**
     * The loading view and both indicators are cleared before the code check, so they stop on
     * failed requests too.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        setFinishRefreshMore()
        if (code == 0) {
            val personDetail = ParseJson.getPerson(BaseMindListEntity::class.java, data)
            if (null != personDetail && null!=personDetail.result) {
                val people = personDetail.result
                setDataList(people)
            }
        }
    }

    fun setFinishRefreshMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    private fun setDataList(lst:List<MindDetailEntity>?) {
        if (null != lst && lst.size > 0) {
            requireView().findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
            if (page == 1)
                mindDetails.clear()
            mindDetails.addAll(lst)
            // A full page keeps load-more open: 10 rows leave it enabled, while 7 rows mark it
            // finished.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).isLoadmoreFinished = !(lst.size >= 10)
            if (null!=requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear)) {
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            }
            if (null != circleShopAdapter)
                circleShopAdapter!!.notifyDataSetChanged()
        } else {
            // An empty or null result always ends load-more.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).isLoadmoreFinished = true
            setVisible()
        }
    }

    private fun setVisible() {
        // Only page 1 swaps the list for the no-data view; an empty later page keeps the rows
        // already loaded.
        if (page == 1) {
            requireView().findViewById<ListView>(R.id.listview).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        }
    }
}
