/*
 * Shows a titled screen that hosts a new FragmentCircleMain in circle_container, with a back
 * button that closes the activity. onCreate first sets up the header: it makes the back image
 * visible, sets the title text and hides title_tab and tab_view. It then puts the fragment in
 * place.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.HYEntity
import com.elrevio.coin.circlev4.fragment.FragmentCircleMain
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.IndustryPopHelp

class ActivityMoreMainCircle : BaseActivity(),IndustryPopHelp.MyIndustryCallBack{


    var circleShop : FragmentCircleMain? = null
    var tab1: TabLayout.Tab? = null
    var datalist :MutableList<HYEntity> = mutableListOf()

    var  popWindowHelp: IndustryPopHelp? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "圈主专区"
        findViewById<TextView>(R.id.tvmore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.title_tab).visibility = View.GONE
        findViewById<View>(R.id.tab_view).visibility = View.GONE

        circleShop = FragmentCircleMain()

        // replace removes any fragment already in circle_container before adding this one. commit
        // schedules the transaction rather than running it immediately.
        supportFragmentManager.beginTransaction().replace(R.id.circle_container, circleShop as Fragment).commit()

    }
    override fun addChildView(): Int {
        return R.layout.activity_coming_online
    }

    override fun init() {
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // Only the back button is handled here, and only after BaseActivity's own onClick has
            // run.
            R.id.comment_freament_back ->{
                finish()
            }
        }
    }

    override fun industryCallBack(industryName: String?, industryId: Int, type: Int, postion: Int) {
    }
}
