/*
 * Shows a paged list of the user's collected news items, with pull-to-refresh, load-more and an
 * edit mode for selecting and removing entries. Refresh and load-more gestures post messages to
 * mHolder, onMessage sets page and calls requestData, and the response comes back through getData
 * into setData, which replaces the list on page 1 and appends on later pages. Every add, clear or
 * remove is applied to both focusLst and the adapter, so that positions in the ListView match
 * indices in focusLst. In edit mode, taps toggle isCheck, and the host reads the checked ids and
 * counts before calling clearCollection.
 */
package com.elrevio.coin.circlev4.fragment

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
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface
import com.elrevio.coin.circlev4.activity.ActivityNewsDetail
import com.elrevio.coin.circlev4.adapter.NewsFocusAdapter
import com.elrevio.coin.circlev4.entity.BaseNewsFocusEntity
import com.elrevio.coin.circlev4.entity.NewsFocusEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class FragmentNewsCollection : BaseFragment(){

    /**
     * One-based page index. It is raised before a load-more request and lowered again in getData
     * when the request fails on a page above 1.
     */
    var page = 1
    var adapter: NewsFocusAdapter? = null
    var isEdit: Boolean?= false

    var listener : AllSelectInterface? = null

    var focusLst = ArrayList<NewsFocusEntity>()
    override fun onMessage(msg: Message?) {
        // The page is set before the request so that setData can tell, from page alone, whether to
        // replace the list or append to it.
        when (msg?.what) {
            -17 -> {
                // 下拉刷新
                page = 1
                requestData(false)
            }
            -18 -> {
                //加载更多
                page++
                requestData(false)
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    = inflater.inflate(R.layout.fragment_new_focus, container, false)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gestures do not request data directly; they post -17 or -18 to mHolder and onMessage
        // does the work.
        view.findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener( object : OnRefreshLoadmoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                mHolder.sendEmptyMessage(-17)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                mHolder.sendEmptyMessage(-18)
            }
        })

        // Throws if the fragment has no activity at this point.
        adapter = NewsFocusAdapter(activity?:throw NullPointerException(), R.layout.item_focus_list, focusLst)
        view.findViewById<ListView>(R.id.listview).adapter = adapter
        adapter?.isCollection(true)
        // Initial load, with page still at 1.
        requestData(false)
        view.findViewById<ListView>(R.id.listview).onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // In edit mode a tap toggles the item's selection; otherwise it opens the detail
                // screen for that item's id.
                if (isEdit?: throw NullPointerException()){
                    val entity = focusLst[position]
                    entity.isCheck = !(entity.isCheck ?: throw NullPointerException())
                    // For example, with 3 items all checked, 3 == 3 and the listener gets true;
                    // unchecking one gives 2 != 3 and false.
                    listener?.isAllSelect(getIsCollectionSize() == focusLst.size)
                    adapter?.notifyDataSetChanged()?:throw NullPointerException()
                }else{
                    IntentUtils.getIntent(activity,ActivityNewsDetail::class.java,false,focusLst[position].id)
                }
            }
        }
    }

    fun requestData(isShow: Boolean){
        val map = hashMapOf<String,String>()
        map["uid"] = uid.toString()
        map["page"] = page.toString()
        map["pageSize"] = 10.toString()
        // Type 1 marks this response so getData routes it to setData.
        sendRequest("information/selectInfoCollectByPage", map, 1, isShow)
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        // Both refresh and load-more indicators are stopped on every response, whether it
        // succeeded or not.
        setFinishRefreshMore()
        view.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        if (code==0){
            when (type) {
                1 ->{
                    val helpEntity = ParseJson.getPerson(BaseNewsFocusEntity::class.java, data)
                    when (helpEntity.code) {
                        // Only a parsed code of 0 reaches setData; any other code leaves the list
                        // as it was.
                        0 -> setData(helpEntity.result)
                    }
                }
            }
        } else if (page > 1) {
            // For example, a failed request for page 3 brings page back to 2, so the next
            // load-more asks for page 3 again.
            page--
        }
    }

    /***
     * 设置数据
     */
    private fun setData(result: List<NewsFocusEntity>?) {
        if (result != null && result.isNotEmpty()) {
                view.findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
                when (page) {
                    1 -> {
                        focusLst.clear()
                        adapter?.clear()
                    }
                }
                focusLst.addAll(result)
                adapter?.addAll(result)
                // Fewer than 10 results (the pageSize sent) means the last page; for example, 7
                // items turns load-more off.
                view.findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(result.size < 10)
                //隐藏无数据布局
                if (view.findViewById<LinearLayout>(R.id.comment_nodata_linear) != null) {
                    view.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
                }
                adapter?.notifyDataSetChanged()
        } else {
                // An empty or null result also turns load-more off, and page is not rolled back
                // here.
                view.findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
                if (page == 1) {
                    focusLst.clear()
                    adapter?.clear()
                    adapter?.notifyDataSetChanged()
                }
                // The no-data layout appears only when nothing is left in the list, so an empty
                // later page keeps the earlier items visible.
                if (focusLst.isEmpty()) {
                    setGone()
                }
        }
    }

    /***
     * 显示无数据布局
     */
    fun setGone() {
        view.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
    }

    /***
     * 隐藏刷新和加载更多
     */
    fun setFinishRefreshMore() {
        view.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        view.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        // Throws if called before onActivityCreated has created the adapter.
        adapter?.setEditState(isEdit)?: throw NullPointerException()
        adapter?.notifyDataSetChanged()?: throw NullPointerException()
    }

    /**
     * Sets every item to checked or unchecked according to flag; nothing is removed here.
     */
    fun deleteAllItem(flag: Boolean) {
        for (i in focusLst.indices) {
            focusLst[i].isCheck = flag
        }
        adapter?.notifyDataSetChanged() ?: throw NullPointerException()
    }

    /**
     * Joins the ids of checked items, each followed by a comma. For example, ids 5 and 9 give
     * "5,9,", and no checked items gives an empty string.
     */
    fun getCheckIds(): String {
        val stringBuffer = StringBuffer()
        for (i in focusLst.indices) {
            val entity = focusLst[i]
            if (entity.isCheck?: throw NullPointerException()) {
            val customDataId = entity.id
            stringBuffer.append("${customDataId}")
            stringBuffer.append(",")
            }
        }
        return stringBuffer.toString()
    }

    fun clearCollection() : Int {
        // Walks backwards so that removing index i does not shift the indices still to be visited;
        // the adapter gets the same index to stay in step.
        for (i in focusLst.size - 1 downTo 0) {
            if (focusLst[i].isCheck?: throw NullPointerException()){
                focusLst.removeAt(i)
                adapter?.remove(i) ?: throw NullPointerException()
            }
        }
        // When every item has been removed, the list is hidden and the no-data layout is shown.
        // The remaining count is returned to the caller.
        if (focusLst.size == 0) {
            view.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            view.findViewById<ListView>(R.id.listview).visibility = View.GONE
        }
        return focusLst.size
    }

    /**
     * Counts checked items; a null isCheck throws rather than counting as unchecked.
     */
    fun getIsCollectionSize(): Int {
        var s = 0
        for (i in focusLst.indices) {
            val entity = focusLst[i]
            if (entity.isCheck?: throw NullPointerException()) {
                s++
            }
        }
        return s
    }

    fun getCollectionSize() : Int {
        return focusLst.size
    }

    fun setOnAllSelect(listener: AllSelectInterface) {
        this.listener = listener
    }
}
