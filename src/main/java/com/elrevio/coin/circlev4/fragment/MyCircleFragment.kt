/*
 * Shows a paged list of the circles the current user has joined, fetched from the server ten at a
 * time. Pull-to-refresh, load-more, and the sticky logout and purchase events all lead to
 * getUsersCircle. Results come back as a Message to onMessage, which passes them through
 * JsonPerson into setData. setData merges them into myEntityList and pushes that list to the
 * adapter. The page field is shared state: refresh and the events reset it to 1, load-more raises
 * it before the request, and a failed request steps it back.
 */
package com.elrevio.coin.circlev4.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseCircleListEntity
import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.book.Event.LogoutCircleEvent
import com.elrevio.coin.book.Event.PurchaseEvent
import com.elrevio.coin.circlev4.View.GoAllCircleEvent
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView
import com.elrevio.coin.widget.shadow.ShadowDrawable
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCircleFragment : BaseFragment() {

    /**
     * Backing list for the adapter: it is given to the adapter when the adapter is built and
     * passed again to replaceAll. It is cleared only when a page-1 result arrives, so later pages
     * append to it.
     */
    private val myEntityList = ArrayList<CircleEntity>()
    /**
     * One-based page number sent with each request; the rollback in JsonPerson never takes it
     * below 1.
     */
    var page: Int = 1
    internal var commonAdapter: CommonAdapter<CircleEntity>? = null

    override fun onMessage(msg: Message?) {
        when (msg?.what) {
            // refresh
            -17 -> {
                page = 1
                getUsersCircle()
            }
            // load more
            -18 -> {
                // Page is bumped before the request; JsonPerson steps it back if that request
                // fails.
                page += 1
                getUsersCircle()
            }
            // request result
            returnDatas -> {
                // If the fragment's view is already gone, the result is dropped here, so page is
                // not rolled back and the list is not updated.
                val loadinlayout = (view ?: return).findViewById<RelativeLayout>(R.id.comment_loadingview)
                loadinlayout.visibility = View.GONE
                JsonPerson(msg!!)
            }
        }
    }


    /**
     * Because the subscription is sticky, a logout event posted before this fragment registers in
     * onCreateView is still delivered at registration, which reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: LogoutCircleEvent) {
        page = 1
        getUsersCircle()
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: PurchaseEvent) {
        page = 1
        getUsersCircle()
    }


    /**
     * Two levels of failure are checked: arg2 non-zero means the request itself failed, and a body
     * code other than 0 means the server refused it. Either one steps page back, so a failed
     * load-more from 2 to 3 returns page to 2 and the next load-more asks for 3 again. Only a
     * refused body also marks the list as having no more data.
     */
    fun JsonPerson(msg: Message) {

        val str = msg.obj as String
        val code = msg.arg2
        if (code == 0) {
            val list = ParseJson.getPerson(BaseCircleListEntity::class.java, str)
            if (list != null && list.code == 0) {
                val userListResult = list.result
                setData(userListResult.result)
            } else {
                if (page > 1) page -= 1
                view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
                setVisable()
            }
        } else {
            if (page > 1) page -= 1
            setVisable()
        }
    }


    /**
     * Page 1 replaces the list and later pages append to it. With a page size of 10, a batch of 7
     * turns load-more off, while a batch of exactly 10 leaves it on, so the next batch (possibly
     * empty) decides. A null batch marks no more data instead.
     */
    fun setData(detailEntity: List<CircleEntity>?) {

        if (page == 1) {
            myEntityList.clear()
        }
        if (detailEntity != null) {
            val size = detailEntity.size
            val smartrefreslayout = view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)
            smartrefreslayout.setEnableLoadmore(if (size < 10) {
                false
            } else {
                true
            })

            myEntityList.addAll(detailEntity)
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
        }
        setVisable()
        commonAdapter?.replaceAll(myEntityList)
    }

    fun setVisable() {

        // The empty panel is shown only when the first page came back with nothing; a later page
        // that adds nothing keeps the list visible.
        if (page == 1 && myEntityList.size == 0) {
            val noDataIv = view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear)
            noDataIv.visibility = View.VISIBLE
            view!!.findViewById<ListView>(R.id.listview).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            view!!.findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.comment_nodata_button -> EventBus.getDefault().post(GoAllCircleEvent())
        }
    }

    /**
     * The isRegistered check keeps a recreated view from registering twice, since unregistering
     * happens only in onDestroy, not when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_my_circle, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built here rather than in onCreateView because it needs both the activity and the
        // inflated view.
        commonAdapter = object : CommonAdapter<CircleEntity>(activity!!, R.layout.my_more_add_circle, myEntityList) {
            override fun onUpdate(helper: BaseAdapterHelper, item: CircleEntity, position: Int) {


                ShadowDrawable.setShadowDrawable(helper!!.getView(R.id.cv), ResourceUtils.getColorById(R.color.transparent),
                        ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0)


                helper!!.setText(com.hyphenate.easeui.R.id.circle_name, Utils.returnStr(item!!.circleName))
                if (TextUtils.isEmpty(item!!.profession)) {
                    helper!!.setText(R.id.tv_username, Utils.returnStr(item!!.username))

                } else {
                    helper!!.setText(R.id.tv_username, Utils.returnStr(item!!.username) + "-" + Utils.returnStr(item!!.profession))

                }
                if (item!!.isVip) {
                    helper!!.setVisible(R.id.rl_lable, View.VISIBLE)

                } else {
                    helper!!.setVisible(R.id.rl_lable, View.GONE)
                }
                helper!!.setText(R.id.tv_lable, item!!.circleLable)
                helper!!.setText(R.id.circle_summmary_tv, Utils.returnStr(item!!.circleIntroduction))
                helper!!.setText(R.id.tv_update_time, "更新时间：" + item!!.updateTime)
                // Falls back to the grey default image while the user's logo loads or when it is
                // missing.
                helper!!.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_circlelogo, item.getUserLogo())

            }
        }
        view!!.findViewById<ListView>(R.id.listview).adapter = commonAdapter as ListAdapter

        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(true)
        // Both handlers finish the refresh or load-more animation right after posting the message,
        // so the spinner stops before the request completes. Refresh also clears the no-more-data
        // state left by an earlier short page.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-18)
                view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshlayout.resetNoMoreData()
                mHolder.sendEmptyMessage(-17)
                view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
            }
        })
        view!!.findViewById<ListView>(R.id.listview).setOnItemClickListener { parent, view, position, id ->
            val intent = Intent()
            intent.setClass(activity, Activity_CircleDetail::class.java)
            // The position indexes myEntityList directly, which matches only while the list view
            // has no header rows.
            intent.putExtra("id", myEntityList.get(position).id)
            startActivity(intent)
        }
        // First load: a refresh message that resets page to 1 and requests the first page.
        mHolder.sendEmptyMessage(-17)
        view!!.findViewById<ImageView>(R.id.comment_nodata_title).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.comment_nodata_textview).text = "您还暂未加入圈子，去选择圈子加入吧"
        view!!.findViewById<RoundTextView>(R.id.comment_nodata_button).setOnClickListener(this)


    }

    /**
     * Asks the server for one page of the user's circles; onMessage handles the result. The page
     * size of 10 must stay in step with the threshold of 10 in setData, or load-more would switch
     * off early or stay on too long.
     */
    fun getUsersCircle() {
        val param = HashMap<String, String>()
        param.put("uid", "" + BaseActivity.uid.toString())
        // circleType is fixed at 1 for every request from this fragment.
        param.put("circleType", 1.toString())
        param.put(FieldUtils.PAGE_CONTANS, page.toString())
        param.put(FieldUtils.PAGESIZE_CONTANS, 10.toString())

        sendRequest("circle/selectMyCircle_v1_0", param, 1, false)
    }

}
