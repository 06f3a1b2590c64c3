/*
 * Shows income records for a chosen type, tab and month in a ListView, fetched in pages of 20
 * through AccountIncomePresenter. newInstance stores typeId, tab and time in the arguments, and
 * onCreate reads them back. onActivityCreated attaches an IncomeDetailAdapter and fetches the
 * first page. The host then drives loading through updateMonthData, updateTypeData, setRefresh and
 * setLoadMore, each of which sets page before calling getNetData. Page 1 results replace the list
 * and later pages are appended. A listener given to setFinisState learns whether a full page
 * arrived or the fetch failed.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.adapter.IncomeDetailAdapter
import com.elrevio.coin.better.ui.four.view.AccountIncomePresenter
import com.elrevio.coin.blockchainV5.activity.Activity_BaanceOfPayments
import com.elrevio.coin.blockchainV5.entity.IncomeRecordEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment

import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val ARG_TYPE_ID = "param2"
private const val ARG_TAB = "paramTab"
private const val ARG_TIME = "paramTime"

/**
 * A simple [Fragment] subclass.
 * Use the [IncomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 * 推荐奖励、创业奖励、代理费奖励 收益记录
 *
 */
class IncomeFragment : BaseFragment() {

    var typeId = 0//选中收入类型
    /**
     * When 0, each row's own buyType is sent to the detail page; any other value is sent unchanged
     * for every row. It is also passed to the adapter through setType.
     */
    var tab = 0//收支类型
    var time: String = ""// 月份
    var incomeDetailAdapter: IncomeDetailAdapter? = null
    /**
     * 1-based page number. A failed request on a later page steps it back by one.
     */
    var page = 1
    var returnDataListener: ReturnDataListener<Boolean>? = null//查询后通知上层

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            typeId = it.getInt(ARG_TYPE_ID)
            tab = it.getInt(ARG_TAB)
            time = it.getString(ARG_TIME)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_income, container, false)
    }

    override fun onMessage(msg: Message?) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created only here, so updateTypeData called before this point stores tab
        // but skips setType.
        incomeDetailAdapter = IncomeDetailAdapter(activity as Context, R.layout.item_expand_income)
        view!!.findViewById<ListView>(R.id.ll_container).adapter = incomeDetailAdapter

        getNetData(false)
        view!!.findViewById<ListView>(R.id.ll_container).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            //跳转到收支明细页面
            val intent = Intent(context, Activity_BaanceOfPayments::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("isflag", false)
            // With tab 0 and a row whose buyType is 3, inoutType is 3; with tab 2 it is 2 for
            // every row.
            intent.putExtra("inoutType", if (tab == 0) incomeDetailAdapter!!.getItem(position).buyType else tab)
            intent.putExtra("id", incomeDetailAdapter!!.getItem(position).id)
            startActivity(intent)
        }
    }

    fun getNetData(isLoading: Boolean) {
        // Always asks for 20 records; isLoading is passed straight through to the presenter.
        AccountIncomePresenter().getIncomeList(activity as BaseActivity, time, typeId, tab, page, 20, object : ReturnDataListener<IncomeRecordEntity> {
            override fun returnSuccess(obj: IncomeRecordEntity?) {
                // A reply that arrives after the view is gone is dropped, and the adapter keeps
                // its old data.
                if (view == null) return
                if (view!!.findViewById<RelativeLayout>(R.id.comment_loadingview) != null) view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                if (obj!!.list!!.size >= 0) {
                    if (page == 1) {
                        incomeDetailAdapter!!.replaceAll(obj.list!!)
                    } else {
                        incomeDetailAdapter!!.addAll(obj.list!!)
                    }

                    // True only for a full page: 20 records give true, 13 give false, so the host
                    // can tell whether more pages may exist.
                    returnDataListener?.returnSuccess(obj.list!!.size >= 20)

                    view!!.findViewById<ListView>(R.id.ll_container).visibility = View.VISIBLE
                }
                // Visibility follows the adapter's total data, so an empty later page keeps
                // earlier rows shown, while an empty first page shows the no-data layout.
                view!!.findViewById<ListView>(R.id.ll_container).visibility = if (incomeDetailAdapter!!.data.size > 0) View.VISIBLE else View.GONE
                view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility =
                        if (incomeDetailAdapter!!.data.size <= 0) View.VISIBLE else View.GONE
            }

            override fun returnFail(msg: String?) {
                // Undoes the increment from setLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page != 1) page--
                if (returnDataListener != null) returnDataListener!!.returnFail(msg)
                view?.findViewById<RelativeLayout>(R.id.comment_loadingview)?.visibility = View.GONE
            }
        }, isLoading)
    }

    //查询月份
    fun updateMonthData() {
        page = 1
        getNetData(true)
    }

    //查询收入记录类型
    fun updateTypeData(type: Int) {
        // The new tab is stored before the request, so both the query and later row taps use it.
        this.tab = type
        if (incomeDetailAdapter != null)
            incomeDetailAdapter!!.setType(tab)
        page = 1
        getNetData(true)
    }

    /**
     * 加载更多
     */
    fun setLoadMore() {
        // Incremented before the request and rolled back in returnFail if it fails.
        page++
        getNetData(false)
    }

    /**
     * 重新加载
     */
    fun setRefresh() {
        page = 1
        getNetData(false)
    }

    /**
     * 获取查询结束的状态
     * @param returnDataListener ReturnDataListener<Boolean>
     */
    fun setFinisState(returnDataListener: ReturnDataListener<Boolean>) {
        // Only one listener is held; a later call replaces the earlier one.
        this.returnDataListener = returnDataListener
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment IncomeFragment.
         */
        @JvmStatic
        fun newInstance(typeId: Int, tab: Int, time: String) =
                IncomeFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_TYPE_ID, typeId)
                        putInt(ARG_TAB, tab)
                        putString(ARG_TIME, time)
                    }
                }
    }
}
