/*
 * Runs the phone-and-password login screen and the forced-logout path that leads to it. Tapping
 * submit checks the fields and posts them with location, device token and city. The reply arrives
 * in getData, which stores the result in datasuccess and posts a SUCESS message. onMessage turns
 * that message into saved preferences, a push alias, a chat login and a jump to the main tab
 * screen. A sticky LoginEvent feeds the same success path with usePhone cleared. An intent flagged
 * conflict or account_removed instead wipes the stored session, logs the chat client out and shows
 * a notice dialog.
 */
package com.elrevio.coin.commonpart.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.LoginDataEntity
import com.elrevio.coin.better.entity.LoginEntity
import com.elrevio.coin.better.ui.BetterTabMainActivity
import com.elrevio.coin.blockchainV5.objObserver.LoginEvent
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.AppManger
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IOnDismissListener
import com.elrevio.coin.commonpart.interf.IOnItemClickListener
import com.elrevio.coin.commonpart.utils.DialogMoveUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.socialize.UMShareAPI

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), IOnItemClickListener, IOnDismissListener {
    private var umShareAPI: UMShareAPI? = null
    /**
     * Relative path that NetAdress.getPublicUrl joins to the base address when login posts the
     * form.
     */
    private var loginUrl = "user/login"
    /**
     * Filled from the phone field by login and emptied by onEvent, so saveUserData only remembers
     * a phone that was typed here.
     */
    private var usePhone = ""
    private var latitude: String? = null
    private var longitude: String? = null
    private var deviceToken: String? = null
    /**
     * Login result shared between getData or onEvent, which set it, and onMessage and
     * saveUserData, which read it.
     */
    private var datasuccess: LoginDataEntity? = null
    private var mPushAgent: PushAgent? = null
    /**
     * Item-click callback: clears KEY_IS_CHOOSE, opens the main tab screen, sends the "company"
     * broadcast and closes this screen.
     */
    override fun onItemClick(`object`: Any?, position: Int) {
        PreferencesUtil.saveBoolean("KEY_IS_CHOOSE", false)
        IntentUtils.getIntent(this, BetterTabMainActivity::class.java)
        sendBroadcast(Intent("company"))
        finish()
    }

    override fun addChildView(): Int {
        return R.layout.ui_login
    }

    override fun onClick(v: View?) {
    }

    override fun isShowPop(): Boolean {
        return false
    }

    override fun enableSliding(): Boolean {
        return false
    }

    override fun onDismiss(`object`: Any?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_in_anim, 0)
        umShareAPI = UMShareAPI.get(this)
        mPushAgent = PushAgent.getInstance(this)
        val intent = intent
        // The launching intent may ask for the forced-logout dialog, so it is checked before the
        // screen is used.
        showExceptionDialogFromIntent(intent)
        // The check keeps a second register from throwing. Because onEvent is sticky, a LoginEvent
        // posted earlier is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * show the dialog when user met some exception: such as login on another device or user removed
     */
    private fun showExceptionDialogFromIntent(intent: Intent) {
        // isExceptionDialogShow is set by showConflictDialog and never reset here, so this
        // instance shows at most one such dialog, even across onNewIntent. Conflict wins if both
        // extras are true.
        if (!isExceptionDialogShow && intent.getBooleanExtra("conflict", false)) {
            showConflictDialog("conflict")
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("account_removed", false)) {
            showConflictDialog("account_removed")
        }
    }

    /**
     * Wipes the local session. It resets playback state, hides the floating popup, stops the play
     * service, drops the push alias, zeroes the ids, marks the user logged out and finishes every
     * other activity except this one.
     */
    private fun cleanPreference() {
        AppCache.setPlayurl("1")
        AppCache.setPaly(false)
        DialogMoveUtils.getInstance(applicationContext).hidePopupWindow()
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stop()
        }
        // The id is read before it is zeroed below, so the alias removed is the one bound to the
        // user being logged out.
        val uid = PreferencesUtil.getInt("user_id", 0)
        if (mPushAgent != null) {
            mPushAgent!!.removeAlias("" + uid.toString(), "BOLE", object : UTrack.ICallBack {
                override fun onMessage(b: Boolean, s: String) {}
            })
        }
        isTexit = true
        PreferencesUtil.saveInt("user_id", 0)
        if (PreferencesUtil.getInt("user_id", 0) != 0) {
            PreferencesUtil.clearPreference("user_id")
        }
        PreferencesUtil.saveInt("eid", 0)
        PreferencesUtil.saveInt("KEY_IS_QIEHUAN", 0)
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", false)
        AppManger.getAppManager().finishOthersActivity(LoginActivity::class.java)
    }

    private var conflictBuilder: AlertDialog.Builder? = null
    private var isExceptionDialogShow = false
    /**
     * Order matters: the session is wiped first, then the chat client is logged out (false is
     * passed for unbinding) and any call is ended. The dialog is only built while the activity is
     * not finishing.
     */
    private fun showConflictDialog(exceptionType: String) {
        cleanPreference()
        isExceptionDialogShow = true
        val clearString = resources.getString(R.string.Logoff_notification)

        EMClient.getInstance().logout(false)
        try {
            EMClient.getInstance().callManager().endCall()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // show the dialog
        if (!isFinishing) {
            try {
                // The builder is kept in a field and reused, and the OK button sets it back to
                // null. setCancelable(false) forces the user to press OK.
                if (conflictBuilder == null) conflictBuilder = AlertDialog.Builder(this)
                conflictBuilder!!.setTitle(clearString)
                conflictBuilder!!.setMessage(getExceptionMessageId(exceptionType))
                conflictBuilder!!.setPositiveButton(R.string.ok
                ) { dialog, which ->
                    dialog.dismiss()
                    conflictBuilder = null
                    isExit = true
                }
                conflictBuilder!!.setCancelable(false)
                conflictBuilder!!.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the intent extra to a message string. For example, "account_removed" gives
     * em_user_remove, and any unknown type falls back to Network_error.
     */
    private fun getExceptionMessageId(exceptionType: String): Int {
        if (exceptionType == "conflict") {
            return R.string.connect_conflict
        } else if (exceptionType == "account_removed") {
            return R.string.em_user_remove
        }
        return R.string.Network_error
    }

    private var isExit = false
    /**
     * Only runs for the two codes posted from getData and onEvent. SUCESS with a null datasuccess
     * shows a failure toast instead of saving.
     */
    override fun onMessage(msg: Message?) {
        if (msg?.what == Utils.ERROR) {
            ToastUtils.show("登录失败，请重试！")
        } else if (msg?.what == Utils.SUCESS) {
            if (datasuccess == null) {
                ToastUtils.show("登录失败")
                return
            }
            saveUserData()
            val fullInfo = datasuccess!!.easeName
            // The chat login is attempted only when an easeName came back, but the screen closes
            // either way.
            if (!TextUtils.isEmpty(fullInfo)) logoEM(fullInfo)
            finish()
        }
    }

    override fun init() {
        findViewById<ImageView>(R.id.comment_freament_back)
                .visibility = View.VISIBLE
        // Hides the keyboard before closing so it does not stay over the previous screen.
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener { hideSoftWindow()
            finish() }
        findViewById<TextView>(R.id.comment_freament_text).visibility = View.VISIBLE;
        findViewById<TextView>(R.id.comment_freament_text).text = "欢迎使用懂行";

        val phoneNumber = PreferencesUtil.getPreference("user_phone")
        if (!TextUtils.isEmpty(phoneNumber)) {
            findViewById<EditText>(R.id.etuser).setText(phoneNumber)
        }
        // Location is captured once here and sent with every login attempt from this screen.
        latitude = "" + AppCache.getLat().toString()
        longitude = "" + AppCache.getLongi().toString()
        deviceToken = PreferencesUtil.getPreference("device_token")
        // Tapping anywhere on the phone row forces focus onto the phone field and opens the
        // keyboard.
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener {
            findViewById<EditText>(R.id.etuser).setFocusable(true)
            findViewById<EditText>(R.id.etuser).setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.etuser).requestFocus()
            (findViewById<EditText>(R.id.etuser)
                    .context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(findViewById<EditText>(R.id.etuser),
                            InputMethodManager.SHOW_FORCED)
        }
        findViewById<View>(R.id.submit).setOnClickListener { login() }

        AppCache.isDebug()
    }

    fun hideSoftWindow() {
        try {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If nothing has focus, the !! throws and the empty catch swallows it, so the call
            // does nothing.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }

    }

    /**
     * Checks run in order: empty phone, empty password, then a password shorter than 6 characters.
     * Each failure shows a toast and sends nothing.
     */
    fun login() {
        usePhone = findViewById<EditText>(R.id.etuser).text.toString()
        val password = findViewById<EditText>(R.id.etpassword).text.toString()
        if (TextUtils.isEmpty(usePhone)) {
            ToastUtils.show("请输入您的手机号")
            return
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入您的密码")
            return
        } else if (password.length < 6) {
            ToastUtils.show("密码长度为6-16位")
            return
        }
        var cityName = PreferencesUtil.getPreference("cityName")
        if (TextUtils.isEmpty(cityName)) {
            // Falls back to a fixed city name when none has been stored.
            cityName = "北京市"
        }
        netDialogUtils.setMessage("正在登录中...")
        // The progress dialog stays up until getData dismisses it when the reply arrives.
        netDialogUtils.showNetDalog()
        sendHttpRequest!!.sendPostForString(NetAdress.getPublicUrl("https://api.example/", loginUrl), MapUtils.Login(usePhone, password, longitude, latitude, deviceToken, cityName), 1, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the sharing SDK can finish flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Signs in to the chat client using easeName as the user name. On success, saveData runs on
     * the UI thread; on error, the login-ease flag is cleared.
     */
    private fun logoEM(fullInfo: String) {
        EMClient.getInstance().login(fullInfo, "<EM_PASSWORD>", object : EMCallBack {
            override fun onSuccess() {
                runOnUiThread { saveData() }
            }

            override fun onProgress(progress: Int, status: String) {

            }

            override fun onError(code: Int, message: String) {
                runOnUiThread { AppCache.setLoginEase(false) }
            }
        })
    }

    /**
     * Marks the chat login as done, then fetches joined groups and all server contacts on a worker
     * thread. The contacts are appended to AppCache's username list, and failures are only
     * printed.
     */
    fun saveData() {
        AppCache.setLoginEase(true)
        Thread(Runnable {
            try {
                EMClient.getInstance().groupManager().joinedGroupsFromServer
                val usernames = AppCache.getUsernames()
                val username = EMClient.getInstance().contactManager().allContactsFromServer
                usernames.addAll(username)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    /**
     * save user data
     */
    private fun saveUserData() {
        if (!TextUtils.isEmpty(usePhone)) {
            PreferencesUtil.savePreference("user_phone", usePhone)
        }
        // Must run before OLD_USERID is overwritten below, so addAlias still sees the previous
        // user's id.
        addAlias(datasuccess!!.id)
        PreferencesUtil.savePreference("easeName", datasuccess!!.easeName)
        PreferencesUtil.saveInt("positionId", datasuccess!!.positionId)
        PreferencesUtil.savePreference("position", datasuccess!!.position)
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", true)
        PreferencesUtil.saveInt("OLD_USERID", datasuccess!!.id)
        PreferencesUtil.saveInt("user_id", datasuccess!!.id)
        PreferencesUtil.saveInt("viplevel", datasuccess!!.vipLevel)
        PreferencesUtil.savePreference("vipdata", datasuccess!!.vipExpireDate)
        PreferencesUtil.savePreference("user_nickname", datasuccess!!.realName)
        PreferencesUtil.savePreference("user_head", datasuccess!!.headPhoto)
        // Stored as true only when isFullInfo is 0; any other value stores false.
        PreferencesUtil.saveBoolean("wanshziliao", datasuccess!!.isFullInfo == 0)
        PreferencesUtil.saveInt("hasResume", datasuccess!!.hasResume)
        PreferencesUtil.savePreference("resume_complete", datasuccess!!.percet)
        PreferencesUtil.saveBoolean("add_circle", datasuccess!!.hasCircle == 1)
        // The nickname update runs on its own thread rather than the UI thread.
        Thread(Runnable { EMClient.getInstance().updateCurrentUserNick(datasuccess!!.realName) }).start()
        // The main tab screen is started here; onMessage then finishes this activity.
        val ts = Intent()
        ts.setClass(this@LoginActivity, BetterTabMainActivity::class.java)
        startActivity(ts)
        hideSoftWindow()
    }

    /**
     * 添加alias
     */
    private fun addAlias(id: Int) {
        // If the previous id was 42 and the new one is 57, alias "42" is removed and "57" is added
        // as the exclusive alias. A stored 0 skips the removal.
        val old = PreferencesUtil.getInt("OLD_USERID", 0)
        if (old > 0) {
            //先删除旧的别名
            if (mPushAgent != null) {
                mPushAgent!!.removeAlias("" + old.toString(), "BOLE", object : UTrack.ICallBack {
                    override fun onMessage(b: Boolean, s: String) {}
                })
            }
        }
        mPushAgent!!.addExclusiveAlias("" + id.toString(), "BOLE", object : UTrack.ICallBack {
            override fun onMessage(b: Boolean, s: String) {
                LogUtils.i("inff" + b + "--==" + s)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showExceptionDialogFromIntent(intent)
    }

    private var isTexit = false
    /**
     * 获取数据回调
     */
    override fun getData(jsonType: String, flag: Int, method: Int) {
        // A flag of 0 means a reply body arrived, and -1 sends the ERROR message. Only code 0
        // continues to the success path; -11 and other codes show a toast.
        if (flag == 0) {
            val mLoginEntity = ParseJson.getPerson(LoginEntity::class.java, jsonType)
            if (mLoginEntity != null) {
                // Set before the code is checked, so a failed reply also replaces any earlier
                // result.
                datasuccess = mLoginEntity.result
                if (mLoginEntity.code == 0) {
                    handler.obtainMessage(Utils.SUCESS).sendToTarget()
                } else if (mLoginEntity.code == -11) {
                    ToastUtils.show("您当前帐号为企业用户,请从网站登录,被企业授权的HR用户可在手机端登录")
                } else {
                    ToastUtils.show(mLoginEntity.message)
                }
            } else {
                ToastUtils.show("登录失败")
            }
        } else if (flag == -1) {
            handler.obtainMessage(Utils.ERROR).sendToTarget()
        }
        // Runs for every flag value, so the progress dialog from login always closes.
        netDialogUtils.DismissNetDalog()
    }

    /**
     * eventbus接收登录成功的事件
     *
     * @param change
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(change: LoginEvent) {
        LogUtils.e("loginEvent")
        // Clearing usePhone stops saveUserData from overwriting the stored phone when the login
        // comes from elsewhere.
        usePhone = ""
        datasuccess = change.loginDataEntity
        handler.obtainMessage(Utils.SUCESS).sendToTarget()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
