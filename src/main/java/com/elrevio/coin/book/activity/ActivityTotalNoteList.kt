/*
 * Pages through the user's notes from mindMain/noteByEveryBook into a ListView backed by
 * TotalNoteAdapter. SmartRefreshLayout gestures post refersh or loads to the BaseActivity handler.
 * onMessage then sets page and calls requestNotes, and getData parses status 0 replies for request
 * code 1 into bindNotes. page is the state shared between these steps. It decides whether
 * bindNotes replaces or appends and whether the empty view may appear.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.book.adapter.TotalNoteAdapter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.thoughtmeeting.entivity.BaseDetailsListDataEntity
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class ActivityTotalNoteList : BaseActivity() {
    /**
     * The adapter holds this same list. bindNotes changes it in place and then notifies, so it is
     * never reassigned.
     */
    private val noteList = ArrayList<MindDetailEntity>()
    private var adapter: TotalNoteAdapter? = null
    private var page = 1

    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_total_note_list
    }

    /**
     * This runs one second after the gesture, since both listener methods post with a 1000 ms
     * delay. Refresh sets page to 1, and load-more adds one.
     */
    override fun onMessage(msg: Message) {
        val layout = findViewById<RelativeLayout>(R.id.comment_loadingview)
        layout.visibility = View.GONE
        when (msg.what) {
            refersh -> {
                page = 1
                requestNotes(false)
            }
            loads -> {
                page += 1
                requestNotes(false)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).setText("笔记")
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessageDelayed(loads, 1000)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessageDelayed(refersh, 1000)
            }
        })
        adapter = TotalNoteAdapter(this, noteList, R.layout.item_total_note_list)
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = adapter
        // Only this first load passes true and shows the loading view; requests from onMessage
        // pass false.
        requestNotes(true)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
        }
    }

    /**
     * page is sent as onMessage left it. After an empty page the counter is not rolled back,
     * so the next load asks for the page after that one.
     */
    fun requestNotes(showLoading: Boolean) {
        val map = HashMap<String, String>()
        map.put("uid", uid.toString())
        map.put("page", page.toString())
        sendRequest("mindMain/noteByEveryBook", map, 1, showLoading)
    }

    override fun getData(data: String?, status: Int, requestCode: Int) {
        super.getData(data, status, requestCode)
        val layout = findViewById<RelativeLayout>(R.id.comment_loadingview)
        layout.visibility = View.GONE
        // Any status other than 0 only stops the refresh and load-more indicators, leaving
        // noteList and page untouched.
        when (status) {
            0 -> {
                if (requestCode == 1) {
                    val entity = ParseJson.getPerson(BaseDetailsListDataEntity::class.java, data)
                    bindNotes(entity.result)
                }

            }
            else -> finishRefresh()
        }
    }

    private fun bindNotes(result: List<MindDetailEntity>?) {
        finishRefresh()
        // With results, page 1 replaces the list and later pages append. For example, page 3 with
        // 4 items appends them and, being under ten, turns load-more off.
        if (result != null && result.size > 0) {
            if (page == 1) {
                noteList.clear()
            }
            noteList.addAll(result)
            if (result.size < 10) {
                findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(false)
            }
            findViewById<LinearLayout>(R.id.comment_nodata_linear)?.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        } else {
            // Null or empty results turn load-more off. The empty view appears only for page 1, so
            // existing rows stay on screen after an empty later page.
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            showEmptyView()

        }
    }

    /**
     * Called on every reply, success or not, so neither the header nor the footer spinner is left
     * running.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    fun showEmptyView() {
        if (page == 1) {
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        }
    }
}
