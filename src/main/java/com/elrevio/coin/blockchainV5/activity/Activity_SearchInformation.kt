/*
 * Searches information articles by keyword and keeps a local keyword history in
 * OpenHistoryDbHelpUtils under key type*100 (600). init loads that history into a list. Tapping a
 * keyword fills the box and searches again, and its delete icon removes the keyword from the
 * database, the backing list and the adapter. Submitting from the search box saves the keyword,
 * then search posts content, page and pagesize. getData parses the reply into
 * BaseCircleInforEntity, and setData fills `list` and its adapter. Tapping a result opens
 * Comment_WebActivity with that item's title and URL.
 */
package com.elrevio.coin.blockchainV5.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.ButterKnife
import butterknife.OnClick

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.entity.BaseCircleInforEntity
import com.elrevio.coin.blockchainV5.entity.InforEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.db.OpenHistoryDbHelpUtils
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.ui.Comment_WebActivity
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.DrawableCenterEditText
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import kotlinx.android.synthetic.main.ui_search_information.*

/**
 * 搜索资讯
 */
class Activity_SearchInformation : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
    }

    // Assigned at the start of init. addListener and the history delete callback use it, so init
    // must run before either can fire.
    private lateinit var  utils:OpenHistoryDbHelpUtils
    private lateinit var adapter:CommonAdapter<InforEntity>
    internal  var historyAdapter: CommonAdapter<String>?=null
    internal  var listsize=0
    // Multiplied by 100 to give the history key 600 used for reading, saving and deleting.
    private val type=6
    // Replaced in init with the entries read from the database and handed to historyAdapter. The
    // delete callback removes from it and from the adapter separately.
    private var strHistoryList: MutableList<String> = ArrayList()

    override fun init() {
        utils = OpenHistoryDbHelpUtils.getInstance(this)
        strHistoryList = utils.ReadHistoryData(type * 100)
        addListener()
        // nodata_linear is shown only when at least one saved keyword exists. search hides it
        // again once a query starts.
        if (strHistoryList != null && strHistoryList!!.size > 0) {
            nodata_linear.visibility=View.VISIBLE
        } else {
            nodata_linear.visibility=View.GONE
        }
        historyAdapter = object : CommonAdapter<String>(this, R.layout.item_search_history, strHistoryList) {
            override fun onUpdate(holder: BaseAdapterHelper, item: String, position: Int) {
                holder.setText(R.id.text, item)
                holder.setOnClickListener(R.id.text, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        et_search_member.setText(item)
                        search(item)
                    }
                })

                holder.setOnClickListener(R.id.delImg, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Removes the keyword from storage first, then from the in-memory list and
                        // the visible adapter, so it does not return on the next init.
                        utils.DelForTitle(item, type * 100)
                        strHistoryList.remove(item)
                        if (historyAdapter != null) {
                            historyAdapter!!.remove(item)
                        }
                    }
                })
            }
        }
        scrollListView.adapter =historyAdapter
        if (historyAdapter != null) {
            historyAdapter!!.notifyDataSetChanged()
        }
        // `list` is a property initialised at construction, so it already exists here even though
        // it is declared further down.
        adapter = object : CommonAdapter<InforEntity>(this, R.layout.item_information_v5, list) {
            override fun onUpdate(helper: BaseAdapterHelper, item: InforEntity, position: Int) {
                helper.setText(R.id.tvcontent, item.informationTitle)
                helper.setText(R.id.tvtitle, item.informationSources)
                helper.setText(R.id.tvtime, Utils.returnStr(item.createDate))
            }
        }
        listview.adapter = adapter
        // The position indexes `list`, which setData fills in the same order as the adapter's
        // items.
        listview.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(this, Comment_WebActivity::class.java)
            intent.putExtra("title", list[position].informationTitle)
            intent.putExtra("url", list[position].informationUrl)
            startActivity(intent)
        }
    }

    private fun addListener() {
        et_search_member!!.setOnSearchClickListener(object : DrawableCenterEditText.OnSearchClickListener {
            override fun onSearchClick(view: View) {
                val str = et_search_member.text.toString()
                if(TextUtils.isEmpty(str)){
                    ToastUtils.show("请输入关键字")
                    return
                }
                // The keyword is stored before the request goes out, so it stays in history even
                // if the search fails.
                utils.Histroyintodata(str,type*100)
                search(str)

            }
        })
    }

    // page never changes from 1, so every page==1 branch below is taken and each search replaces
    // the previous results.
    private val page=1
    private  val list = ArrayList<InforEntity>()
    // Requests the first page of 10 matches for the keyword. Unlike the promotion screen, no
    // loading dialog is shown here.
    fun search(str:String){
        nodata_linear.visibility=View.GONE
        var params = HashMap<String,String>()
        params.put("content",str)
        params.put("page",""+page)
        params.put("pagesize","10")
        var urlinfo = NetAdress.getPublicUrl("https://api.example/",NetAdress.INFORMATION_SEARCHLIST)
        sendHttpRequest.sendPostForString(urlinfo,params,1,false)
    }



    @OnClick(
            R.id.btn_search_back)
    fun onViewClicked() {
        finish()
    }

    // The loading view is hidden and the no-data panel shown first. setData then hides the panel
    // again when results arrive. A null entity or null result is treated like a network error.
    override fun getData(data: String, code: Int, type: Int) {
        if (netDialogUtils!=null){
            netDialogUtils.DismissNetDalog()
        }
        comment_loadingview.visibility=View.GONE
        comment_nodata_linear.visibility=View.VISIBLE
        when(code){
            0->{
                val entity =ParseJson.getPerson(BaseCircleInforEntity::class.java, data)
                if (entity!=null&&entity.result!=null){
                    setData(entity.result)
                }else{
                    netError("网络连接异常")
                }
            }
            -1->netError("网络连接异常")
            -2->netError("网络连接异常")
        }
    }

    // Example: 7 results give listsize 7, and since 7<10 load-more is marked finished. 10 results
    // leave load-more open. An empty or null result marks it finished and shows the no-data panel.
    private fun setData(result: List<InforEntity>?) {
        if (page==1){
            list.clear()
            adapter.clear()
        }
        if (result!=null&&result.size>0){
            list.addAll(result)
            listsize=result.size
            setVisibleNodata(false)
            // After the page-1 clear, `list` holds exactly this result, so the adapter receives
            // the same items.
            adapter.addAll(list)
        }else{
            refreslayout.setLoadmoreFinished(true)
            if (page==1){
                setVisibleNodata(true)
            }
        }
        if (listsize<10){
            refreslayout.setLoadmoreFinished(true)
        }
        adapter.notifyDataSetChanged()
    }
    private fun setVisibleNodata(isshow:Boolean){
        if (isshow){
            comment_nodata_linear.visibility=View.VISIBLE
        }else{
            comment_nodata_linear.visibility=View.GONE
        }
    }

    // On page 1 the results are wiped and the no-data panel is shown. Any later page only shows
    // the message as a toast.
    private fun netError(str:String){
        if (page==1){
            list.clear()
            adapter.clear()
            adapter.notifyDataSetChanged()
            setVisibleNodata(true)
        }else{
            ToastUtils.show(str)
        }
    }

    override fun addChildView(): Int {
        return R.layout.ui_search_information
    }
}
