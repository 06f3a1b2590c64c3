/*
 * Static detail screen that sets a fixed title, shows the back arrow and draws one bundled image
 * into the iv view through BitmapUtils. Tapping the back arrow finishes the activity.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil

class ActivityCircleVipDetail : BaseActivity() {
    override fun init() {}
    override fun addChildView(): Int {
        return R.layout.activity_vip_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = findViewById<TextView>(R.id.comment_freament_text)
        textView.text = "学员权益"
        val comment_freament_back = findViewById<ImageView>(R.id.comment_freament_back)
        comment_freament_back.visibility = View.VISIBLE
        findViewById<View>(R.id.comment_freament_back).setOnClickListener(this)
        val iv = findViewById<ImageView>(R.id.iv)
        // The screen width in pixels from ScreenUtil is the width argument passed to BitmapUtils
        // for this image.
        BitmapUtils.setImageView(this, iv, R.mipmap.group_form_vipequity, ScreenUtil.getInstance(this).screenWidth)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.comment_freament_back -> finish()
        }
    }
}
