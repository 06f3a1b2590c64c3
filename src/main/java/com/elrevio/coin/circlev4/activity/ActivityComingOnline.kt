/*
 * Hub screen whose three text buttons switch between FragmentCircleShop and MyCircleFragment,
 * which share circle_container, plus a scrollable category tab row that is visible only in the
 * all-circles view. On init it requests the category list. getData puts two fixed tabs, 最新 and 最热,
 * before the returned categories and builds the tabs, and each tab selection passes a sort value
 * or a category id to circleShop. clickType records the active button, and setTabState recolors
 * the buttons and toggles the fragments from it. The activity registers on EventBus in onCreate,
 * so a GoAllCircleEvent forces the all-circles view, and it unregisters in onDestroy.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.design.widget.TabLayout.Tab
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseHYEntity
import com.elrevio.coin.better.entity.HYEntity
import com.elrevio.coin.circlev4.View.GoAllCircleEvent
import com.elrevio.coin.circlev4.fragment.FragmentCircleShop
import com.elrevio.coin.circlev4.fragment.MyCircleFragment
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IndustryPopHelp
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil

import kotlinx.android.synthetic.main.activity_coming_online.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityComingOnline : BaseActivity(), IndustryPopHelp.MyIndustryCallBack {
    var myCircleFragment: MyCircleFragment? = null
    var circleShop: FragmentCircleShop? = null
    /**
     * Passed as the second argument of setCateGoryId for the two fixed tabs; nothing in this class
     * reassigns it.
     */
    var type = 1
    /**
     * Values 1, 2 and 3 stand for all_circle, pre_enter_shop and add_circle in onClick and
     * setTabState.
     */
    var clickType = 1 //默认“全部圈子”
    /**
     * Only type 2 callbacks act: selecting the tab at postion fires onTabSelected, which reloads
     * circleShop for that tab.
     */
    override fun industryCallBack(industryName: String?, industryId: Int, type: Int, postion: Int) {
        if (type == 2) {
            mTabLayout.getTabAt(postion)!!.select()
        }
    }

    override fun init() {
        all_circle.setOnClickListener(this)
        pre_enter_shop.setOnClickListener(this)
        add_circle.setOnClickListener(this)
        comment_freament_end.setOnClickListener(this)
        comment_freament_back.setOnClickListener(this)
        all_circle.setOnClickListener(this)
        add_circle.setOnClickListener(this)
        tvmore.setOnClickListener(this)
        getIndutry()
        circleShop = FragmentCircleShop()
        myCircleFragment = MyCircleFragment()
        // Both fragments are added to one container once, with MyCircleFragment hidden, so
        // setTabState only hides and shows them and never replaces them.
        supportFragmentManager.beginTransaction().add(R.id.circle_container, circleShop).add(R.id.circle_container, myCircleFragment).hide(myCircleFragment).show(circleShop).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    var tab1: Tab? = null
    /**
     * Holds the two fixed entries followed by the server categories; tab positions index straight
     * into this list.
     */
    var datalist: MutableList<HYEntity> = ArrayList()
    fun getIndutry() {
        sendRequest("circle/circleCategoryList_v1_0", HashMap<String, String>(), 2, false)
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        // The callback code and the parsed entity.code must both be 0 and the result non-empty
        // before any tab is built; otherwise the tab row stays empty.
        if (code == 0) {
            val entity = ParseJson.getPerson(BaseHYEntity::class.java, data)
            if (entity != null && entity.code == 0) {
                if (entity.result != null && entity.result.size > 0) {
                    // The fixed entries go first, so positions 0 and 1 are 最新 and 最热 and server
                    // categories start at position 2, the boundary used by getTabView and
                    // onTabSelected.
                    val newestCategory = HYEntity()
                    newestCategory.name = "最新"
                    datalist.add(newestCategory)
                    val hottestCategory = HYEntity()
                    hottestCategory.name = "最热"
                    datalist.add(hottestCategory)
                    datalist.addAll(entity.result)
                    // initTab selects tab 0, whose listener loads the newest circles (sort "2").
                    initTab()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initTab() {
        if (mTabLayout == null) {
            return
        }
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        for (i in datalist.indices) {
            if (i == 0) {
                // TabLayout auto-selects a tab added to an empty row, so tab 0 is added
                // unselected; the select() after the listener is attached then fires
                // onTabSelected.
                tab1 = mTabLayout.newTab().setCustomView(getTabView(i))
                mTabLayout.addTab(tab1!!, false)
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(i)))
            }
        }
        //监听选项卡切换
        mTabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Position 0 sends sort "2" and position 1 sends "1", both with type; from
                // position 2 it sends an empty string and the category id, e.g. the third tab
                // passes ("", datalist[2].id).
                val postion = tab.position
                if (postion == 0) {
                    if (circleShop != null) {
                        circleShop!!.setCateGoryId(2.toString(), type)
                    }
                } else if (postion == 1) {
                    if (circleShop != null) {
                        circleShop!!.setCateGoryId(1.toString(), type)
                    }
                } else {
                    if (circleShop != null) {
                        circleShop!!.setCateGoryId("", datalist[postion].id)
                    }
                }
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: Tab) {}
        })
        val tablayout = mTabLayout.getTabAt(0)
        tablayout!!.select()
    }

    /**
     * The selected title is 17dp and the others 14dp; dip2px converts these to pixels, and
     * COMPLEX_UNIT_PX stops setTextSize from scaling them again.
     */
    fun updateTabView(tab: Tab, isSelect: Boolean) {
        val view = tab.customView
        val title1 = view!!.findViewById<TextView>(R.id.title1)
        if (isSelect) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.getInstance(this).dip2px(17f).toFloat())
        } else {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.getInstance(this).dip2px(14f).toFloat())
        }
    }

    /**
     * The label is the name, with circleNum appended for server categories only when it is above
     * 0, e.g. a name 股票 with circleNum 12 gives 股票12.
     */
    private fun getTabView(position: Int): View {
        val tView = LayoutInflater.from(this).inflate(R.layout.circledetail_tab_bold_1, null)
        val title1 = tView.findViewById<BGABadgeTextView>(R.id.title1)
        title1.setText(datalist[position].name.toString()+""+(if (position>=2&&datalist[position].circleNum>0) datalist[position].circleNum.toString() else ""))
        return tView
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back -> finish()
            R.id.comment_freament_end -> IntentUtils.getIntent(this@ActivityComingOnline, ActivityHomeSearchCircle::class.java)
            R.id.all_circle -> {
                clickType = 1
                setTabState()
            }
            R.id.pre_enter_shop -> {
                clickType = 2
                setTabState()
            }
            R.id.add_circle -> {
                clickType = 3
                setTabState()
            }
        }
    }

    fun setTabState() {
        // The active button turns color_000000 and the other two color_b1b1b1.
        all_circle.setTextColor(if (clickType == 1) ResourceUtils.getColorById(R.color.color_000000) else ResourceUtils.getColorById(R.color.color_b1b1b1))
        pre_enter_shop.setTextColor(if (clickType == 2) ResourceUtils.getColorById(R.color.color_000000) else ResourceUtils.getColorById(R.color.color_b1b1b1))
        add_circle.setTextColor(if (clickType == 3) ResourceUtils.getColorById(R.color.color_000000) else ResourceUtils.getColorById(R.color.color_b1b1b1))
        title_tab.visibility = if (clickType == 1) View.VISIBLE else View.GONE
        when (clickType) {
            1 -> supportFragmentManager.beginTransaction().hide(myCircleFragment).show(circleShop).commit()
            // For pre_enter_shop both fragments are hidden, leaving circle_container empty.
            2 -> supportFragmentManager.beginTransaction().hide(circleShop).hide(myCircleFragment).commit()
            3 -> supportFragmentManager.beginTransaction().hide(circleShop).show(myCircleFragment).commit()
        }
    }

    /**
     * Because it is sticky, an event posted before registration is delivered on register; POSTING
     * runs the handler on the poster's thread, and the handler changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: GoAllCircleEvent) {
        clickType = 1
        setTabState()
    }

    override fun addChildView(): Int {
        return R.layout.activity_coming_online
    }
}
