/*
 * Shows a paged list of a group's members and opens a member's personal page on tap. onCreate
 * wires the header, the adapter and the refresh listener, then loads page 1. Refresh resets page
 * and load-more increments it before each getMemberList call. Success replaces or appends rows in
 * members and the adapter together and toggles load-more and the empty view, while failure undoes
 * the increment.
 */
package com.elrevio.coin.commonpart.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.MemberRecordListView
import com.elrevio.coin.circlev4.activity.Activity_Personal
import com.elrevio.coin.circlev4.adapter.GroupMemberAdapter
import com.elrevio.coin.circlev4.entity.CircleMemberEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class GroupMemberActivity : BaseActivity(), ICommonClickCallBack<CircleMemberEntity> {
    var adapter: GroupMemberAdapter? = null
    /**
     * One-based page number for the next request; the callbacks read it to decide between
     * replacing and appending rows.
     */
    var page: Int = 1
    var groupId: String = ""
    var isModify = false
    //列表
    var members: java.util.ArrayList<CircleMemberEntity> =
        java.util.ArrayList<CircleMemberEntity>()
    var memberListVie: MemberRecordListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView?>(R.id.comment_freament_back)!!.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.comment_freament_back)!!.setOnClickListener(this)
        findViewById<TextView?>(R.id.comment_freament_text)!!.text = "成员列表"
        // The group id arrives in the "title" intent extra.
        groupId = getIntent().getStringExtra("title")
        adapter = GroupMemberAdapter(this, R.layout.item_circle_member_m, members)
        adapter!!.setCallBack(this)
        findViewById<ListView?>(R.id.listview)!!.setAdapter(adapter)
        memberListVie = MemberRecordListView()
        findViewById<SmartRefreshLayout?>(R.id.refreslayout)!!.setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears any earlier no-more-data state so load-more works again after the list is
                // reloaded from page 1.
                findViewById<SmartRefreshLayout?>(R.id.refreslayout)!!.resetNoMoreData()
                page = 1
                getMemberList(false)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Advanced before the request; returnFail steps it back if the request fails.
                page++
                getMemberList(false)
            }
        })
        getMemberList(false)
    }

    public override fun init() {
    }

    override fun addChildView(): Int {
        return R.layout.activity_group_member
    }

    /**
     * Stops both indicators because the same callbacks serve both refresh and load-more requests.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout?>(R.id.refreslayout)?.finishLoadmore()
        findViewById<SmartRefreshLayout?>(R.id.refreslayout)?.finishRefresh()
    }

    /**
     * Only taps on the lmember view open Activity_Personal, passing the member's uid.
     */
    override fun click(v: View?, item: CircleMemberEntity?, position: Int) {
        if (v!!.id == R.id.lmember) {
            var intent = Intent(this, Activity_Personal::class.java)
            intent.putExtra("uid", item!!.uid)
            startActivity(intent)
        }
    }

    fun getMemberList(isShow: Boolean) {
        // Requests ten members per page; isShow is passed through unchanged.
        memberListVie!!.getMemberRecordList(
            this,
            groupId!!,
            page!!,
            10,
            object : ReturnDataListener<List<CircleMemberEntity>> {
                override fun returnSuccess(t: List<CircleMemberEntity>?) {
                    finishRefresh()
                    findViewById<RelativeLayout?>(R.id.comment_loadingview)!!.visibility = View.GONE
                    // Page 1 means a fresh load, so old rows are dropped before the new ones are
                    // added.
                    if (page == 1) {
                        members.clear()
                        adapter?.clear()
                    }
                    // A full page suggests more data: 10 rows keep load-more on, while 7 rows mark
                    // the last page and turn it off.
                    findViewById<SmartRefreshLayout?>(R.id.refreslayout)!!.setEnableLoadmore(t!!.size >= 10)
                    // members and the adapter receive the same rows so they stay in step.
                    members.addAll(t!!)
                    if (adapter != null) {
                        adapter!!.addAll(t)
                    }
                    // The empty view depends on the whole list, not this page, so an empty later
                    // page leaves earlier rows visible.
                    if (members.size == 0) {
                        findViewById<LinearLayout?>(R.id.comment_nodata_linear)!!.visibility =
                            View.VISIBLE
                    } else {
                        findViewById<LinearLayout?>(R.id.comment_nodata_linear)!!.visibility =
                            View.GONE
                    }
                }

                override fun returnFail(msg: String?) {
                    finishRefresh()
                    findViewById<RelativeLayout?>(R.id.comment_loadingview)!!.visibility = View.GONE
                    // Undoes the earlier increment so the next load-more asks for the same page
                    // again; a failed page 3 sets page to 2, and the next load-more requests 3.
                    if (page != 1) {
                        page--
                    }
                }
            },
            isShow
        )
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
        }
    }

}
