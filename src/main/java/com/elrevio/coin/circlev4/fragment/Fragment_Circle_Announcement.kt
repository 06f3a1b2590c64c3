/*
 * Shows one circle's announcements in a paged list with pull-to-refresh and load-more, and lets a
 * group manager create, open and delete them. Refresh and load-more post message 0 or 1 to
 * mHolder. onMessage then resets or advances page and calls setCatetoryByBook, whose reply comes
 * back through onMessage under returnDatas. setData replaces the list on page 1 and appends to it
 * on later pages. Opening or creating an announcement starts Activity_CircularRelease, and any
 * RESULT_OK return reloads from page 1.
 */
package com.elrevio.coin.circlev4.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.CommentEntity
import com.elrevio.coin.circlev4.activity.Activity_CircularRelease
import com.elrevio.coin.circlev4.adapter.CircularBulletinAdapter
import com.elrevio.coin.circlev4.entity.BaseCircluarBulletinEntity
import com.elrevio.coin.circlev4.entity.CircluarBulletinEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack
import com.elrevio.coin.commonpart.interf.ICommonDeleteCallBack
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.ArrayList

/**
 * Function: circlev4 圈子公告
 */

class Fragment_Circle_Announcement : BaseFragment(), ICommonClickCallBack<CircluarBulletinEntity>, ICommonDeleteCallBack<CircluarBulletinEntity> {
    //是否是编辑
    var isEdit = false
    /**
     * This one list instance is handed to the adapter and changed in place before
     * notifyDataSetChanged, so it must not be reassigned.
     */
    val circluars = ArrayList<CircluarBulletinEntity>()
    var adapter: CircularBulletinAdapter? = null
    /**
     * Starts at 1. Message 0 resets it to 1 and message 1 increments it before each request.
     */
    var page = 1
    //圈子id
    var cid = 0
    //是否是主线人
    var isMainGroup = false
    /*删除点击下标*/
    private var deletePos = 0

