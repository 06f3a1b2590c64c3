/*
 * Shows one circle's members in a paged list with pull-to-refresh and load-more, and runs member
 * actions picked from a popup menu. Every request goes through sendRequest with a type number, and
 * getData routes the reply by that type: type 1 fills the list, and types 2 to 4 update the
 * clicked member. The page counter, the members list and the last clicked member are shared
 * between the request code and the reply handlers. A click must set member before its operation
 * reply arrives, because operation() changes that object.
 */
package com.elrevio.coin.circlev4.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.book.Event.LogoutCircleEvent
import com.elrevio.coin.circlev4.View.LogoutCirclePresenter
import com.elrevio.coin.circlev4.adapter.CircleMemberAdapter
import com.elrevio.coin.circlev4.entity.BaseCircleMemberListEntity
import com.elrevio.coin.circlev4.entity.CircleMemberEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.TBWindownUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import java.util.Comparator

/**
 * A simple [Fragment] subclass.
 * Use the [FragmentCircleMember.newInstance] factory method to
 * create an instance of this fragment.
 */
class FragmentCircleMember : BaseFragment(), ICommonClickCallBack<CircleMemberEntity> {
    /**
     * Read from the "param1" argument and force-unwrapped in onActivityCreated, so the fragment
     * must be created with arguments, as newInstance does.
     */
    var isMainGroup: Boolean? = null
    var adapter: CircleMemberAdapter? = null
    val members = ArrayList<CircleMemberEntity>()
    /**
     * One-based page index: load-more raises it before the request, and getData lowers it again
     * when a later-page list request fails.
     */
    var page: Int = 1
    /**
     * Circle id; it stays 1 unless the "param2" argument overrides it.
     */
    var cid: Int = 1
    /**
     * When set, it receives result.obj from every successful list load.
     */
    var returnDataListener: ReturnDataListener<String>? = null
    /**
     * Set to true when a removal reply succeeds.
     */
    var isDelete: Boolean = false
    /**
     * The item from the last click; operation() changes this object, so it must be set before an
     * operation reply is handled.
     */
    var member: CircleMemberEntity? = null

