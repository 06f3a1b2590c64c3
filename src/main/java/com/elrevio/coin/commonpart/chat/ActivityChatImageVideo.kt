package com.elrevio.coin.commonpart.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity

class ActivityChatImageVideo : BaseActivity() {
    override fun addChildView() = R.layout.activity_chat_image_video
    override fun init() {
    }

    fun getImageData(){

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back arrow is shown explicitly because the shared header layout is reused by screens
        // that keep it hidden.
        findViewById<ImageView>(R.id.comment_freament_back).visibility = ImageView.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "图片及视频"
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            // Only the back arrow is routed here; other clicks fall through to the base handler.
            R.id.comment_freament_back -> {this.finish()}
        }
    }
}
