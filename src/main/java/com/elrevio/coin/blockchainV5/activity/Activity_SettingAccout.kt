/*
 * Drives a six-digit payment-password screen in two modes read from the launching intent: type 1
 * sets a new password by entry and confirmation, and type 2 resets one by asking for the old
 * password, a new one, then the new one again. A single text watcher on the PwdView reacts each
 * time the input reaches six characters, storing each entry in a field and clearing the view for
 * the next one. The mode flags, step counter and stored passwords are the shared state that
 * decides which stage the next six digits belong to. When the two new entries match, it posts them
 * to the server, and getData shows the outcome, returns a result code and closes the screen.
 */
package com.elrevio.coin.blockchainV5.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.event.PasswordChangedEvent
import com.elrevio.coin.blockchainV5.view.PwdView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils

import org.greenrobot.eventbus.EventBus

/**
 * 设置支付密码
 */
class Activity_SettingAccout : com.elrevio.coin.commonpart.base.BaseActivity() {
    /**
     * Mode from the intent extra "type", defaulting to 1; 2 selects the reset flow with an
     * old-password stage, and the same value is sent as the request's "type" parameter.
     */
    private var type = 0
    private var name: String? = null
    private var identifier: String? = null
    /**
     * Read from "isFlag" (default true); after a successful set in mode 1 it decides whether a
     * PasswordChangedEvent is posted.
     */
    private var flag = false
    private var firstPassword: String? = null
    private var secondPassword: String? = null
    private var oldPassword: String? = null
    /**
     * Mode 1 only: true until the first six digits are stored, after which every full entry is
     * treated as the confirmation.
     */
    private var passwordPending = true
    /**
     * Mode 2 only: 1 expects the old password, 2 the first new one, and 3 hands later entries to
     * the confirmation branch.
     */
    private var step = 1  //修改密码第几步

