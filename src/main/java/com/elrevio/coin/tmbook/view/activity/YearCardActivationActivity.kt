/*
 * Runs the year-card activation screen, which has two tabs: a redeem-code tab that hosts
 * FragmentRedeemCode and a card tab where the user types a card number and password. Taps arrive
 * in onClick, which checks both fields and calls activateCard to post them through the base
 * class's sendRequest. The reply comes back in getData. On success it notifies OberverManager,
 * shows a success dialog and starts countdownHandler, which closes the screen after three
 * one-second ticks. onDestroy dismisses the dialog and clears the handler's pending messages.
 */
package com.elrevio.coin.tmbook.view.activity

import android.text.TextUtils

import java.util.HashMap

class YearCardActivationActivity : com.elrevio.coin.commonpart.base.BaseActivity() {
    /**
     * Kept so that onDestroy can dismiss the success dialog if it is still showing.
     */
    private var dialog: android.app.Dialog? = null
    /**
     * Counts the seconds since activation succeeded. countdownHandler ends the screen when this
     * reaches 3.
     */
    var countdown: Int = 0
    /**
     * The Handler has no Looper argument, so it binds to the thread that builds the activity. The
     * first message, queued by getData, makes countdown 1 at about 1s and 2 at 2s. Each of those
     * sends another message, and at 3s it calls finish, which matches the dialog's three-second
     * text.
     */
    private val countdownHandler = object : android.os.Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            countdown++
            if (countdown == 3) {
                // Clears anything still queued so no tick runs after finish.
                removeCallbacksAndMessages(null)
                finish()
            } else {
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    /**
     * The base class inflates this layout as the page content.
     */
    override fun addChildView(): Int {
        return com.elrevio.coin.R.layout.activity_year_activation
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the back arrow; it is wired to finish in onClick.
        findViewById<android.widget.ImageView>(com.elrevio.coin.R.id.comment_freament_back).visibility = android.view.View.VISIBLE
        findViewById<android.widget.TextView>(com.elrevio.coin.R.id.activation).setOnClickListener(this)
        findViewById<android.widget.ImageView>(com.elrevio.coin.R.id.comment_freament_back).setOnClickListener(this)
        findViewById<android.widget.LinearLayout>(com.elrevio.coin.R.id.my_friend).setOnClickListener(this)
        findViewById<android.widget.LinearLayout>(com.elrevio.coin.R.id.my_phone).setOnClickListener(this)
        // The redeem-code tab holds FragmentRedeemCode.
        supportFragmentManager.beginTransaction().replace(com.elrevio.coin.R.id.redeem_code, com.elrevio.coin.tmbook.view.fragment.FragmentRedeemCode()).commit()
        // The screen opens on the redeem-code tab.
        switchTab(true)
    }

    override fun init() {}

    override fun onClick(v: android.view.View?) {
        super.onClick(v)
        when (v?.id) {
            com.elrevio.coin.R.id.comment_freament_back -> finish()
            com.elrevio.coin.R.id.activation -> {
                val cardNo = findViewById<android.widget.EditText>(com.elrevio.coin.R.id.card_number).text.toString()
                // Whitespace-only input is rejected here, but activateCard sends the untrimmed
                // text.
                if (TextUtils.isEmpty(cardNo.trim())) {
                    com.elrevio.coin.commonpart.utils.ToastUtils.show("请您输入卡号!")
                    return
                }
                val password = findViewById<android.widget.EditText>(com.elrevio.coin.R.id.card_password).text.toString()
                if (TextUtils.isEmpty(password.trim())) {
                    com.elrevio.coin.commonpart.utils.ToastUtils.show("请您输入卡号密码!")
                    return
                }
                // activateCard reads both fields again instead of taking these local values.
                activateCard()
            }
            com.elrevio.coin.R.id.my_friend -> switchTab(true)
            com.elrevio.coin.R.id.my_phone -> switchTab(false)
        }
    }

    /**
     * Sends uid from the base class along with the two fields. The reply is handled in getData,
     * which does not look at rspCode on this screen.
     */
    fun activateCard() {
        val params = HashMap<String, String>()
        params["uid"] = uid.toString()
        params["cardNo"] = findViewById<android.widget.EditText>(com.elrevio.coin.R.id.card_number).text.toString()
        params["password"] = findViewById<android.widget.EditText>(com.elrevio.coin.R.id.card_password).text.toString()
        sendRequest("mindMain/cardActived", params, 1, true)
    }

    /**
     * true shows the my_friend_view indicator and the redeem_code fragment frame. false shows
     * my_phone_view and the sv_listen_book scroll view. The selected tab label gets main_color and
     * the other gets color_000000.
     */
    fun switchTab(isRedeemCodeSelected: Boolean) {
        findViewById<android.view.View>(com.elrevio.coin.R.id.my_friend_view).visibility = if (isRedeemCodeSelected) android.view.View.VISIBLE else android.view.View.GONE
        findViewById<android.view.View>(com.elrevio.coin.R.id.my_phone_view).visibility = if (isRedeemCodeSelected) android.view.View.GONE else android.view.View.VISIBLE
        findViewById<android.widget.TextView>(com.elrevio.coin.R.id.tv_my_friend).setTextColor(if (isRedeemCodeSelected) com.elrevio.coin.commonpart.utils.ResourceUtils.getColorById(com.elrevio.coin.R.color.main_color) else com.elrevio.coin.commonpart.utils.ResourceUtils.getColorById(com.elrevio.coin.R.color.color_000000))
        findViewById<android.widget.TextView>(com.elrevio.coin.R.id.tv_my_phone).setTextColor(if (isRedeemCodeSelected) com.elrevio.coin.commonpart.utils.ResourceUtils.getColorById(com.elrevio.coin.R.color.color_000000) else com.elrevio.coin.commonpart.utils.ResourceUtils.getColorById(com.elrevio.coin.R.color.main_color))
        findViewById<android.widget.FrameLayout>(com.elrevio.coin.R.id.redeem_code).visibility = if (isRedeemCodeSelected) android.view.View.VISIBLE else android.view.View.GONE
        findViewById<android.widget.ScrollView>(com.elrevio.coin.R.id.sv_listen_book).visibility = if (isRedeemCodeSelected) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Status 0 means a reply arrived. -1 and -2 show info as a toast, and any other status is
     * ignored. A null parsed entity is also ignored.
     */
    override fun getData(info: String?, status: Int, rspCode: Int) {
        super.getData(info, status, rspCode)
        when (status) {
            0 -> {
                val entity = com.elrevio.coin.commonpart.http.ParseJson.getPerson(com.elrevio.coin.better.entity.BaseIsCircleEntity::class.java, info)
                if (entity != null) {
                    if (entity.code == 0) {
                        // Queues the first countdown tick one second from now.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000)
                        showSuccessDialog()
                        // Other screens observing OberverManager are told the card is now active.
                        com.elrevio.coin.tmbook.OberverManager.getInstance().notifyObserverByMember(3, "", "")
                    } else {
                        com.elrevio.coin.commonpart.utils.ToastUtils.show(entity.message)
                    }
                }
            }
            -1, -2 -> com.elrevio.coin.commonpart.utils.ToastUtils.show(info)
        }
    }

    /**
     * Both buttons close the screen at once; if neither is tapped, countdownHandler closes it
     * after three seconds.
     */
    fun showSuccessDialog() {
        dialog = com.elrevio.coin.commonpart.utils.DialogWindowUtils.showAuthentication(false, true, this, "取消", "立即前往", "3s后返回上一页", object : com.elrevio.coin.commonpart.interf.IDialog {
            override fun sureButton(position: Int) {
                finish()
            }

            override fun cancelButton(position: Int) {
                finish()
            }
        }, 1, com.elrevio.coin.R.color.color_0a0a0a, com.elrevio.coin.R.color.color_0a0a0a, "激活成功!", 0, com.elrevio.coin.R.color.main_color)
    }

    /**
     * Removing the queued messages stops a pending tick from calling finish on a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        countdownHandler.removeCallbacksAndMessages(null)
    }
}
