/*
 * Hosts the personal center by placing Fragment_four into me_container and putting a back button
 * in the header. It registers with the default EventBus and closes itself when a LoginOutEvent
 * arrives. Because the subscription is sticky, a logout event posted before this screen registers
 * is delivered during onCreate and closes the screen right away.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.fragment.Fragment_four
import com.elrevio.coin.blockchainV5.objObserver.LoginOutEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**\
 * 个人中心
 */
public class ActivityAccount : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_account
    }

    override fun init() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction().replace(R.id.me_container, Fragment_four()).commit()


        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text="我的"
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // The back button is the only view wired to this listener here, so any click closes the
        // screen.
        finish()

    }

    /**
     * POSTING runs the handler on the poster's thread, and sticky delivery means an earlier logout
     * still reaches a newly registered screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: LoginOutEvent) {
        LogUtils.e("ShareResultEvent", "ShareResultEvent")
        finish()
    }
}
