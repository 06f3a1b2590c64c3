/*
 * Shows a paged, pull-to-refresh list of circles loaded from NetAdress.PURCHASRLIST, filtered
 * either by a hot flag or by a category. A tapped circle opens either its detail screen or its
 * purchase-application screen. Nothing loads when the view is created; the first request comes
 * from setCateGoryId or from a refresh gesture. Gestures post -17 or -18 through mHolder,
 * onMessage resets or advances page, and requestData sends it. getData parses the reply, and
 * setDataList replaces myCircleData on page 1 or appends to it. page, type and categoryId are the
 * fields that the caller, the request builder and the response handler share.
 */
package com.elrevio.coin.circlev4.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity
import com.elrevio.coin.blockchainV5.view.SelectManagerView
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.base.CommonAdapter
import com.elrevio.coin.commonpart.base.ViewHolder
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.widget.shadow.ShadowDrawable
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class FragmentCircleShop : BaseFragment() {
    var categoryId: Int? = 0
    var page = 1
    /**
     * Adapter over myCircleData, created in onActivityCreated and null before it runs.
     */
    var circleShopAdapter: CommonAdapter<ApplyPurchaseEntity.ItemApplyPurchaseEntity>? = null
    var myCircleData: ArrayList<ApplyPurchaseEntity.ItemApplyPurchaseEntity> = ArrayList()
    /**
     * Hot-list filter. While it is non-empty it is sent as isHot, and categoryId is left out of
     * the request.
     */
    var type = "1"

    override fun onMessage(msg: Message?) {
        when (msg?.what) {
            -17 -> {
                // Refresh restarts at page 1, while -18 below requests the next page.
                page = (1)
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
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-18)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-17)
            }
        })
        // Each bind redraws the shadow around R.id.cv and then fills the circle name, author,
        // introduction, update time and logo. helper!! and item!! throw if either is null.
        circleShopAdapter = object : CommonAdapter<ApplyPurchaseEntity.ItemApplyPurchaseEntity>(activity, myCircleData, R.layout.my_more_add_circle) {
            override fun convert(helper: ViewHolder?, item: ApplyPurchaseEntity.ItemApplyPurchaseEntity?) {
                ShadowDrawable.setShadowDrawable(
                        helper!!.getView(R.id.cv),
                        ResourceUtils.getColorById(R.color.transparent),
                        ResourceUtils.getDimenById(R.dimen.dimen5),
                        Color.parseColor("#66000000"),
                        ResourceUtils.getDimenById(R.dimen.dimen5),
                        0, 0
                )
                helper.setText(com.hyphenate.easeui.R.id.circle_name, item!!.circleName)
                // The author line is realName alone when profession is empty. Otherwise it is
                // realName, a dash and the returnStr form of profession; for example, A with
                // profession B gives A-B.
                if (TextUtils.isEmpty(item.profession)) {
                    helper.setText(R.id.tv_username, item.realName)
                } else {
                    helper.setText(R.id.tv_username, item.realName + "-" + Utils.returnStr(item.profession))
                }
                helper.setText(R.id.tv_content, item.introduce)
                helper.setText(R.id.tv_update_time, "更新时间：" + item.updateTime)
                helper.setImageByUrl(
                        R.id.iv_circlelogo, item.managerHead,
                        R.mipmap.default_qrcode_gray
                )
            }
        }
        requireView().findViewById<ListView>(R.id.listview).setAdapter(circleShopAdapter)
        requireView().findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            val item = myCircleData[position]
            // selectManager chooses the destination through the listener. isManager opens
            // Activity_CircleDetail and noManager opens Activity_Apply_Purchase, and both receive
            // the circle's cid under the key id. isApply is not read.
            SelectManagerView().selectManager(
                    true,
                    activity,
                    item.cid,
                    object : SelectManagerView.SelectManagerListener {
                        override fun isManager() {
                            val intent = Intent(
                                    activity,
                                    Activity_CircleDetail::class.java
                            )
                            intent.putExtra("id", item.cid)
                            startActivity(intent)
                        }

                        override fun noManager(isApply: Int) {
                            val intent = Intent(
                                    activity,
                                    Activity_Apply_Purchase::class.java
                            )
                            intent.putExtra("id", item.cid)
                            startActivity(intent)
                        }
                    })
        }
    }

    /**
     * Entry point for a new filter: it shows the loading view, restarts at page 1 and requests
     * immediately. requireView throws IllegalStateException if this runs before the view exists or
     * after it has been destroyed.
     */
    fun setCateGoryId(type: String, category: Int) {
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.VISIBLE)
        page = 1
        this.type = type
        this.categoryId = category
        this.requestData(false)
    }

    fun requestData(isShow: Boolean) {
        val map = HashMap<String, String>()
        map["uid"] = uid.toString()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()
        // The two filters never go together. With type "1" the map holds isHot=1 and no
        // categoryId. With an empty type it holds categoryId, for example 5 as "5", or the text
        // "null" when categoryId is null.
        if (!TextUtils.isEmpty(type)) {
            map["isHot"] = type
        } else {
            map["categoryId"] = categoryId.toString()
        }
        // The 3 passed here is the same value getData checks in type before it parses anything.
        sendRequest(
                NetAdress.PURCHASRLIST,
                map,
                3,
                isShow
        )
    }

    /**
     * Inside this method, type is the callback argument. It shadows the filter field of the same
     * name.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
        // Both animations end before parsing, so they also stop on errors and on empty replies.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        // A transport failure and an error code inside the parsed body both lead to setVisible,
        // which only changes views when page is 1.
        if (code != 0) {
            setVisible()
        } else {
            if (type == 3) {
                val main = ParseJson.getPerson(
                        ApplyPurchaseEntity::class.java,
                        data
                )
                // The parsed body carries its own code, and it must be 0 as well as the transport
                // code.
                if (main == null || main.code != 0) {
                    setVisible()
                    return
                }
                val entity = main.result
                if (entity != null) { //刷新或加载  加载更多数据
                    setDataList(entity)
                }
            }
        }
    }

    private fun setDataList(result: MutableList<ApplyPurchaseEntity.ItemApplyPurchaseEntity>?) {
        if (result == null || result.size <= 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            setVisible()
        } else {
            requireView().findViewById<ListView>(R.id.listview).setVisibility(View.VISIBLE)
            if (page == 1) {
                myCircleData.clear()
                // Scrolls back to the top, so a new filter or a refresh starts at the first row.
                requireView().findViewById<ListView>(R.id.listview).setSelection(0)
            }
            myCircleData.addAll(result)
            // Load-more stays enabled only after a full page: 10 rows enable it and 6 rows disable
            // it. An empty page is handled above with setLoadmoreFinished instead.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(result.size >= 10)
            if (null != requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear)) {
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.GONE)
            }
            if (circleShopAdapter != null) {
                circleShopAdapter?.notifyDataSetChanged()
            }
        }
    }

    //当没有更多数据的时候
    private fun setVisible() {
        // Only the first page switches to the empty state and hides the list. An empty later page
        // leaves the loaded rows visible.
        if (page == 1) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.VISIBLE)
            requireView().findViewById<ListView>(R.id.listview).setVisibility(View.GONE)
        }
    }
}