    fun setOnGetNumberListener(returnDataListener: ReturnDataListener<String>) {
        this.returnDataListener = returnDataListener

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isMainGroup = it.getBoolean("param1")
            cid = it.getInt("param2")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_circle_member, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built here because the adapter needs activity!!, which is only present once the fragment
        // is attached.
        adapter = CircleMemberAdapter(
            activity!!, R.layout.item_circle_member_m,
            members
        )
        adapter!!.setCallBack(this)
        adapter!!.setVip(false)
        adapter!!.setPosition(1)
        adapter!!.setMainGroup(isMainGroup!!)

        var listview = requireView().findViewById<ListView>(R.id.listview)
        listview.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // finishLoadmore runs right after the request is sent, not when getData receives the
            // reply.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page++
                selectCircleMember(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears the no-more-data state that setList sets when a page returns fewer than
                // 10 items.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).resetNoMoreData()
                page = 1
                selectCircleMember(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
            }

        })
        selectCircleMember(false)
    }

    /**
     * Asks for 10 members per page; setList's check for fewer than 10 depends on this page size.
     */
    private fun selectCircleMember(isShow: Boolean) {
        var map = MapUtils.selectCircleMember(
            BaseActivity.uid,
            cid,
            3,
            page,
            10
        )
        // Type 1 sends the reply to setData through getData.
        sendRequest("circle/selectCircleInformalMember_v1_0", map, 1, isShow)
    }

    /**
     * Hides the loading view on every reply. A failed list request beyond page 1 lowers page
     * again, so the next load-more asks for the same page: page 3 fails, page becomes 2, and the
     * next load-more asks for 3 again.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        if (code == 0) {
            when (type) {
                1 -> {
                    setData(data!!)
                }
                2, 3, 4 -> {
                    operation(data!!, type)
                }
            }
        } else if (type == 1 && page > 1) {
            page--
        }
    }

    private fun operation(data: String, type: Int) {

        var bean = ParseJson.getPerson(BaseEntity::class.java, data)
        // Success needs both the transport code and the body code to be 0.
        if (bean != null && bean.code == 0) {
            ToastUtils.show("操作成功！")
            // Type 2 sets sort to 1 and manager to 0, then re-sorts so the member moves to its new
            // place. Type 3 flips the gag flag between 1 and 0. Any other type removes the member
            // from the list.
            if (type == 2) {
                member!!.sort = 1
                member!!.manager = 0
                sort(members)
            } else if (type == 3) {
                if (member!!.isGag() == 1) {
                    member!!.setGag(0)
                } else {
                    member!!.setGag(1)
                }
            } else {
                isDelete = true
                members.remove(member)
            }

            adapter!!.notifyDataSetChanged()
        }
    }

    private fun setData(data: String) {
        var bean = ParseJson.getPerson(BaseCircleMemberListEntity::class.java, data)
        if (bean != null && bean.result != null && bean.code == 0) {
            if (returnDataListener != null) {
                // obj is force-unwrapped, so a reply whose result has no obj throws here.
                returnDataListener!!.returnSuccess(bean.result!!.obj!!)
            }
            setList(bean.result!!.result)
        } else {
            // A failed or empty parse only updates the empty view; the list is left as it was.
            setVisible(members.size)
        }
    }

    private fun setList(result: List<CircleMemberEntity>?) {
        if (result != null) {
            // Fewer than 10 items marks the last page; for example, 7 items on page 2 stops
            // further load-more.
            if (result.size < 10) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
            }
            // Page 1 replaces the list and is sorted. Later pages are appended in the order the
            // server sent them.
            if (page == 1) {
                members.clear()
                adapter!!.clear()
                sort(result)
            }
            members.addAll(result)
            adapter!!.addAll(result)
            setVisible(members.size)
        } else {
            var layout = requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
            // A null result turns load-more off instead of showing the no-more-data state.
            layout.setEnableLoadmore(false)
        }
        setVisible(members.size)
    }

    private fun setVisible(size: Int) {
        // The empty view shows only when page 1 loaded nothing; an empty later page keeps the rows
        // already shown.
        if (page == 1 && size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }
    }

    // Higher sort values first
    private fun sort(members: List<CircleMemberEntity>) {
        // Gives a descending order, so a member with sort 1 comes before one with 0.
        // Collections.sort is stable, so members with equal sort values keep their order.
        Collections.sort(members, Comparator<CircleMemberEntity> { entity: CircleMemberEntity, t1: CircleMemberEntity ->
            if (entity.sort < t1.sort) {
                1
            } else if (entity.sort == t1.sort) {
                0
            } else {
                -1
            }
        })
    }

    override fun click(view: View, item: CircleMemberEntity, position: Int) {
        // Stored first so that operation() can update this member when the reply comes back.
        member = item
        when (view.id) {
            R.id.img2 -> {
                TBWindownUtils.getTBIntect().showGagReleaseWindown(view, true, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (v.id) {
                            R.id.menu_item1 -> {
                                // Operate type 2, with reply type 2, which promotes the member in
                                // operation().
                                circleMemberOperation(item.uid, 2, 2)
                            }
                            R.id.menu_item2 -> {
                                // A gagged member (isGag 1) is sent operate type 4, and any other
                                // member is sent 1. Both use reply type 3, which flips the local
                                // flag.
                                val operateType = if (item.isGag() == 1) 4 else 1
                                circleMemberOperation(item.uid, operateType, 3)
                            }
                            R.id.ll_remove_circle -> {
                                // Removal goes through the presenter rather than sendRequest. On
                                // success it reloads from page 1 with isShow true and posts
                                // LogoutCircleEvent to EventBus subscribers.
                                LogoutCirclePresenter().logoutCircle(activity, item.uid, cid, object : ReturnDataListener<String?> {
                                    override fun returnSuccess(entity: String?) {
                                        page = 1
                                        selectCircleMember(true)
                                        EventBus.getDefault().post(LogoutCircleEvent())
                                    }

                                    override fun returnFail(msg: String?) {
                                    }

                                }, true)
                            }
                        }
                        // Runs right after any menu choice, before a reply arrives; the real data
                        // change happens later in operation().
                        adapter!!.notifyDataSetChanged()
                    }
                }).setVisableById(item)
            }
            R.id.lInvitation -> {
                var intent = Intent(activity, Activity_InvitingGuests::class.java)
                // Passes the circle id.
                intent!!.putExtra("id", cid)
                // Request code 1001 must match the check in onActivityResult.
                startActivityForResult(intent, 1001)
            }
        }
    }


    /**
     * The uid is turned into a string by concatenation. type is passed back unchanged to getData
     * to choose how the reply is handled.
     */
    private fun circleMemberOperation(uid: Int, operateType: Int, type: Int) {
        val map = MapUtils.circleMemberOperation(cid, "" + uid, operateType)
        sendRequest("CircleMember/circleMemberOperation", map, type, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful invite reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            page = 1
            selectCircleMember(true)
        }
    }

    override fun onMessage(msg: Message?) {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param isMainGroup Parameter 1.
         * @return A new instance of fragment FragmentCircleMember.
         */
        fun newInstance(isMainGroup: Boolean, cid: Int) =
                FragmentCircleMember().apply {
                    // These keys must match the ones read in onCreate.
                    arguments = Bundle().apply {
                        putBoolean("param1", isMainGroup)
                        putInt("param2", cid)
                    }
                }
    }

}
