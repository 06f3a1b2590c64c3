/*
 * Shows a settings screen with three switches backed by PreferencesUtil booleans that default to
 * true. The saved values are loaded into the switches before any listener is attached. The voice
 * and vibrate switches save locally on each change. The message-push switch reports the choice
 * through IsPublishMessageView and saves only when that call succeeds.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.blockchainV5.view.IsPublishMessageView
import com.elrevio.coin.commonpart.utils.ToastUtils

/***
 * 消息推送
 */
class PushMessageActivity : BaseActivity() {
    /**
     * Mirrors the stored "messagepush" value; after creation it changes only inside
     * identitySuccess.
     */
    var isopenMessage = false
    override fun init() {}

    override fun addChildView(): Int = R.layout.activity_push_message

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title: ImageView = findViewById<ImageView>(R.id.comment_freament_back)
        title.setVisibility(View.VISIBLE)
        val comment_freament_text: TextView = findViewById<TextView>(R.id.comment_freament_text)
        comment_freament_text.setText(resources.getString(R.string.setting4))

        // setChecked runs here, before the listeners are set further down, so restoring the saved
        // state triggers neither a save nor a network call.
        isopenMessage = PreferencesUtil.getBoolean("messagepush", true)
        val mySwitch: Switch = findViewById(R.id.messageSwitch)
        mySwitch.setChecked(isopenMessage)

        // 初始化 Switch，读取保存的状态
        val voiceTipSwitch = findViewById<Switch>(R.id.voice_tip)
        val isSwitchOn = PreferencesUtil.getBoolean("voice_tip", true)

        voiceTipSwitch.setChecked(isSwitchOn)

        val vibrateTipSwitch = findViewById<Switch>(R.id.vector_tip)
        val vibrateTipOn = PreferencesUtil.getBoolean("vector_tip", true)
        vibrateTipSwitch.setChecked(vibrateTipOn)

        // Maps the new state to 0 for on and 1 for off. The preference and toast follow
        // identitySuccess, not the switch, so without that callback the switch shows the new
        // position while the stored value stays as it was.
        findViewById<Switch>(R.id.messageSwitch).setOnCheckedChangeListener { buttonView, isChecked ->

            IsPublishMessageView().publishMessage(0,
                if (isChecked) 0 else 1,
                object : IsPublishMessageView.IdentityListener {
                    override fun identitySuccess(isBlog: Int) {
                        isopenMessage = isChecked
                        PreferencesUtil.saveBoolean("messagepush", isopenMessage)
                        ToastUtils.show(if (isopenMessage) "消息推送开启" else "消息推送关闭")
                    }
                })
        }

        // 设置状态改变监听器
        voiceTipSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferencesUtil.saveBoolean("voice_tip", isChecked)
        }

        vibrateTipSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferencesUtil.saveBoolean("vector_tip", isChecked)
        }

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener {
            finish()
        }

    }
}
