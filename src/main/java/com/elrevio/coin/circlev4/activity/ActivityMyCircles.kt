/*
 * Hosts MyCircleFragment under a "我加入的圈子" title and listens for GoAllCircleEvent on the default
 * EventBus. The activity registers in onCreate, if not already registered, and unregisters in
 * onDestroy. Because the subscription is sticky, an event posted sticky before registration is
 * still delivered. Any click ends the activity.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.circlev4.View.GoAllCircleEvent
import com.elrevio.coin.circlev4.fragment.MyCircleFragment
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.IntentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityMyCircles : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.comment_freament_text).text = "我加入的圈子"
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE

        supportFragmentManager.beginTransaction().replace(R.id.container, MyCircleFragment()).commit()

        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate path.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun addChildView(): Int {

        return R.layout.activity_my_circles
    }

    override fun init() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs onEvent on the poster's thread. With sticky, the last sticky GoAllCircleEvent
     * is delivered at register time as well.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun onEvent(hange: GoAllCircleEvent) {
        // The event's fields are not read; only its arrival matters.
        IntentUtils.getIntent(this, ActivityComingOnline::class.java)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Every click finishes the activity, whatever view was clicked, after BaseActivity's
        // onClick has run.
        finish()
    }
}
