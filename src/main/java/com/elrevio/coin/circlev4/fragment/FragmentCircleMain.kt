/*
 * Shows a paged, pull-to-refresh list of circle entries fetched from the
 * mindMain/circleManagerArea endpoint, and opens ActivityMircoSpeak for a tapped entry. Refresh
 * and load-more gestures post messages -17 and -18 through mHolder. onMessage turns those messages
 * into a page reset or a page increment, then calls requestData, which posts uid, page and a page
 * size of 10. getData receives the reply, stops the refresh animations, hides the loading view and
 * passes the parsed rows to setDataList. setDataList replaces mindDetails on page 1, appends to it
 * otherwise, and then notifies the adapter.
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

class FragmentCircleMain : BaseFragment() {
    var categoryId: Int? = 0
    /**
     * One-based page number sent with each request. onMessage sets or advances it before
     * requestData runs, and getData and setDataList read it to choose between replacing and
     * appending.
     */
    var page = 1
    var circleShopAdapter: CommonAdapter<MindDetailEntity>? = null
    /**
     * Backing list that circleShopAdapter shares by reference and the click listener reads by
     * position. It is changed in place, never reassigned.
     */
    private val mindDetails: ArrayList<MindDetailEntity> = ArrayList()

    override fun onMessage(msg: Message?) {
        // -17 restarts at page 1 (refresh) and -18 moves to the next page (load more). Any other
        // code is ignored.
        when (msg?.what) {
            -17 -> {
                page = 1
                requestData(false)
            }
            -18 -> {
                page++
                requestData(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_circle_shop,
                container,
                false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The gestures only post messages. The page change and the request happen in onMessage.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-18)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-17)
            }
        })
        // Each row is bound with title, name, summary and two images. item!! throws if a null item
        // is ever bound.
        circleShopAdapter = object : CommonAdapter<MindDetailEntity>(activity, mindDetails, R.layout.item_circle_shop) {
            override fun convert(helper: ViewHolder?, item: MindDetailEntity?) {
                helper?.setText(com.hyphenate.easeui.R.id.circle_name, item!!.getTitle())
                helper?.setText(R.id.tv_username, item!!.getName())
                helper?.setText(R.id.tv_content, item!!.getSummary())
                helper?.setImageByUrl(R.id.iv_circlelogo, item!!.getPhoto(), R.mipmap.default_qrcode_gray)
                helper?.setImageByUrl(R.id.iv_userhead, item!!.getImg(), R.mipmap.page_bkimage)
            }
        }
        requireView().findViewById<ListView>(R.id.listview).setAdapter(circleShopAdapter)
        requireView().findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            val bundle = Bundle()
            // The position indexes straight into mindDetails, the same list the adapter draws
            // from, so the tapped row and the entry match.
            bundle.putInt("id", mindDetails[position].getId())
            bundle.putInt("mid", mindDetails[position].getMid())
            bundle.putBoolean("showBook", true)
            bundle.putString("speak_title", mindDetails[position].getTitle())
            bundle.putInt("ctype", 1)
            IntentUtils.getIntentBundle(activity, ActivityMircoSpeak::class.java, bundle)
        }
        // First load of page 1 when the view is ready, passed false as isShow.
        this.requestData(false)
    }


    fun requestData(isShow: Boolean) {
        val map = HashMap<String, String>()
        map["uid"] = "" + uid.toString()
        map[FieldUtils.PAGE_CONTANS] = "" + page.toString()
        // setDataList compares the result size against this page size of 10 to decide whether
        // another page can exist.
        map["pageSize"] = "10"
        val publicUrl = NetAdress.getPublicUrl(
                "https://api.example/",
                "mindMain/circleManagerArea"
        )
        sendHttpRequest.sendPostForString(
                publicUrl,
                map,
                3,
                isShow
        )
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        // The animations stop before any parsing, so they end even when the reply is an error or
        // empty.
        setFinishRefreshMore()
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
        if (code == 0) {
            val baseMindListEntity = ParseJson.getPerson(BaseMindListEntity::class.java, data)
            if (baseMindListEntity?.getResult() != null) {
                setDataList(baseMindListEntity.getResult())
            }
        } else if (page > 1) {
            page--
        }
    }

    private fun setDataList(result: MutableList<MindDetailEntity>?) {
        // A null or empty result turns off further load-more. The empty-state view appears only if
        // this was page 1.
        if (result == null || result.size <= 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            setVisible()
        } else {
            requireView().findViewById<ListView>(R.id.listview).setVisibility(View.VISIBLE)
            if (page == 1) {
                mindDetails.clear()
            }
            mindDetails.addAll(result)
            // Fewer than 10 rows marks the last page: 10 rows keep load-more active, while 7 rows
            // finish it.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(result.size < 10)
            if (null != requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear)) {
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.GONE)
            }
            if (circleShopAdapter != null) {
                circleShopAdapter?.notifyDataSetChanged()
            }
        }
    }

    // 设置头下拉加载更多结束
    fun setFinishRefreshMore() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    //当没有更多数据的时候
    private fun setVisible() {
        // On later pages an empty result leaves the rows already shown untouched.
        if (page == 1) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.VISIBLE)
        }
    }
}
