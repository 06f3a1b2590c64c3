/*
 * Lists the notes for the type id taken from the intent extra typeid, page by page. onCreate
 * registers with EventBus, wires SmartRefreshLayout so pull-to-refresh and load-more post delayed
 * messages, and makes the first request. onMessage then sets page and calls requestNotes, and
 * getData hands parsed results to bindNotes, which replaces or appends to noteList. page is shared
 * state: bindNotes and showEmptyView read it to decide clearing and the empty view, so it must be
 * set before each request.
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
import com.elrevio.coin.book.Event.UpdateEditEvent
import com.elrevio.coin.book.adapter.NoteDetailListAdapter
import com.elrevio.coin.book.entity.BaseNoteEntity
import com.elrevio.coin.book.entity.NoteVoEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one type's notes page by page, and keeps the list in step with UpdateEditEvent posts.
 */
class ActivityPreNoteDetail : BaseActivity() {

    override fun init() {

    }

    private val noteList = ArrayList<NoteVoEntity>()
    private var adapter: NoteDetailListAdapter? = null
    /**
     * Page numbers start at 1; page 1 is the value that makes bindNotes clear the list and lets
     * showEmptyView show the empty state.
     */
    private var page = 1
    /**
     * Overwritten in onCreate from the typeid extra, which falls back to 0 when absent.
     */
    private var typeId = 1
    override fun addChildView(): Int {
        return R.layout.activity_pre_note_detail
    }

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        val layout = findViewById<RelativeLayout>(R.id.comment_loadingview)
        layout.visibility = View.GONE
        // Both messages arrive one second after the gesture. Refresh resets to page 1, and
        // load-more moves to the next page, e.g. page 2 becomes 3.
        when (msg?.what) {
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
        // The check avoids registering twice. Because onEvent is sticky, a sticky UpdateEditEvent
        // posted earlier is delivered right after register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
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

        typeId = intent.getIntExtra("typeid", 0)
        adapter = NoteDetailListAdapter(this, noteList, R.layout.item_note_list)
        val listView = findViewById<ListView>(R.id.listview)
        listView.adapter = adapter
        // Only this first load shows the loading view; refresh and load-more requests from
        // onMessage pass false.
        requestNotes(true)

    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
        }
    }

    fun requestNotes(showLoading: Boolean) {
        val map = HashMap<String, String>()
        map.put("uid", uid.toString())
        map.put("mid", typeId.toString())
        map.put("page", page.toString())
        sendRequest("mindMain/bookNoteByMid", map, 1, showLoading)
    }

    override fun getData(data: String?, status: Int, requestCode: Int) {
        super.getData(data, status, requestCode)
        val layout = findViewById<RelativeLayout>(R.id.comment_loadingview)
        layout.visibility = View.GONE
        // On a non-zero status only the refresh and load-more indicators stop; noteList and page
        // stay as they were.
        when (status) {
            0 -> {
                if (requestCode == 1) {
                    val entity = ParseJson.getPerson(BaseNoteEntity::class.java, data)
                    bindNotes(entity.result)
                }

            }
            else -> finishRefresh()
        }
    }

    private fun bindNotes(result: List<NoteVoEntity>?) {
        finishRefresh()
        // A null or empty page ends load-more and shows the empty view only when it was page 1, so
        // an empty later page keeps the rows already shown.
        if (result != null && result.size > 0) {
            if (page == 1) {
                noteList.clear()
            }
            noteList.addAll(result)
            // A page of fewer than ten items is taken as the last: 7 results turn load-more off,
            // while exactly 10 leave it on.
            if (result.size < 10) {
                findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(false)
            }
            findViewById<LinearLayout>(R.id.comment_nodata_linear)?.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreslayout).setLoadmoreFinished(true)
            showEmptyView()

        }
    }

    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    fun showEmptyView() {
        if (page == 1) {
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(event: UpdateEditEvent) {
        LogUtils.i("UpdateEditEvent")
        // A delete removes the first note whose id matches and then breaks, so the loop never
        // reads past the shrunk list. Any other event reloads from page 1 with the loading view.
        if (event.isDelete!!) {
            val isize = noteList.size

            for (i in 0 until isize) {
                if (noteList[i].id == event.id) {

                    noteList.remove(noteList[i])
                    adapter?.notifyDataSetChanged()
                    if (noteList.size == 0) {
                        findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
                    }
                    break

                }
            }

        } else {
            page = 1
            requestNotes(true)
        }

    }

}
