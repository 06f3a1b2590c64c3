/*
 * Sets up a note list screen with a back button, a list adapter and pull-to-refresh and load-more
 * gestures. Each gesture posts a message to the handler after a one-second delay. onMessage then
 * hides the loading overlay and sets the page: refresh resets it to 1 and load-more raises it by
 * one. The result is handed to requestData, while getData passes responses to the base class.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.elrevio.coin.R
import com.elrevio.coin.book.adapter.NoteDetailListAdapter
import com.elrevio.coin.book.entity.NoteVoEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.ArrayList

class ActivityNoteList : BaseActivity() {

    var noteListAdapter: NoteDetailListAdapter? = null
    /**
     * One-based page number shared between onMessage and requestData.
     */
    var page = 1

    override fun addChildView(): Int {
        return R.layout.activity_note_detail_list
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE

        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The 1000 ms delay holds the refresh indicator for a second before the handler
                // runs.
                handler.sendEmptyMessageDelayed(refersh, 1000)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessageDelayed(loads, 1000)
            }
        })

        noteListAdapter = NoteDetailListAdapter(this, ArrayList<NoteVoEntity>(), R.layout.item_note_list)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                this.finish()
            }
        }
    }

    override fun onMessage(msg: Message) {
        // Every handled message hides the loading overlay, whether it came from a refresh or a
        // load-more gesture.
        findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        when (msg.what) {
            // The page changes before requestData runs, so the request always sees the updated
            // value.
            refersh -> {
                page = 1
                requestData()
            }
            loads -> {
                page++
                requestData()
            }
        }
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
    }

    fun requestData() {
    }

}
