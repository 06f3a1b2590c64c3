/*
 * Daily-listening screen that hosts an EveryDayBookFragment under the title 每日听书. Its back button
 * finishes the activity, and its search button opens ActivityHomeSearchCircle through
 * IntentUtils.getIntent.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.tmbook.view.fragment.EveryDayBookFragment

/**
 * @Description 一日一听
 */
class ActivityDailyBook : BaseActivity(){
    /**
     * Set in onCreate to the fragment placed in the container.
     */
    var fragment:EveryDayBookFragment? = null
    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_daily_book
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = EveryDayBookFragment()
        // The container id comes from the easeui library's R class, not this app's R. The inflated
        // layout must contain a view with that id, or the replace transaction fails with no view
        // found.
        supportFragmentManager.beginTransaction().replace(com.hyphenate.easeui.R.id.container,fragment!!).commit()
        findViewById<TextView>(R.id.comment_freament_text).text = "每日听书"
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        // The end image is reused as a search button: it is made visible, given the gray search
        // icon, and routed to onClick.
        findViewById<ImageView>(R.id.comment_freament_end).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_end).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_end).setImageResource(R.mipmap.nav_icon_search_gray)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.comment_freament_back ->{
                finish()
            }
            R.id.comment_freament_end ->{
                IntentUtils.getIntent(this, ActivityHomeSearchCircle::class.java)
            }
        }
    }
}
