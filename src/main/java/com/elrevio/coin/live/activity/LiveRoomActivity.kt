/*
 * Hosts a LiveRoomFragment that is built from the isflag extra and placed in the body layout. The
 * activity registers for sticky purchase events between onCreate and onDestroy, and its back
 * button closes it.
 */
package com.elrevio.coin.live.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.book.Event.PurchaseEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.live.fragment.LiveRoomFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomActivity : BaseActivity() {
    var isVip : Boolean = false
    var clickType = 1//默认点击的列表
    var liveRoom : LiveRoomFragment? = null

    override fun init() {
    }

    override fun addChildView(): Int {
        return R.layout.activity_live_room
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The fragment is kept in liveRoom so the same instance that is replaced into
        // call_body_relativelayout stays reachable from the activity.
        liveRoom = LiveRoomFragment.newInstance(intent.getBooleanExtra("isflag",false))
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.call_body_relativelayout,liveRoom!!)
                .commit()
        // All three views share this activity as their listener, but onClick acts only on the back
        // button.
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.live_list).setOnClickListener(this)
        findViewById<TextView>(R.id.live_review).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(payEvent: PurchaseEvent){
        // Reads the event type without acting on it, so a purchase changes nothing in this
        // activity.
        payEvent.getType()
    }
}