    /**
     * Holds how many items are checked. It is recomputed by total() and read by the delete button.
     */
    var count = 0
    /**
     * True only when at least one item exists and all are checked, for example 3 checked out of 3.
     */
    var isCheckAll = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_circular_bulletin, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        //创建
        requireView().findViewById<RoundTextView>(R.id.new_build).setOnClickListener(this)
    }

    /**
     * Stores the id and the manager flag under the "id" and "isMainGroup" keys that init reads
     * back.
     */
    fun newInstance(id: Int, isManager: Boolean): Fragment_Circle_Announcement {
        val fragment = Fragment_Circle_Announcement()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putBoolean("isMainGroup", isManager)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Requires arguments to be set, since the !! throws otherwise, and requires the view to exist;
     * onViewCreated calls it. The create button is hidden first and shown only for the main group.
     */
    fun init() {
        val arguments = arguments
        uid = PreferencesUtil.getInt("user_id", 0)
        cid = arguments!!.getInt("id", 0)
        isMainGroup = arguments.getBoolean("isMainGroup", false)
        requireView().findViewById<RoundTextView>(R.id.new_build).visibility = View.GONE
        if (isMainGroup) {
            requireView().findViewById<RoundTextView>(R.id.new_build).visibility = View.VISIBLE
        }
        // The loading view stays visible until the first onMessage hides it.
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.VISIBLE
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.obtainMessage(1).sendToTarget()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears the layout's no-more-data state so that load-more can fire again after a
                // full reload.
                refreshlayout.resetNoMoreData()
                mHolder.obtainMessage(0).sendToTarget()
            }
        })
        // The fragment is passed as both the click callback and the delete callback.
        adapter = CircularBulletinAdapter(activity, circluars, this, this)

        // The adapter's isEdit follows isMainGroup, while the fragment's own isEdit, which click()
        // checks, starts false.
        adapter!!.isEdit = isMainGroup
        requireView().findViewById<MyRecycleView>(R.id.listview).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<MyRecycleView>(R.id.listview).adapter = adapter
        setCatetoryByBook()
    }

    override fun onMessage(msg: Message?) {
        // The network dialog is dismissed and the loading view hidden for every message, whatever
        // its kind.
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog()
        }
        requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
        when (msg!!.what) {
            0 -> {
                page = 1
                setCatetoryByBook()
            }
            1 -> {
                // The page number is advanced before the request, and setCatetoryByBook sends it
                // with cid, so each load-more asks for the next page.
                page++
                setCatetoryByBook()
            }
            // arg1 tells the replies apart: 1 for the list request and 2 for a delete, matching
            // the number passed to sendRequest.
            returnDatas -> if (msg.arg1 == 1) {
                val str = msg.obj as String
                val detail = ParseJson.getPerson(BaseCircluarBulletinEntity::class.java, str)
                if (detail != null && detail.code == 0) {
                    setData(detail.result)
                } else {
                    // A parse failure or a nonzero code only shows the empty-state layout and
                    // keeps the current items.
                    requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
                }
            } else if (msg.arg1 == 2) {
                val str = msg.obj as String
                val detail = ParseJson.getPerson(CommentEntity::class.java, str)
                if (detail != null && detail.code == 0) {
                    ToastUtils.show("删除成功")
                    deleteSuccess()
                } else {
                    ToastUtils.show("删除失败")
                }
            }
            else -> {
            }
        }
    }

    /**
     * On page 1 the empty state is updated and old items are cleared before the new ones are
     * appended.
     */
    private fun setData(result: List<CircluarBulletinEntity>) {
        if (page == 1) {
            setVisible(result.size)
            circluars.clear()
        }
        // Auto load-more stays on only when the page returned 10 or more items; a page of 7 turns
        // it off.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableAutoLoadmore(result.size >= 10)
        circluars.addAll(result)
        adapter!!.notifyDataSetChanged()
        stopPull()
    }

    private fun setVisible(size: Int) {
        if (size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.comment_nodata_imageview).setImageResource(R.mipmap.bottom_pattern_bg)
            requireView().findViewById<TextView>(R.id.comment_nodata_textview).text = "暂无公告"
        } else {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
        }
    }

    private fun setCatetoryByBook() {
        // Sends the circle id and the current page. The reply returns with arg1 1.
        sendRequest("circle/selectCircleNotic_v1_0", MapUtils.CircleNotic(cid, page), 1, false)
    }

    private fun stopPull() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.topbar_finish_img -> activity!!.finish()
            // Relies on count being nonzero so that the builder is non-empty before its trailing
            // comma is cut. Checked ids 5 and 9 at positions 0 and 2 are walked from the end as
            // "9,5," and sent as "9,5".
            R.id.delete -> {
                if (count == 0) {
                    ToastUtils.show("请选择要删除的公告")
                } else {
                    val builder = StringBuffer()
                    for (i in circluars.size - 1 downTo 0) {
                        if (circluars[i].isCheck) {
                            builder.append(circluars[i].id.toString() + ",")
                        }
                    }
                    sendRequest("circle/dealCircleNotic_v1_0", MapUtils.EditCircleNoti(uid, 0, null, null, builder.substring(0, builder.length - 1)), 2, true)
                }

            }
            R.id.new_build -> {
                // cid goes in the position argument, which nextPag puts as an int "pos" for
                // NEW_ADD.
                nextPag(NEW_ADD, cid)
            }
            else -> {
            }
        }
    }

    private fun deleteSuccess() {
        deleteChooseItem()
    }

    /**
     * Sets every flag to the same value, then recomputes count and isCheckAll through total().
     */
    private fun checkAllItem(checkAll: Boolean) {
        for (bean in circluars) {
            bean.isCheck = checkAll
        }
        adapter!!.notifyDataSetChanged()
        total()
    }

    /**
     * 删除操作
     */
    private fun deleteChooseItem() {
        // Any exception from removeAt is ignored, so an out-of-range deletePos leaves the list
        // unchanged.
        try {
            circluars.removeAt(deletePos)
        } catch (e: Exception) {
        }
        // When the last item is gone, the create button returns, edit mode ends in both the
        // fragment and the adapter, and the "暂无公告" empty state shows.
        if (circluars.size == 0) {
            requireView().findViewById<RoundTextView>(R.id.new_build).visibility = View.VISIBLE
            isEdit = false
            adapter!!.isEdit = isEdit
            setVisible(0)
        }
        adapter!!.notifyDataSetChanged()
    }

    private fun total() {
        count = 0
        for (bean in circluars) {
            if (bean.isCheck) count++
        }
        isCheckAll = count > 0 && count >= circluars.size
    }

    /**
     * In edit mode a tap toggles the item's check and recounts. Otherwise it opens CHECK for the
     * main group and DETAIL for members, with the row position.
     */
    override fun click(v: View, item: CircluarBulletinEntity, position: Int) {
        if (isEdit) {
            item.isCheck = !item.isCheck
            adapter!!.notifyDataSetChanged()
            total()
        } else if (isMainGroup) {
            //查看我的公告
            nextPag(CHECK, position)
        } else {
            //查看成员公告
            nextPag(DETAIL, position)
        }
    }

    /**
     * state is both the "state" extra and the request code. For NEW_ADD, "pos" holds the int
     * passed in. For the other states it holds the entity at that index, so position must be
     * within circluars.
     */
    private fun nextPag(state: Int, position: Int) {
        val intent = Intent(activity, Activity_CircularRelease::class.java)
        intent.putExtra("state", state)
        //type是新建或者查看详情
        //cid：圈子的id
        if (state == NEW_ADD) {
            //新建公告
            intent.putExtra("pos", position)
        } else {
            //查看公告
            intent.putExtra("pos", circluars[position])
        }
        intent.putExtra("cid", cid)
        startActivityForResult(intent, state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked and requestCode is ignored, so a RESULT_OK from any launched
        // screen refreshes from page 1.
        when (resultCode) {
            Activity.RESULT_OK -> mHolder.obtainMessage(0).sendToTarget()
            else -> {
            }
        }
    }

    /**
     * 删除
     */

    override fun delete(v: View?, item: CircluarBulletinEntity?, position: Int) {
        // Remembered so that deleteChooseItem can drop this row once the arg1 2 reply reports code
        // 0.
        deletePos = position
        // Sends a single id as the id string, the same field the bulk delete fills with
        // comma-joined ids.
        sendRequest("circle/dealCircleNotic_v1_0", MapUtils.EditCircleNoti(uid, 0, null, null, item!!.id.toString()), 2, true)
    }

    /**
     * Navigates like click() but ignores edit mode, so it always opens CHECK or DETAIL.
     */
    override fun clickItem(v: View?, item: CircluarBulletinEntity?, position: Int) {
        if (isMainGroup) {
            //查看我的公告
            nextPag(CHECK, position)
        } else {
            //查看成员公告
            nextPag(DETAIL, position)
        }
    }

    /**
     * These values are used both as the intent's "state" extra and as the request codes passed to
     * startActivityForResult.
     */
    companion object {
        private const val DETAIL = 0

        /* 新建*/
        private const val NEW_ADD = 1

        /* 编辑*/
        private const val CHECK = 2
    }
}
