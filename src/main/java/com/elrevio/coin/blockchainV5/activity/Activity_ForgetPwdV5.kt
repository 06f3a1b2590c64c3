/*
 * Lets a user request an SMS verification code for a phone number that must equal the stored
 * "user_phone" preference, then sends that number and the typed code to the server to be checked.
 * On a success code it opens Activity_SettingAccout and closes itself. onClick either starts the
 * 60-second SendCodeTimer plus the send request (type 1), or fires the check request (type 2).
 * Both responses return through getData, which branches on status and type. The timer and getData
 * share the send button's label and clickability, and getData resets them when sending fails.
 */
package com.elrevio.coin.blockchainV5.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IEditTextChangeListener
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PhoneVerificationUtil
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.utils.WorksSizeCheckUtil

import org.json.JSONObject

class Activity_ForgetPwdV5 : BaseActivity() {

    /**
     * Created in initViews, so it stays null until init has run, yet the click and response
     * handlers dereference it with !!.
     */
    private var timer: SendCodeTimer? = null
    /**
     * Tracks the phone and code fields so that the confirm button's enabled state follows the
     * listener's "input finished" signal.
     */
    private var inputWatcher: WorksSizeCheckUtil.textChangeListener? = null
    /**
     * Overwritten from the phone field on every send or confirm click, so each request uses the
     * number typed at that moment.
     */
    private var phone: String? = null
    private var code: String? = null

    override fun addChildView(): Int {
        return R.layout.ui_setting_forget_v5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This activity is the listener, so taps on these three views are routed to its onClick.
        findViewCached(R.id.comment_freament_back).setOnClickListener(this)
        (findViewCached(R.id.btn_sendreg) as Button).setOnClickListener(this)
        (findViewCached(R.id.btSure) as Button).setOnClickListener(this)
    }

    override fun init() {
        (findViewCached(R.id.comment_freament_back) as ImageView).visibility = View.VISIBLE
        (findViewCached(R.id.comment_freament_text) as TextView).text = "忘记密码"
        // Views and input listeners are set up here rather than in onCreate, so they depend on the
        // base class calling init.
        initViews()
        initInputListener()
    }

    private fun initViews() {
        // 60000 ms in total with 1000 ms ticks gives a label that counts down in whole seconds
        // until onFinish restores the button.
        timer = SendCodeTimer(60000, 1000)
        (findViewCached(R.id.btn_sendreg) as Button).text = resources.getString(R.string.sendreg)
        (findViewCached(R.id.tv_Name) as TextView).text = "Jordan"
        (findViewCached(R.id.tv_Card) as TextView).text = Utils.addSpeaceByCredit("621000000000000000")
    }

