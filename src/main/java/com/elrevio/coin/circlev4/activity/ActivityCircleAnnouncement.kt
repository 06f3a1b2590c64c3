/*
 * Sets a fixed title, shows the back arrow and hosts Fragment_Circle_Announcement in the
 * circle_announcement container. The fragment is built through newInstance from the id and
 * isMainGroup extras of the launching intent, so the caller must supply both.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.circlev4.fragment.Fragment_Circle_Announcement
import com.elrevio.coin.commonpart.base.BaseActivity

class ActivityCircleAnnouncement : BaseActivity() {
    override fun init() {}
    override fun addChildView(): Int {
        return R.layout.activity_circle_announcement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = findViewById<TextView>(R.id.comment_freament_text)
        textView.text = "圈子公告"
        val comment_freament_back = findViewById<ImageView>(R.id.comment_freament_back)
        comment_freament_back.visibility = View.VISIBLE
        // The listener is this activity; onClick below routes the back arrow to finish().
        findViewById<View>(R.id.comment_freament_back).setOnClickListener(this)
        val fragment_circle_announcement = Fragment_Circle_Announcement()
        val transaction = supportFragmentManager
                .beginTransaction()
        // Per Bundle defaults, an absent id key reads as 0 and an absent isMainGroup key as false.
        transaction.replace(R.id.circle_announcement, fragment_circle_announcement.newInstance(intent.extras.getInt("id"), intent.extras.getBoolean("isMainGroup"))).commit()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.comment_freament_back -> finish()
        }
    }
}
