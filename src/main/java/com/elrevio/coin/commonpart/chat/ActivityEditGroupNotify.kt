/*
 * Shows and edits a group's announcement. onCreate fills the header from intent extras and starts
 * a background thread that fetches the announcement. That thread posts the text as message 1 to
 * handle, which hides the loading view and puts the text into the editor. The isflag extra decides
 * whether the editor is enabled and the release button shown. Release starts a second thread that
 * uploads the edited text and posts message 2, which finishes the screen. onDestroy drops pending
 * messages so that no handler code runs after the activity is gone.
 */
package com.elrevio.coin.commonpart.chat

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.RoundedImageView
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView
import com.hyphenate.chat.EMClient

class ActivityEditGroupNotify : BaseActivity() {
    override fun addChildView() = R.layout.activity_edit_group_notify

    override fun init() {

    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops messages still queued from either worker thread, so handleMessage does not touch
        // the views of a destroyed activity.
        handle.removeCallbacksAndMessages(null)
    }

    var groupId:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "群公告"
        findViewById<RoundTextView>(R.id.release).setOnClickListener(this)
        groupId = intent.getStringExtra("typeid")
        findViewById<TextView>(R.id.name).text = intent.getStringExtra("name")
        findViewById<TextView>(R.id.joinTime).text = intent.getStringExtra("create_time")
        Glide.with(this).load(intent.getStringExtra("IMAGE_LOGO")).into(findViewById<RoundedImageView>(R.id.img))
        // When the isflag extra is missing it defaults to false, which leaves the announcement
        // read-only and the release button hidden.
        findViewById<RoundTextView>(R.id.release).visibility = if(intent.getBooleanExtra("isflag", false)) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.edit_group_content).isEnabled = intent.getBooleanExtra("isflag", false)
        Thread(object : Runnable{
            override fun run() {
                try{
                val msg = Message.obtain()
                msg.obj = Utils.returnStr(EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupId))
                msg.what = 1
                handle.sendMessage(msg)
                }catch (e: Exception){
                    LogUtils.e(e.message)
                }
            }
        }).start()
    }
    /**
     * 更改群公告
     */
    fun modifyContent(){
        try{
            Thread(object : Runnable{
                override fun run() {
                    try{
                    // The text is read from the editor when this thread runs, not at the moment
                    // release is tapped.
                    EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId, findViewById<EditText>(R.id.edit_group_content).text.toString())
                    val message = Message.obtain()
                    message.what = 2
                    handle.sendMessage(message)
                    }catch (e: Exception){
                        LogUtils.e(e.message)
                    }
                }
            }).start()
        }catch (e: Exception){
            LogUtils.e(e.message)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.comment_freament_back -> { this.finish() }
            // The screen is finished right after the upload thread starts, without waiting for
            // message 2.
            R.id.release -> { modifyContent()
                this.finish()
            }
        }
    }
    /**
     * Handler() with no looper binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and not on the worker threads.
     */
    var handle: Handler = object : Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when(msg!!.what){
                1 -> { findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    // An empty fetched announcement shows placeholder text instead of leaving the
                    // editor empty.
                    if(TextUtils.isEmpty(msg.obj.toString())){ findViewById<EditText>(R.id.edit_group_content).setText("暂无公告") }
                    else{ findViewById<EditText>(R.id.edit_group_content).setText(Utils.returnStr(msg.obj.toString())) }
                }
                2 -> {
                    finish()
                }
            }
        }
    }
}