    override fun addChildView(): Int {
        return R.layout.ui_setting_accout_v5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewById(R.id.comment_freament_back) as ImageView).setOnClickListener(this)
    }

    /**
     * Labels depend on the mode, so title and prompt read "reset" and "enter original password"
     * when type is 2.
     */
    override fun init() {
        (findViewById(R.id.comment_freament_back) as ImageView).visibility = View.VISIBLE
        type = intent.getIntExtra("type", 1)
        name = intent.getStringExtra("name")
        identifier = intent.getStringExtra("strIde")
        flag = intent.getBooleanExtra("isFlag", true)
        val tvSetAccout = findViewById(R.id.comment_freament_text) as TextView
        tvSetAccout.text = if (type == 2) "重置密码" else "设置密码"
        (findViewById(R.id.tvTitle) as TextView).text =
                if (type == 2) "输入原支付密码" else "输入新支付密码"
        setupPasswordWatcher()
        Utils.showSoftInput(findViewById(R.id.passwordInputView) as PwdView)
    }

    private fun setupPasswordWatcher() {
        val pwView = findViewById(R.id.passwordInputView) as PwdView
        pwView.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // Only a complete six-digit entry triggers work; shorter input, including the
                // empty text left after each clear, is ignored.
                if (s.length == 6) {
                    // Example in mode 2: entries 111111, 222222, 222222 store the old and first
                    // new passwords at steps 1 and 2, then reach the confirmation branch at step
                    // 3.
                    if (type == 2 && step < 3) {
                        if (step == 1) {
                            oldPassword = s.toString()
                            (findViewById(R.id.tvTitle) as TextView).text = ResourceUtils.getStringById(R.string.input_new_password)
                            (findViewById(R.id.tvshowTitle) as TextView).text = ResourceUtils.getStringById(R.string.input_new_password)
                        } else {
                            firstPassword = s.toString()
                            (findViewById(R.id.tvshowTitle) as TextView).text = ResourceUtils.getStringById(
                                    R.string.input_new_password_again)
                        }

                        // At step 1 firstPassword is still null, so the check is skipped; at step
                        // 2 a new password equal to the old one shows an error and step stays at
                        // 2.
                        if (!TextUtils.isEmpty(firstPassword) && oldPassword == firstPassword) {
                            (findViewById(R.id.tvshowTitle) as TextView).text = ResourceUtils.getStringById(R.string.old_new_password_no_same)
                            (findViewById(R.id.tvshowTitle) as TextView).setTextColor(resources.getColor(R.color.color_ff2d41))
                        } else {
                            (findViewById(R.id.tvshowTitle) as TextView).setTextColor(resources.getColor(R.color.color_707070))
                            // Advancing here and clearing through post defers the clear until
                            // after this callback, so the Editable is not edited while its
                            // listener is still running.
                            step++
                            pwView.post { pwView.text.clear() }
                        }
                    } else {
                        // In mode 1 the first full entry becomes firstPassword and the view is
                        // emptied for the confirmation entry.
                        if (type == 1 && passwordPending) {
                            firstPassword = s.toString()
                            passwordPending = false
                            pwView.post { pwView.text.clear() }
                            (findViewById(R.id.tvshowTitle) as TextView).text = ResourceUtils.getStringById(
                                    R.string.input_new_password_again)
                        } else {
                            // Reached by mode 1 after the first entry and by mode 2 once step is
                            // 3, so every later six-digit entry is compared against firstPassword.
                            secondPassword = s.toString()
                            // The match check applies to both set mode and reset mode; in reset
                            // mode the step-2 check against the old password has already run.
                            if ((type == 1 || type == 2) && firstPassword != secondPassword) {
                                (findViewById(R.id.tvshowTitle) as TextView).text = ResourceUtils.getStringById(R.string.input_password_no_same)
                                (findViewById(R.id.tvshowTitle) as TextView).setTextColor(resources.getColor(R.color.color_ff2d41))
                                // On a mismatch the field is emptied but firstPassword is kept, so
                                // the user retries only the confirmation.
                                ToastUtils.show(ResourceUtils.getStringById(R.string.input_password_no_same))
                                (findViewById(R.id.passwordInputView) as PwdView).setText("")
                                (findViewById(R.id.passwordInputView) as PwdView).text.clear()
                            } else {
                                // The request carries both new entries, plus the old password only
                                // in mode 2.
                                val params = HashMap<String, String>()
                                params.put("uid", BaseActivity.uid.toString())
                                params.put("passwordOne", firstPassword!!)
                                params.put("passwordTwo", secondPassword!!)
                                params.put("type", type.toString())
                                if (type == 2)
                                    params.put("oldPassword", oldPassword!!)
                                // The name and card number fields are sent only when a name was
                                // passed in the intent.
                                if (!TextUtils.isEmpty(name)) {
                                    params.put("name", name!!)
                                    params.put("cardNo", identifier!!)
                                }
                                // The mode is passed with the request and comes back to getData as
                                // requestType, which chooses the success message and event.
                                sendRequest("user/setPayPassword_v1_0", params, type, true)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        (findViewById(R.id.comment_freament_back) as ImageView).setOnClickListener(this)
        (findViewById(R.id.tv_forgetPwd) as TextView).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The back arrow closes the screen, and the forgot-password link does nothing beyond the
        // base class handling.
        super.onClick(view)
        when (view?.id) {
            R.id.tv_forgetPwd -> {

            }
            R.id.comment_freament_back -> finish()
        }
    }

    /**
     * A tag of 0 means a response body arrived, and any other tag is shown as a server error.
     */
    override fun getData(data: String, tag: Int, requestType: Int) {
        netDialogUtils?.DismissNetDalog()
        val pwView = findViewById(R.id.passwordInputView) as PwdView
        // The input is emptied on every outcome, so after a failure the user re-enters six digits
        // and they are again treated as the confirmation entry.
        pwView.text.clear()
        if (tag == 0) {
            val response = ParseJson.getPerson(BaseEntity::class.java, data)
            if (response != null) {
                if (response.code == 0) {
                    ToastUtils.show(if (requestType == 2) "修改成功" else "设置成功")
                    // The result is set before finish, so the calling screen receives this result
                    // code.
                    setResult(Activity_ChoosePwd.ResultCode.getResultCode())
                    finish()
                    // The event is posted only after a first-time set (requestType 1) and only
                    // when the caller left isFlag true.
                    if (requestType == 1 && flag) {
                        EventBus.getDefault().post(PasswordChangedEvent())
                    }
                } else {
                    ToastUtils.show(response.message.toString())
                }
            } else {
                ToastUtils.show("服务器异常")
            }
        } else {
            ToastUtils.show("服务器异常")
        }
    }
}
