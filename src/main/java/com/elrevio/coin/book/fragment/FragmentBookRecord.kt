/*
 * Shows the user's records as a paged pull-to-refresh list filled from the server. Pull and
 * load-more gestures post the delayed codes that onMessage handles, and onMessage moves page
 * before calling requestData, which sends uid, page and page size. getData routes a successful
 * type-1 reply to setData and steps page back on failure. setData replaces the rows on page 1 and
 * appends them on later pages, then stops load-more once a short page arrives. The empty view is
 * shown only when page 1 comes back empty.
 */
package com.elrevio.coin.book.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.elrevio.coin.R
import com.elrevio.coin.book.adapter.NoteRecordListAdapter
import com.elrevio.coin.book.entity.BaseRecordEntity
import com.elrevio.coin.book.entity.DurationTimeDayVo
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class FragmentBookRecord : BaseFragment() {
    var noteListAdapter: NoteRecordListAdapter? = null
    /**
     * This is the same list object given to the adapter in onActivityCreated, so it is changed in
     * place with clear and addAll; reassigning it would leave the adapter showing the old rows.
     */
    var entityList: ArrayList<DurationTimeDayVo> =
        arrayListOf<DurationTimeDayVo>()

    // -18: load the next page, -17: reload from the first page
    override fun onMessage(msg: Message?) {
        when(msg?.what){
            -18->{
                // The page moves forward before the request is sent, and getData steps it back if
                // the reply fails.
                page++
                requestData()
            }
            -17->{
                page=1
                requestData()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_book_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.findViewById(R.id.refreslayout) as SmartRefreshLayout?)?.setOnRefreshLoadmoreListener(
            object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout?) {
                    // Both gestures wait 1000 ms before the request starts, and the spinner keeps
                    // running until finishRefresh is called from getData or setData.
                    mHolder.sendEmptyMessageDelayed(-18,1000)
                }

                override fun onRefresh(refreshlayout: RefreshLayout?) {
                    mHolder.sendEmptyMessageDelayed(-17,1000)
                }
            })
        // The adapter is bound here, before requestData runs, so the first reply has a list to
        // notify.
        noteListAdapter = NoteRecordListAdapter(requireActivity(), entityList, R.layout.item_note_record_list)
        var listView: ListView? =
            view?.findViewById(R.id.listview)
        listView?.setAdapter(noteListAdapter)
        (view?.findViewById(R.id.listview) as ListView?)?.setBackgroundColor(ResourceUtils.getColorById(R.color.normal_color))
        requestData()

    }
    /**
     * Pages are 1-based. Page 1 means replace the rows, and any higher page means append.
     */
    var page = 1
    fun requestData() {
        var maps = HashMap<String,String>()
        maps.put("uid",uid.toString())
        maps.put("page",page.toString())
        // The page size of 10 must match the size<10 check in setData, which decides when
        // load-more stops, so change both together.
        maps.put("pagesize",10.toString())
        // The type argument 1 is the value getData matches to pass the reply to setData.
        sendRequest("mindMain/bookRecord_V1_1", maps,1, false)
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        (view?.findViewById(R.id.comment_loadingview) as RelativeLayout?)!!.visibility=View.GONE
        when(code){
            0->{
                when(type){
                    1->setData(ParseJson.getPerson(BaseRecordEntity::class.java, data).result)
                }
            }
            else->{
                // This undoes the increment from onMessage. For example, if loading page 3 fails,
                // page goes back to 2, so the next load-more asks for page 3 again. Page 1 stays
                // at 1.
                if (page > 1) page--
                finishRefresh()
            }
        }
    }

    private fun setData(result: List<DurationTimeDayVo>?) {
        finishRefresh()
        // A null or empty result is treated as the end of the data.
        if(result!=null && result.size>0){
            // Page 1 comes from a refresh, so the old rows are dropped before the new ones are
            // added.
            if(page==1){
                entityList.clear()
            }
            entityList.addAll(result)
            (view?.findViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(if(result.size<10){
                true
            }else{
                false
            })
            if((view?.findViewById(R.id.comment_nodata_linear) as LinearLayout?)!=null){
                (view?.findViewById(R.id.comment_nodata_linear) as LinearLayout?)!!.visibility=View.GONE
            }
            noteListAdapter?.notifyDataSetChanged()
        }else{
            (view?.findViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(true)
            // An empty later page keeps the existing rows and only stops load-more. setViGone
            // shows the empty view only when page is 1.
            setViGone()
        }
    }

    /**
     * Both finish calls are made because the caller does not know which gesture started the
     * request.
     */
    fun finishRefresh(){
        (view?.findViewById(R.id.refreslayout) as SmartRefreshLayout).finishLoadmore()
        (view?.findViewById(R.id.refreslayout) as SmartRefreshLayout).finishRefresh()
    }
    fun setViGone(){
        if(page==1){
            (view?.findViewById(R.id.comment_nodata_linear) as LinearLayout).visibility=View.VISIBLE
        }
    }


}