    private fun initInputListener() {
        inputWatcher = WorksSizeCheckUtil.textChangeListener()
        inputWatcher?.addAllEditText(
            findViewCached(R.id.et_phone) as EditText,
            findViewCached(R.id.et_code) as EditText
        )
        // The callback is registered through a static setter on WorksSizeCheckUtil rather than on
        // inputWatcher itself.
        WorksSizeCheckUtil.setChangeListener(object : IEditTextChangeListener {
            override fun textChange(inputFinished: Boolean) {
                (findViewCached(R.id.btSure) as Button).isEnabled = inputFinished
                // The background switches between the active and grey drawables so the button's
                // look matches its enabled state.
                if (inputFinished) {
                    (findViewCached(R.id.btSure) as Button).setBackgroundResource(R.drawable.linear_checkpay)
                } else {
                    (findViewCached(R.id.btSure) as Button).setBackgroundResource(R.drawable.btn_gra)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()

            // Checks run in this order: empty field, mismatch with the stored login phone, then
            // phone format. The timer starts only when all of them pass, and it starts before the
            // request so the button locks while the request is in flight.
            R.id.btn_sendreg -> {
                phone = (findViewCached(R.id.et_phone) as EditText).text.toString()
                when {
                    TextUtils.isEmpty(phone) -> ToastUtils.show("请输入手机号")
                    phone != PreferencesUtil.getPreference("user_phone") -> ToastUtils.show("请输入当前用户登录账号")
                    else -> {
                        if (PhoneVerificationUtil.isMobileNO(phone)) {
                            timer!!.start()
                            sendVerifyCode()
                        } else {
                            ToastUtils.show("手机号有误，请重新输入")
                        }
                    }
                }
            }

            // Unlike the send branch, this path checks only that the phone is non-empty and equals
            // the stored phone, not its format.
            R.id.btSure -> {
                code = (findViewCached(R.id.et_code) as EditText).text.toString()
                phone = (findViewCached(R.id.et_phone) as EditText).text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空")
                } else if (phone != PreferencesUtil.getPreference("user_phone")) {
                    ToastUtils.show("手机号不正确")
                } else {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show("验证码不能为空")
                    } else {
                        netDialogUtils.showNetDalog()
                        // Sent with type 2, so the response lands in the else branch of getData's
                        // status 0 case.
                        val params = MapUtils.forgetPwd(phone, code)
                        sendRequest("user/checkVerifyCode_v1_0", params, 2, false)
                    }
                }
            }
        }
    }

    private fun sendVerifyCode() {
        netDialogUtils.showNetDalog()
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "user/sendVerifyCode_v1_0"),
                MapUtils.sendVerifyCode(phone, 0, null), 1, true)
    }

    /**
     * Status 0 means a response arrived. For statuses -1 and -2, only the send request (type 1) is
     * handled, by undoing the countdown. Any other status is ignored, but the progress dialog is
     * dismissed first in every case.
     */
    override fun getData(data: String, status: Int, type: Int) {
        netDialogUtils?.DismissNetDalog()
        when (status) {
            0 -> when (type) {
                1 -> try {
                    val obj = JSONObject(data)
                    // A JSON code of 0 means the SMS was sent. Otherwise the countdown is
                    // cancelled and the button reset so the user can retry, and the server's
                    // message is shown.
                    if (obj.getInt("code") == 0) {
                        ToastUtils.show("验证码已下发至您的手机，请注意查收")
                    } else {
                        timer!!.cancel()
                        (findViewCached(R.id.btn_sendreg) as Button).isClickable = true
                        (findViewCached(R.id.btn_sendreg) as Button).text = resources.getString(R.string.sendreg)
                        ToastUtils.show(obj.getString("message"))
                    }
                } catch (e: Exception) {
                    // A body that fails to parse, or lacks the code or message field, ends here
                    // with a generic failure toast while the countdown keeps running.
                    e.printStackTrace()
                    ToastUtils.show("验证码发送失败，请重试！")
                }

                else -> {
                    // Every type other than 1 is treated as the verification check. A null parse
                    // result or a non-zero code shows a failure toast and leaves the screen open.
                    val result = ParseJson.getPerson(BaseEntity::class.java, data)
                    if (result != null && result.getCode() == 0) {
                        // On success the next screen receives isFlag=false and type "1", and this
                        // activity finishes so that Back does not return to it.
                        val intent = Intent(this, Activity_SettingAccout::class.java)
                        intent.putExtra("isFlag", false)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        finish()
                    } else {
                        ToastUtils.show("修改失败")
                    }
                }
            }

            -1 -> if (type == 1) {
                timer!!.cancel()
                (findViewCached(R.id.btn_sendreg) as Button).isClickable = true
                (findViewCached(R.id.btn_sendreg) as Button).text = resources.getString(R.string.sendreg)
                ToastUtils.show("验证码发送失败，请重试！")
            }

            -2 -> if (type == 1) {
                timer!!.cancel()
                (findViewCached(R.id.btn_sendreg) as Button).isClickable = true
                (findViewCached(R.id.btn_sendreg) as Button).text = resources.getString(R.string.sendreg)
                ToastUtils.show("验证码发送失败，请重试！")
            }

            else -> {
            }
        }
    }

    /**
     * An inner class so it can reach the activity's views. Each tick disables the send button and
     * shows the remaining seconds, and onFinish re-enables it with its normal background.
     */
    inner class SendCodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            (findViewCached(R.id.btn_sendreg) as Button).text = resources.getString(R.string.sendreg)
            (findViewCached(R.id.btn_sendreg) as Button).isClickable = true
            (findViewCached(R.id.btn_sendreg) as Button).setBackgroundResource(R.drawable.vedio_button)
        }

        override fun onTick(millisUntilFinished: Long) {
            (findViewCached(R.id.btn_sendreg) as Button).isClickable = false
            (findViewCached(R.id.btn_sendreg) as Button).setBackgroundResource(R.drawable.button_noclick)
            // Integer division drops the fraction, so 45800 ms remaining shows 45.
            val text = "<font color='#ffffff'>" + millisUntilFinished / 1000 + "s后重新获取</font>"
            (findViewCached(R.id.btn_sendreg) as Button).text = Html.fromHtml(text)
        }
    }

    /**
     * Keyed by view id, filled lazily by findViewCached and never cleared, so its entries live as
     * long as the activity.
     */
    private val viewCache = HashMap<Int, View>()

    // Looks a view up by id once and reuses it afterwards.
    fun findViewCached(viewId: Int): View {
        var view = viewCache[viewId]
        // A missing entry triggers one findViewById lookup, and the result is stored for later
        // calls with the same id.
        if (view == null) {
            view = findViewById(viewId)
            viewCache[viewId] = view
        }
        return view!!
    }
}
