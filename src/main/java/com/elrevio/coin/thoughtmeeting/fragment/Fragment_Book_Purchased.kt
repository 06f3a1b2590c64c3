/*
 * Shows a paged list of purchased books in a pull-to-refresh ListView and opens
 * BookDetailsActivity for the tapped book. Refresh and load-more gestures post delayed messages 0
 * and 1 to mHolder. onMessage then resets or advances page and calls requestData, and the POST
 * reply comes back through getData to onDataLoaded. books backs both the adapter and item clicks,
 * so the two must hold the same items in the same order. Views are found through getViewById,
 * which caches each lookup until onDestroyView clears the cache.
 */
package com.elrevio.coin.thoughtmeeting.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity
import com.elrevio.coin.thoughtmeeting.entivity.PurchasedEntity
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class Fragment_Book_Purchased : BaseFragment() {
    private lateinit var rootView: View

    /**
     * Null until initViews runs. onDataLoaded calls notifyDataSetChanged through !!, so initViews
     * must run before any reply arrives.
     */
    private var bookAdapter: CommonAdapter<MindDetailEntity>? = null
    /**
     * onItemClick reads books[position], so this list must mirror the adapter's contents exactly.
     */
    private val books = ArrayList<MindDetailEntity>()

    /**
     * Starts at 1, so the first request asks for page 1; message 0 resets it to 1, and only
     * page 1 clears the list.
     */
    private var page: Int = 1
    /**
     * Sent as the pagesize parameter; nothing in this class assigns it, so every request sends 0.
     */
    private var pageSize: Int = 0
    /**
     * Sent as the orderField parameter; it stays 0 because nothing in this class assigns it.
     */
    private var orderField: Int = 0
    private var lastPageSize: Int = 0
    /**
     * Maps view ids to found views and is filled lazily by getViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null


    /**
     * When an intent with action "select" arrives, it posts message 2 to the mHolder of fragment.
     * fragment must be set before any broadcast arrives, because it is dereferenced with !!.
     */
    inner class selectBro : BroadcastReceiver() {
        var fragment: Fragment_Book_Purchased? = null
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // A null action compares unequal here, because Kotlin's String?.equals accepts a
                // null receiver.
                if (intent!!.action.equals("select")) {
                    fragment!!.mHolder.sendEmptyMessage(2)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_purchased, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup happens here rather than in onCreateView because getViewById searches the
        // fragment's view, which exists only after onCreateView returns.
        initViews()
    }

    /**
     * Hides the button row, divider, loading view and empty view. It then builds the adapter,
     * wires the gesture and click listeners, and starts the first request.
     */
    private fun initViews() {
        (getViewById(R.id.btn_layout) as LinearLayout).setVisibility(View.GONE)
        (getViewById(R.id.view_lines) as View).setVisibility(View.GONE)
        (getViewById(R.id.comment_loadingview) as RelativeLayout).visibility = View.GONE
        (getViewById(R.id.comment_nodata_linear) as LinearLayout).visibility = View.GONE
        // Each row shows the cover image, with know_default2 as the placeholder, "title |
        // unscramble", the summary and the audio duration, each passed through Utils.returnStr.
        bookAdapter = object : CommonAdapter<MindDetailEntity>(getActivity()!!, R.layout.tmbook_draft_book) {
            override fun onUpdate(helper: BaseAdapterHelper, item: MindDetailEntity, position: Int) {
                helper.setImageUrl(R.mipmap.know_default2, R.id.tmbook_comment_bookimg, Utils.returnStr(item.getCoverImg()))
                helper.setText(R.id.tmbook_comment_booktitle, Utils.returnStr(item.getTitle()) + " | " + Utils.returnStr(item.getUnscramble()))
                helper.setText(R.id.tmbook_comment_bookcontent, Utils.returnStr(item.getSummary()))
                helper.setText(R.id.tmbook_comment_booktime, Utils.returnStr(item.getAudioDuration()))
            }
        }
        (getViewById(R.id.comment_nodata_textview) as TextView).setText(R.string.nodatashop)
        (getViewById(R.id.comment_nodata_imageview) as ImageView).setImageResource(R.mipmap.m2)
        (getViewById(R.id.listview) as ListView).setAdapter(bookAdapter)
        // Message 1 loads the next page, message 0 reloads from the first page
        (getViewById(R.id.refreslayout) as SmartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The request starts one second after the gesture. It goes through onMessage,
                // which passes isRefresh=false, so no dialog is shown.
                this@Fragment_Book_Purchased.mHolder.sendEmptyMessageDelayed(1, 1000)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears any no-more-data state first, so load-more can work again after the
                // reload.
                refreshlayout.resetNoMoreData()
                this@Fragment_Book_Purchased.mHolder.sendEmptyMessageDelayed(0, 1000)
            }
        })
        (getViewById(R.id.listview) as ListView).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val entity = books.get(position)
                if (entity != null) {
                    entity.getType()
                    val it = Intent()
                    it.setClass(getActivity()!!, BookDetailsActivity::class.java)
                    var bundle = Bundle()
                    // BookDetailsActivity receives the book id and a fixed comeType of 1 as
                    // extras.
                    bundle.putInt("bookId", entity.getId())
                    bundle.putInt("comeType", 1)
                    it.putExtras(bundle)
                    startActivity(it)
                }
            }
        })
        // page is still 1 here, so the first reply replaces the list. Passing true shows the
        // network dialog for this first load only.
        requestData(true)

    }

    /**
     * Posts the uid, page, pageSize, orderField and a fixed type of "4" as strings, with request
     * code 1. The reply arrives in getData.
     */
    fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            netDialogUtils.showNetDalog()
        }
        val params = HashMap<String, String>()
        params.put(FieldUtils.UidField, "" + uid)
        params.put("page", "" + page)
        params.put("pagesize", "" + pageSize)
        params.put("orderField", "" + orderField)
        params.put("type", "4")
        val url = NetAdress.getPublicUrl("http://api.example/", "mindBuy/getBuyMindList")
        sendHttpRequest.sendPostForString(url, params, 1, isRefresh)
    }

    /**
     * Both spinners stop before parsing. Code 0 hands the result to onDataLoaded. Any other code,
     * or any exception thrown while parsing or inside onDataLoaded, leaves books as it is and only
     * updates the empty view from the current size.
     */
    override fun getData(data: String, requestCode: Int, resultCode: Int) {
        stopRefreshing()
        try {
            netDialogUtils.DismissNetDalog()
            val entity = ParseJson.getPerson(PurchasedEntity::class.java, data)
            if (entity!!.code == 0) {
                onDataLoaded(entity.getResult())
            } else {
                updateEmptyView(books.size)
            }
        } catch (e: Exception) {
            updateEmptyView(books.size)
            e.printStackTrace()
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null or empty page keeps the
     * current items and marks load-more finished.
     */
    fun onDataLoaded(list: List<MindDetailEntity>?) {
        if (page == 1) {
            books.clear()
            bookAdapter?.clear()
        }
        if (list != null && list.size > 0) {
            lastPageSize = list.size
            books.addAll(list)
            bookAdapter?.replaceAll(books)
            // The test uses the total held, not this page's size. A first page of 7 gives 7 items
            // and turns load-more off. Pages of 20 and then 5 give 25 items, so load-more stays
            // enabled.
            if (books.size < 20) {
                (getViewById(R.id.refreslayout) as SmartRefreshLayout).setEnableLoadmore(false)
            } else {
                (getViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(false)
                (getViewById(R.id.refreslayout) as SmartRefreshLayout).setEnableLoadmore(true)
            }
        } else {
            (getViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(true)
        }
        // Runs on every path. A page-1 reload that returns nothing therefore shows the empty view.
        updateEmptyView(books.size)
        bookAdapter!!.notifyDataSetChanged()
    }

    /**
     * Does nothing while isDestory is true. Otherwise a count above 0 hides the empty view and any
     * other count shows it.
     */
    private fun updateEmptyView(count: Int) {
        if (!isDestory) {
            if (count > 0) {
                (getViewById(R.id.comment_nodata_linear) as LinearLayout).visibility = View.GONE
            } else {
                (getViewById(R.id.comment_nodata_linear) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }

    private fun stopRefreshing() {
        // The null check skips both calls when the fragment has no view. Both finish calls run
        // because the reply may follow either gesture.
        if (getViewById(R.id.refreslayout) != null) {
            (getViewById(R.id.refreslayout) as SmartRefreshLayout).finishLoadmore()
            (getViewById(R.id.refreslayout) as SmartRefreshLayout).finishRefresh()
        }
    }


    /**
     * Message 0 resets to page 1 and message 1 advances one page. Both request without the dialog.
     * Other codes, such as the 2 sent by clicks and selectBro, are ignored by this method.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                page = 1
                requestData(false)
            }
            1 -> {
                page++
                requestData(false)
            }
        }
    }

    @OnClick(R.id.viewlayout)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewlayout -> {
                // Posts the same message 2 that selectBro sends.
                mHolder.sendEmptyMessage(2)
            }
        }
    }

    // Looks a view up in the fragment's root once and caches it by id
    fun getViewById(id: Int): View? {
        // Creates the cache on first use.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewHolder: View? = viewCache!![id]
        // A miss, including a cached null, triggers a fresh lookup. With no fragment view yet,
        // nothing is cached and null is returned.
        if (viewHolder == null) {
            if (view != null) {
                viewHolder = view!!.findViewById(id)
                viewCache?.put(id, viewHolder)
            }
        }
        return viewHolder

    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps getViewById from returning views of the destroyed
        // hierarchy once the view is recreated.
        clearViewCache()
    }

}
