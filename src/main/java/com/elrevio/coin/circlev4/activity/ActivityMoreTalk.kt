/*
 * Shows a FragmentMainTalk that is filtered by category, with one tab per category and a popup
 * that picks a category too. onCreate sets up the header and the popup helper, asks for the
 * category list, then attaches the fragment. When a successful reply reaches getData, datalist
 * gets an added "全部" entry with id 0 at index 0, followed by the server categories. initTab builds
 * one tab per entry, and the fragment is set to category 0. Picking a tab, or picking in the popup
 * with type 2, passes a category id to the fragment. Tab positions and datalist indexes must stay
 * aligned.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.badgeview.BGABadgeTextView
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseHYEntity
import com.elrevio.coin.better.entity.HYEntity
import com.elrevio.coin.circlev4.fragment.FragmentMainTalk
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IndustryPopHelp
import java.util.HashMap

class ActivityMoreTalk : BaseActivity(), IndustryPopHelp.MyIndustryCallBack {


    /**
     * Only type 2 results act here, matching the showPop(..., 2) call in onClick. postion indexes
     * the tabs. Nothing is selected if that index is past the last tab, so the popup must
     * list categories in the same order as datalist.
     */
    override fun industryCallBack(industryName: String?, industryId: Int, type: Int, postion: Int) {
        if(type == 2) {
            // Selecting the tab afterwards fires onTabSelected, which calls setCateGoryId again
            // with datalist[postion].id. If that tab is already selected, TabLayout calls
            // onTabReselected instead, which does nothing here.
            circleShop?.setCateGoryId(industryId)
            if(postion == 0){
                firstTab?.select()
            }else {
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(postion)?.select()
            }
        }
    }

    /**
     * Assigned in onCreate only after getIndutry has been called. Every use goes through ?., so a
     * call that reaches it while it is still null is skipped.
     */
    var circleShop : FragmentMainTalk? = null
    var firstTab: TabLayout.Tab? = null
    /**
     * Index i holds the category for tab i. Nothing here clears it, so each successful reply
     * appends to it.
     */
    var datalist :MutableList<HYEntity> = mutableListOf()

    var  popWindowHelp: IndustryPopHelp? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "咖说"
        findViewById<TextView>(R.id.tvmore).setOnClickListener(this)

        // Created once. onClick sets the callback again before each show.
        popWindowHelp = IndustryPopHelp.getInstance(this, 0).setCallBack(this)

        getIndutry()

        circleShop = FragmentMainTalk()
        supportFragmentManager.beginTransaction().replace(R.id.circle_container, circleShop as Fragment).commit()

    }
    override fun addChildView(): Int {
        return R.layout.activity_more_shot
    }

    override fun init() {

    }



    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back ->{
                finish()
            }
            R.id.tvmore ->{
                popWindowHelp?.setCallBack(this)
                // Type 2 is the only value industryCallBack acts on, so this popup's picks drive
                // the tab selection.
                popWindowHelp?.showPop(findViewById<TextView>(R.id.tvmore),2)
            }
        }
    }

    fun getIndutry() {
        val params = HashMap<String, Any>()
        // The reply is handled in getData, which parses any response without checking requestCode.
        sendRequest("circle/getCircleCategory_v1_0", params, 2, false)

    }

    /**
     * Only status 0, then code 0, then a non-empty result builds the tabs. Any other reply leaves
     * datalist and the tabs unchanged. Example: result [A(id 5), B(id 9)] gives datalist [全部(0),
     * A(5), B(9)] and three tabs.
     */
    override fun getData(s: String?, status: Int, requestCode: Int) {
        super.getData(s, status, requestCode)
        if (status == 0) {
            val analyzeJson = ParseJson.getPerson(BaseHYEntity::class.java, s)
            if (analyzeJson != null) {
                if (analyzeJson.code == 0) {
                    if(analyzeJson.result != null && analyzeJson.result.size>0){
                        val entity = HYEntity()
                        entity.id = 0
                        entity.name = "全部"
                        datalist.add(entity)
                        datalist.addAll(analyzeJson.result)
                        initTab()
                        // This call is needed because initTab adds the tabs before setting the
                        // listener. The first tab is selected automatically when it is added, and
                        // that selection never reaches onTabSelected.
                        circleShop?.setCateGoryId(0)
                    }
                }
            }
        }
    }

    private fun initTab() {
         // Without mTabLayout in the layout no tabs are built, but getData still sets category 0
         // afterwards.
         if(findViewById<TabLayout>(R.id.mTabLayout) == null){
             return
         }
        findViewById<TabLayout>(R.id.mTabLayout).tabMode = TabLayout.MODE_SCROLLABLE//可滚动模式

        for(i in datalist.indices){
            if(i == 0){
                // The first tab is kept in firstTab, so industryCallBack can reselect it when
                // postion is 0.
                firstTab = findViewById<TabLayout>(R.id.mTabLayout).newTab().setCustomView(getTabView(i))
                findViewById<TabLayout>(R.id.mTabLayout).addTab(firstTab!!)
            }else{
                findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab().setCustomView(getTabView(i)))
            }
        }
        findViewById<TabLayout>(R.id.mTabLayout).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                var position = tab.getPosition()
                // Position 0 always sends 0, the same id stored in datalist[0]. Other positions
                // read datalist[position].id; in the example above, position 2 sends 9.
                if(position == 0){
                    circleShop?.setCateGoryId(0)
                }else {
                    circleShop?.setCateGoryId(datalist[position].id)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

    }
    private fun getTabView(position: Int): View {
        // Inflated with no parent, and its title is set to datalist[position].name. position must
        // be a valid datalist index.
        val view = LayoutInflater.from(this).inflate(R.layout.circledetail_tab_bold, null);

        var mContentView : BGABadgeTextView = view.findViewById(R.id.title)
        mContentView.setText(datalist[position].name)
        return view
    }
}
