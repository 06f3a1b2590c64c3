/*
 * Runs the settings screen. init fills in the title, the version name and the image-cache size,
 * then attaches one shared debounced click listener to the rows. That listener routes each row id
 * to another screen, a web page, a cache clear, a version check or a logout prompt. The version
 * check is a POST tagged with type 1, and its reply returns through getData, which either reports
 * that the app is current or opens the upgrade screen. The logout prompt names this activity as
 * its IDialog target with position 1, so confirming it lands in sureButton, which clears the
 * session and opens the region chooser.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.YuMettingEntity
import com.elrevio.coin.better.ui.BetterTabMainActivity
import com.elrevio.coin.blockchainV5.objObserver.LoginOutEvent
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.interf.NoDoubleClickListener
import com.elrevio.coin.commonpart.ui.Comment_WebActivity
import com.elrevio.coin.commonpart.utils.AppUtils
import com.elrevio.coin.commonpart.utils.DialogMoveUtils
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.GlideCacheUtil
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.umeng.message.PushAgent

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity(), IDialog {
    private var mPushAgent: PushAgent? = null
    /**
     * Integer version code read in init and sent with the upgrade check. It stays at 0 until init
     * runs.
     */
    var currvison = 0
    private var isopenMessage = false
    override fun onCreate(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvsetting5)
        super.onCreate(savedInstanceState)
        // Kept for logout, where the user's push alias is removed. sureButton dereferences it with
        // !!, so it must be set before a dialog can be confirmed.
        mPushAgent = PushAgent.getInstance(this)
        ButterKnife.bind(this)
    }

    /**
     * The findViewById lookups here expect the better_ui_setting layout returned by addChildView
     * to be in place.
     */
    override fun init() {
        val imgback = findViewById<ImageView>(R.id.comment_freament_back)
        val titletv = findViewById<TextView>(R.id.comment_freament_text)
        imgback.visibility = View.VISIBLE
        titletv.text = resources.getString(R.string.better_setting)
        val tv = findViewById<TextView>(R.id.tvsetting5)
        val versionName = AppUtils.getVersionName(this)
        // The version name is only displayed; the integer code is what the upgrade request
        // carries.
        currvison = AppUtils.getCurVersion(this)
        tv.text = versionName
        chche()
        setLintener()
    }

    override fun addChildView(): Int {
        return R.layout.better_ui_setting
    }

    /**
     * A single listener instance is shared by every row, and the when picks the action by view id.
     * Ids without a branch here do nothing when tapped.
     */
    private val noDoubleClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(view: View) {
            when (view.id) {
                R.id.linearLayout1 -> IntentUtils.getIntent(this@SettingActivity, Activity_MyAccout::class.java)
                R.id.linearLayout2 -> IntentUtils.getIntent(this@SettingActivity, MessageNoticationActivity::class.java)
                R.id.linearLayout3 -> {
                    // While an APK download is in progress, the check is skipped and the user is
                    // told to wait.
                    if (AppCache.isApkDowning()) {
                        ToastUtils.show("正在升级中，请耐心等候")
                        return
                    }
                    // The progress dialog stays up until getData dismisses it. The trailing 1
                    // passed to sendPostForString is the type getData matches to parse the reply
                    // as a version result.
                    netDialogUtils.setMessage("正在检测新版本...")
                    netDialogUtils.showNetDalog()
                    sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "user/upgradedVersion2_V1_1"),
                            MapUtils.UpVedion(currvison), 1, true)
                }
                R.id.linearLayout4 -> {
                    val webUserTLMl = NetAdress.WEbHOME_URL + "html/app_client/aboutus.html"
                    val intentwebmi = Intent(this@SettingActivity, Comment_WebActivity::class.java)
                    intentwebmi.putExtra("title", "关于懂行")
                    intentwebmi.putExtra("url", webUserTLMl)
                    startActivity(intentwebmi)
                }
                R.id.linearLayout5 -> {
                    val webUserTLM = NetAdress.USERTLML
                    val intentwebm = Intent(this@SettingActivity, Comment_WebActivity::class.java)
                    intentwebm.putExtra("title", "隐私政策")
                    intentwebm.putExtra("url", webUserTLM)
                    startActivity(intentwebm)
                }
                R.id.message_tip -> IntentUtils.getIntent(this@SettingActivity, PushMessageActivity::class.java)
                R.id.linearLayout6 -> {
                    // Clears Glide's image caches and sets the size label to 0.0 directly instead
                    // of measuring the cache again.
                    GlideCacheUtil.getInstance().clearImageAllCache(this@SettingActivity)
                    val tv = findViewById<TextView>(R.id.clearCache)
                    tv.text = "0.0"
                    ToastUtils.show("清除缓存成功")
                }
                // Both this row and linearLayoutsuggest open SuggestActivity. Only the third
                // argument differs, 1 here and 3 there.
                R.id.linearLayout8 -> IntentUtils.getIntent(this@SettingActivity, SuggestActivity::class.java, 1, 0)
                R.id.linearLayoutsuggest -> IntentUtils.getIntent(this@SettingActivity, SuggestActivity::class.java, 3, 0)
                // Shows the logout confirmation. This activity is the IDialog target, and 1 is the
                // position that is later handed to sureButton.
                R.id.logoutBtn -> DialogWindowUtils.showDialogVideo(false, this@SettingActivity,
                        "取消",
                        "退出",
                        "您确定要退出当前账户？",
                        this@SettingActivity,
                        1,
                        0, "")
                R.id.user_agree -> {
                    //用户协议
                    val webUrl = NetAdress.USER_AGREE
                    val intent = Intent(this@SettingActivity, Comment_WebActivity::class.java)
                    intent.putExtra("title", "用户服务协议")
                    intent.putExtra("url", webUrl)
                    startActivity(intent)
                }
                R.id.comment_freament_back -> finish()
            }
        }
    }

    /**
     * Attaches the shared listener to the clickable rows. If an id is missing from the layout,
     * findViewById returns null and the call on it throws.
     */
    private fun setLintener() {
        findViewById<LinearLayout>(R.id.linearLayoutsuggest).setOnClickListener(noDoubleClickListener)
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(noDoubleClickListener)
        findViewById<TextView>(R.id.logoutBtn).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout1).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout2).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout3).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout5).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout6).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayout8).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.linearLayoutclear).setOnClickListener(noDoubleClickListener)
        findViewById<LinearLayout>(R.id.message_tip).setOnClickListener(noDoubleClickListener)
        val user_agree = findViewById<LinearLayout>(R.id.user_agree) //用户服务协议
        user_agree.setOnClickListener(noDoubleClickListener)
        val ll_report = findViewById<LinearLayout>(R.id.ll_report) //举报中心
        ll_report.setOnClickListener(noDoubleClickListener)
    }

    /**
     * Whatever getCacheSize returns is set directly as the clear-cache label.
     */
    private fun chche() {
        val size = GlideCacheUtil.getInstance().getCacheSize(this)
        val tv = findViewById<TextView>(R.id.clearCache)
        tv.text = size
    }

    /**
     * Callback for HTTP replies. Code -1 carries error text, which is shown as is. Code 0 is a
     * success, and type tells which request it answers; only 1, the version check, is handled. If
     * the activity is already destroyed, nothing is touched, not even the progress dialog.
     */
    override fun getData(data: String, code: Int, type: Int) {
        if (isDestory) return
        netDialogUtils.DismissNetDalog()
        when (code) {
            -1 -> ToastUtils.show(data)
            0 -> when (type) {
                1 -> {
                    val eentity = ParseJson.getPerson(YuMettingEntity::class.java, data)
                    if (eentity != null) {
                        // Server result codes: 2 means no newer version, 0 an optional update and
                        // 1 a forced one. For example, code 1 gives isforce = true and opens
                        // UpVesionActivity with the result payload. Any other code, or a null
                        // parse result, shows a failure toast.
                        if (eentity.code == 2) {
                            ToastUtils.show("已经是最新版本")
                        } else if (eentity.code == 0 || eentity.code == 1) {
                            val isforce = eentity.code == 1
                            IntentUtils.getIntent(this, UpVesionActivity::class.java, isforce, 0, eentity.result)
                        } else {
                            ToastUtils.show("请求失败")
                        }
                    } else {
                        ToastUtils.show("请求失败")
                    }
                }
            }
        }
    }

    /**
     * Acts only for position 1, the logout dialog. The steps run in this order: stop playback and
     * the floating window, remove the push alias, clear the login preferences, log out of the chat
     * client, clear cached usernames, close the main tab activity, post LoginOutEvent, open the
     * region chooser and finish.
     */
    override fun sureButton(postion: Int) {
        if (postion == 1) {
            AppCache.setPlayurl("1")
            AppCache.setPaly(false)
            DialogMoveUtils.getInstance(getApplicationContext()).hidePopupWindow()
            if (AppCache.getPlayService() != null) {
                AppCache.getPlayService().stop()
            }
            // Read before user_id is reset to 0 below, because the alias removal needs the old
            // value. If no id was saved, the default 0 is used.
            val user_id: Int = PreferencesUtil.getInt("user_id", 0)
            mPushAgent!!.removeAlias(user_id.toString() + "", "BOLE") { _, _ -> }
            PreferencesUtil.saveInt("user_id", 0)
            PreferencesUtil.saveBoolean("KEY_ISLOGIN", false)
            PreferencesUtil.saveBoolean("ismyinformation", false) //退出登录
            //登出环信
            EMClient.getInstance().logout(false, object : EMCallBack {
                override fun onSuccess() {}
                override fun onError(i: Int, s: String) {}
                override fun onProgress(i: Int, s: String) {}
            })
            AppCache.getUsernames().clear()
            AppCache.setLoginEase(false)
            // Closes the main tab screen through its static instance, but only if one is set.
            if (BetterTabMainActivity.activityInstance != null) BetterTabMainActivity.activityInstance!!.finish()
            EventBus.getDefault().post(LoginOutEvent())
            IntentUtils.getIntent(this, ReginChooseV4Activity::class.java, true)
            finish()
        }
    }

    /**
     * Cancelling the logout dialog leaves the user signed in and changes nothing.
     */
    override fun cancelButton(postion: Int) {
    }

    override fun onMessage(msg: Message) {}
}
