/*
 * Phone-number login screen that works in two server round trips. Tapping the send button checks
 * the number, passes a slider check and a token step, then posts a verification-code request
 * tagged type 1. Tapping confirm checks the number, the code and the agreement toggle, then posts
 * the login tagged type 2. Both replies come back through getData, which routes them by the
 * transport result code and that type tag. One TimeCount drives the 60-second resend lockout on
 * the send button, and cancelTime and resetCode return the button to its idle state.
 */
package com.elrevio.coin.blockchainV5.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.LoginEntity
import com.elrevio.coin.better.ui.four.view.VerficationCodePresenter
import com.elrevio.coin.blockchainV5.objObserver.LoginEvent
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IEditTextChangeListener
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.TextClick
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.utils.WorksSizeCheckUtil
import com.elrevio.coin.widget.SliderDialog

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CodeLoginFragment : BaseFragment() {
    /**
     * Created in setSend when the activity is created, but started only after the server accepts a
     * code request.
     */
    private var time: TimeCount? = null
    /**
     * Agreement toggle flipped by btn_agree; the login request is refused while it is false.
     */
    var isSelect = false
    /**
     * Read again from the input on every send or confirm tap, so the login reply saves whatever
     * number was entered on the last tap.
     */
    private var phoneNumber: String? = null
    private var code: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ui_code_login, null)
    }
    /**
     * setSend and initButtonCheck look up views with view!!, so they must run here, after
     * onCreateView has supplied the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSend()
        initButtonCheck()
        view!!.findViewById<View>(R.id.btn_sendreg).setOnClickListener(this)
        view!!.findViewById<View>(R.id.btn_sendreg).setOnClickListener(this)
        view!!.findViewById<View>(R.id.btSure).setOnClickListener(this)
        view!!.findViewById<View>(R.id.btn_agree).setOnClickListener(this)

        // Span offsets index this 34-character string: 15–24 starts at the first bracketed title,
        // and 26–34 covers the second title up to the end of the string. Each range gets both a
        // color span and a TextClick, with argument 1 for the first title and 2 for the second.
        val builder = SpannableStringBuilder("点击选中即表示您同意并愿意遵守《懂行用户服务协议》&《懂行隐私政策》")
        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TextClick(activity, 2), 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(TextClick(activity, 1), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what lets the TextClick spans receive taps.
        view!!.findViewById<TextView>(R.id.user_permission).setMovementMethod(LinkMovementMethod.getInstance())
        view!!.findViewById<TextView>(R.id.user_permission).setText(builder)
    }

    private fun setSend() {
        // 60,000 ms in total with a 1,000 ms interval, so onTick repaints the countdown label
        // about once a second.
        time = TimeCount((60 * 1000).toLong(), 1000)
        val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
        btn_sendreg.setText(ResourceUtils.getStringById(R.string.sendreg))
    }
    internal var changeListener: WorksSizeCheckUtil.textChangeListener? = null

    /**
     * Registers both input fields with the text-change checker, then raises the keyboard on the
     * phone field.
     */
    private fun initButtonCheck() {
        changeListener = WorksSizeCheckUtil.textChangeListener()
        changeListener?.addAllEditText(view!!.findViewById(R.id.et_phone), view!!.findViewById(R.id.et_code))
        WorksSizeCheckUtil.setChangeListener(object : IEditTextChangeListener {
            override fun textChange(btnstate: Boolean) {}
        })
        Utils.showSoftInput(view!!.findViewById(R.id.et_phone))
    }

    override fun onMessage(msg: Message) {}
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            // Send branch: an empty or malformed number stops here with a toast, and only a valid
            // number starts the slider and token steps.
            R.id.btn_sendreg -> {
                val et_phone = view!!.findViewById<EditText>(R.id.et_phone)
                phoneNumber = et_phone.text.toString()
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入手机号")
                    return
                }
                if (Utils.isMobileNO(phoneNumber)) {
                    RectQuext()
                } else {
                    ToastUtils.show("请输入有效的手机号码！")
                }
            }
            R.id.btSure -> {
                try {
                    // Hides the keyboard before validating; any exception here is only logged, so
                    // the login attempt still continues.
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
                val et_code = view!!.findViewById<EditText>(R.id.et_code)
                code = et_code.text.toString()
                val et_phone = view!!.findViewById<EditText>(R.id.et_phone)
                phoneNumber = et_phone.text.toString()
                // Checks run in the order phone, code, agreement, and the first one that fails
                // shows its toast and returns before any request is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("手机号不能为空")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空")
                    return
                }
                if (!isSelect) {
                    ToastUtils.show("请先查看并同意《隐私政策》")
                    return
                }
                netDialogUtils.showNetDalog()
                // Falls back to a fixed city name when no cityName preference has been saved.
                var cityName = PreferencesUtil.getPreference("cityName")
                if (TextUtils.isEmpty(cityName)) {
                    cityName = "北京市"
                }
                netDialogUtils.setMessage("正在登录中...")
                // Tag 2 marks this as the login request, so getData parses its reply as
                // LoginEntity; longitude and latitude are sent as strings built by concatenation.
                sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "user/phoneLogin"), MapUtils.codeLogin(phoneNumber, code, "" + AppCache.getLongi(), "" + AppCache.getLat(),
                        PreferencesUtil.getPreference("device_token"), cityName), 2, true)
            }
            R.id.btn_agree -> {
                isSelect = !isSelect
                view!!.findViewById<ImageView>(R.id.btn_agree).setImageResource(if (isSelect) R.mipmap.group_icon_select_theme else R.mipmap.group_icon_unselect_gray)
            }
        }
    }

    /**
     * Chains two asynchronous steps: the slider dialog must succeed, then compare must return a
     * token, and only then is the code request posted with tag 1. A failure in either step does
     * nothing, so the button stays unchanged and the timer does not start.
     */
    private fun RectQuext() {
        SliderDialog.showSliderDialog(activity as BaseActivity, object : ReturnDataListener<Boolean> {
            override fun returnSuccess(entity: Boolean) {
                VerficationCodePresenter().compare(activity as BaseActivity, object : ReturnDataListener<String> {
                    override fun returnSuccess(entityToken: String) {
                        netDialogUtils.showNetDalog()
                        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "user/sendVerifyCode_v1_0"),
                                MapUtils.sendVerifyCode(phoneNumber, 0, entityToken), 1, true)
                    }

                    override fun returnFail(msg: String) {}
                }, true)
            }

            override fun returnFail(msg: String) {}
        })
    }

    /**
     * code is the transport outcome (-1 and -2 for failure, 0 for a delivered reply), and type is
     * the tag passed to sendPostForString (1 for a code request, 2 for login). The progress dialog
     * is dismissed first in every case. On a failure, only type 1 reacts, by stopping the timer
     * and restoring the send button.
     */
    override fun getData(data: String, code: Int, type: Int) {
        if (netDialogUtils != null) {
            netDialogUtils.DismissNetDalog()
        }
        when (code) {
            -1 ->                 //回调失败
                if (type == 1) {
                    //验证码获取失败
                    cancelTime()
                    val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
                    btn_sendreg.isClickable = true
                    btn_sendreg.text = resources.getString(R.string.sendreg)
                    ToastUtils.show("验证码发送失败，请重试！")
                    btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape)
                }
            -2 -> if (type == 1) {
                cancelTime()
                val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
                btn_sendreg.isClickable = true
                btn_sendreg.text = resources.getString(R.string.sendreg)
                ToastUtils.show("验证码发送失败，请重试！")
                btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape)
            }
            // A delivered code request still needs the body's code field to equal 0 before the
            // countdown starts and focus moves to the code field. Any other value resets the
            // button and shows the server's message, while a parse error resets only the button
            // background.
            0 -> if (type == 1) {
                //成功
                try {
                    val jsonObject = JSONObject(data)
                    val responseCode = jsonObject.getInt("code")
                    if (responseCode == 0) {
                        time!!.start()
                        ToastUtils.show("验证码已发送")
                        Utils.showSoftInputFromWindow(activity, view!!.findViewById(R.id.et_code) as EditText)
                    } else {
                        cancelTime()
                        val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
                        btn_sendreg.isClickable = true
                        btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape)
                        btn_sendreg.text = resources.getString(R.string.sendreg)
                        ToastUtils.show(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
                    btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape)
                    e.printStackTrace()
                    ToastUtils.show("验证码发送失败，请重试！")
                }
            } else {

                val entityResult = ParseJson.getPerson(LoginEntity::class.java, data)
                // Code 0 saves the phone number and posts a LoginEvent on EventBus, and its
                // subscribers carry the login forward. Code -11 only shows a toast. Any other
                // code, or a body that fails to parse, stops the timer and resets the send button.
                if (entityResult != null) when (entityResult.code) {
                    -11 -> ToastUtils.show("您当前帐号为企业用户,请从网站登录,被企业授权的HR用户可在手机端登录")

                    0 -> {
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            PreferencesUtil.savePreference("user_phone", phoneNumber)
                        }
                        EventBus.getDefault().post(LoginEvent(entityResult.result))
                    }
                    else -> {
                        cancelTime()
                        resetCode()
                        ToastUtils.show(entityResult.message)
                    }
                } else {
                    ToastUtils.show("登录失败")
                    cancelTime()
                    resetCode()
                }
            }
        }
    }

    /**
     * Each tick disables the send button and shows the remaining whole seconds; for example,
     * 45,500 ms left shows 45. onFinish restores the button through resetCode, and the empty catch
     * absorbs the exception view!! throws once the view is gone.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            resetCode()
        }

        override fun onTick(millisUntilFinished: Long) {
            try {
                val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
                btn_sendreg.isClickable = false
                btn_sendreg.setBackgroundResource(R.drawable.vertification_shape)
                val text = "<font color='#ffffff'>" + millisUntilFinished / 1000 + "s后重新获取</font>"
                btn_sendreg.text = Html.fromHtml(text)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called directly to restore the button
     * at once. Calling this when the timer never started just resets the button.
     */
    fun cancelTime() {
        if (time != null) {
            time!!.cancel()
            time!!.onFinish()
        }
    }

    /**
     * Returns the send button to its default label, clickable state and selectable background. Any
     * exception from a missing view is ignored.
     */
    fun resetCode() {
        try {
            val btn_sendreg = view!!.findViewById<Button>(R.id.btn_sendreg)
            btn_sendreg.text = ResourceUtils.getStringById(R.string.sendreg)
            btn_sendreg.isClickable = true
            btn_sendreg.setBackgroundResource(R.drawable.selected_vertification_shape)
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the countdown together with the view, so later ticks do not run against a layout that
     * no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (time != null) {
                cancelTime()
            }
        } catch (e: Exception) {
        }
    }
}
