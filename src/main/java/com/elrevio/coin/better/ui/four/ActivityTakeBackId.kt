/*
 * Drives one form that moves IDs to or from a friend, with the mode set by the "type" extra: type
 * 0 recovers IDs from the friend whose phone is passed in, and the other types send IDs to the
 * phone the user enters. Confirming checks the phone and count fields, then type 0 calls takeBack
 * directly while other types first go through the identity lookup in giveId. Requesting an SMS
 * code runs the slider dialog, then the presenter's compare step, then a POST whose answer arrives
 * in getData, where the returned code is kept in codea for the later match. A TimeCount started on
 * each request locks the send button for sixty seconds, and cancelTime unlocks it early when
 * sending fails. A successful transfer closes the screen and posts TakeBackEvent on the default
 * EventBus.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.better.entity.DataEntity
import com.elrevio.coin.better.ui.four.view.OperateIdView
import com.elrevio.coin.better.ui.four.view.OperateSendIdView
import com.elrevio.coin.better.ui.four.view.RecordLoginReginView
import com.elrevio.coin.better.ui.four.view.VerficationCodePresenter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.objObserver.TakeBackEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView
import com.elrevio.coin.widget.SliderDialog

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ActivityTakeBackId : BaseActivity() {
    /**
     * Mode read from the "type" extra in onCreate: 0 recovers, 1 adds the SMS code and count
     * checks on confirm, 3 prefills the phone and routes takeBack through OperateSendIdView, and
     * any other nonzero value sends through OperateIdView.
     */
    var type: Int = 0
    var idTotal = 0 // 批量发送时id的个数
    var idUnactived = 0 // 自己未激活的id个数
    var phoneNumber: String? = null
    /**
     * Countdown created in setSend at the end of onCreate; the send-button handler and cancelTime
     * both use this single instance.
     */
    private var time: TimeCount? = null
    /**
     * Verification code returned by the server in getData and empty until a send succeeds; because
     * a blank code field is rejected first, a type 1 confirm before any successful send always
     * fails the match.
     */
    var codea = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_back).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.comment_freament_text).setText(intent.getExtras().getString("name", ""))
        // The same extra bundle also supplies name, telephone, idUnactived, isId, number and
        // type_id, each read only in the modes that need it.
        type = intent.getExtras().getInt("type", 0)

        Utils.changeTextSize(findViewById<EditText>(R.id.et_phone), ResourceUtils.getDimenById(R.dimen.x26), ResourceUtils.getDimenById(R.dimen.x30))
        Utils.changeTextSize(findViewById<EditText>(R.id.et_number), ResourceUtils.getDimenById(R.dimen.x26), ResourceUtils.getDimenById(R.dimen.x30))

        (findViewById<TextView>(R.id.first)).text = if (type == 0) "「你可以把转给该好友的ID回收」" else "「帮合伙人把ID转送给你的好友」"
        (findViewById<TextView>(R.id.two)).text = if (type == 0) "重新寻找靠谱的“ID”" else "让你的好友帮忙寻找靠谱的“VIP”"
        (findViewById<TextView>(R.id.input_title)).text = if (type == 0) "请输入好友手机号和回收数量" else "请输入好友手机号、验证码和转送数量"
        (findViewById<RoundTextView>(R.id.take_back)).text = if (type == 0) "确认回收" else "确认转送"

        // Recovery mode: the ll_take_back block is hidden, the phone is fixed to the passed
        // friend, and the count starts at the friend's unactivated ID count with the keyboard
        // forced open.
        if (type == 0) {
            findViewById<LinearLayout>(R.id.ll_take_back).setVisibility(View.GONE)
            findViewById<EditText>(R.id.et_phone).setEnabled(false)
            findViewById<EditText>(R.id.et_phone).setText(Utils.returnStr(intent.getExtras().getString("telephone")))
            findViewById<EditText>(R.id.et_number).setText(intent.getExtras().getInt("idUnactived", 0).toString() + "")
            findViewById<EditText>(R.id.et_number).setFocusable(true)
            findViewById<EditText>(R.id.et_number).setFocusableInTouchMode(true)
            findViewById<EditText>(R.id.et_number).requestFocus()
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            // With isId a single ID is being sent, so the count is fixed at 1 and cannot be
            // edited, and the idTotal cap is skipped on confirm.
            if (intent.getExtras().getBoolean("isId", false)) {
                findViewById<EditText>(R.id.et_number).setText("1")
                findViewById<EditText>(R.id.et_number).setEnabled(false)
            } else {
                if (type == 3) {
                    findViewById<EditText>(R.id.et_phone).setText(Utils.returnStr(intent.getExtras().getString("telephone")))
                }
                (findViewById<TextView>(R.id.first)).text = "「你可以把ID批量转送给你的好友」"
                (findViewById<TextView>(R.id.two)).text = "让你的好友帮你寻找靠谱的“ID”"
                // Batch send: idTotal caps the count checked on confirm, and a missing "number"
                // extra counts as 1.
                idTotal = intent.getExtras().getInt("number", 1)
                var str = "1"
                // The hint shows the allowed range, e.g. idTotal 5 gives "1-5", while idTotal 1 or
                // less leaves "1".
                if (idTotal > 1) {
                    str = "1-$idTotal"
                }
                findViewById<EditText>(R.id.et_number).setHint(str)
            }
        }
        (findViewById<Button>(R.id.btn_sendreg)).setOnClickListener(this)
        (findViewById<RoundTextView>(R.id.take_back)).setOnClickListener(object : com.elrevio.coin.commonpart.interf.NoDoubleClickListener() {
            // Checks run in order: non-blank phone, non-blank count, then for type 1 only the code
            // match, the idTotal cap and the zero count; the first failure shows a toast and
            // stops.
            override fun onNoDoubleClick(v: View?) {
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()
                if (TextUtils.isEmpty(phone.trim { it <= ' ' })) {
                    ToastUtils.show("请输入手机号")
                    return
                }
                val number = findViewById<EditText>(R.id.et_number).text.toString()
                if (TextUtils.isEmpty(number.trim { it <= ' ' })) {
                    ToastUtils.show(if (type == 0) "请输入回收数量" else "请输入转送数量")
                    return
                }
                if (type == 1) {
                    val code = findViewById<EditText>(R.id.et_code).text.toString()
                    if (TextUtils.isEmpty(code.trim { it <= ' ' })) {
                        ToastUtils.show("请输入验证码")
                        return
                    } else {
                        // The code is matched locally against codea, the value the send request
                        // returned, after trimming the field.
                        if (!codea.equals(findViewById<EditText>(R.id.et_code).text.toString().trim { it <= ' ' })) {
                            ToastUtils.show("请输入正确的验证码")
                            return
                        }
                    }
                    if (!intent.getExtras().getBoolean("isId", false)) {
                        // Only batch sends are capped: a count above idTotal is refused, e.g. 6
                        // with idTotal 5.
                        if (Integer.parseInt(findViewById<EditText>(R.id.et_number).text.toString().trim { it <= ' ' }) > idTotal) {
                            ToastUtils.show("超出转送数量")
                            return
                        }
                    }
                    // Zero is tested after the cap, so "0" with idTotal 5 passes the first test
                    // and stops here.
                    if (Integer.parseInt(findViewById<EditText>(R.id.et_number).text.toString().trim { it <= ' ' }) == 0) {
                        ToastUtils.show("请输入转送ID数")
                        return
                    }
                }
                // Type 0 goes straight to the recovery call; every other type first looks up the
                // phone's identity through giveId.
                if (type == 0) {
                    takeBack()
                } else {
                    giveId()
                }
            }

        })
        // Must run before any tap on the send button, whose handler calls time!!.start().
        setSend()
    }

    fun setSend() {
        time = TimeCount(60000, 1000)
        findViewById<Button>(R.id.btn_sendreg).setText(ResourceUtils.getStringById(R.string.sendreg))
    }

    /**
     * Acts only when code is 0 and the request type is 1, the value RectQuext passes with the
     * send-code POST; everything else is left to the base class.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        if (code == 0) {
            if (type == 1) {
                try {
                    val jsonObject = JSONObject(data!!)
                    val entity: DataEntity = ParseJson.getPerson(DataEntity::class.java, data)
                    // A body code of 0 means the SMS went out; any other value stops the
                    // countdown, restores the button and shows the server's message.
                    if (entity.getCode() == 0) {
                        codea = entity.result
                        ToastUtils.show("验证码已发送")
                    } else {
                        // The countdown was started before the request, so stopping it here lets
                        // the user retry at once.
                        cancelTime()
                        findViewById<Button>(R.id.btn_sendreg).setClickable(true)
                        findViewById<Button>(R.id.btn_sendreg).setBackgroundResource(R.drawable.selected_vertification_shape)
                        findViewById<Button>(R.id.btn_sendreg).setText(resources.getString(R.string.sendreg))
                        ToastUtils.show(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    // A parse failure only restores the button background; the countdown keeps
                    // running and re-enables the button when it ends.
                    findViewById<Button>(R.id.btn_sendreg).setBackgroundResource(R.drawable.selected_vertification_shape)
                    e.printStackTrace()
                    ToastUtils.show("验证码发送失败，请重试！")
                }

            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
            // The phone must be non-empty and pass Utils.isMobileNO before the countdown starts or
            // anything is sent.
            R.id.btn_sendreg -> {
                phoneNumber = (findViewById<EditText>(R.id.et_phone)).text.toString()
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入手机号")
                    return
                }
                if (Utils.isMobileNO(phoneNumber)!!) {
                    // The countdown starts before the slider and code steps, so the button stays
                    // locked even if the user abandons the slider.
                    time!!.start()
                    RectQuext()
                } else {
                    ToastUtils.show("请输入有效的手机号码！")
                }
            }
        }
    }

    private fun RectQuext() {
        // Three steps chain through callbacks: the slider must succeed, then compare must return a
        // string, which becomes the third argument of the send-code request; a failure at either
        // step does nothing.
        SliderDialog.showSliderDialog(this, object : ReturnDataListener<Boolean> {
            override fun returnSuccess(entity: Boolean?) {
                val presenter = VerficationCodePresenter()
                presenter.compare(this@ActivityTakeBackId, object : ReturnDataListener<String> {
                    override fun returnSuccess(entity: String?) {
                        // Request type 1 ties the response to the branch in getData.
                        sendHttpRequest.sendPostForString(
                            NetAdress.getPublicUrl("https://api.example/", "user/sendVerifyCode_v1_0"), MapUtils.sendVerifyCode(
                                phoneNumber,
                                0,
                                entity
                            ), 1, true)
                    }

                    override fun returnFail(msg: String?) {
                    }
                }, true)
            }

            override fun returnFail(msg: String?) {
            }

        })
    }

    override fun init() {
    }

    override fun addChildView(): Int {
        return R.layout.activity_take_back_id
    }

    /**
     * Inner class so it can update btn_sendreg through the activity's views; exceptions from those
     * view calls are swallowed.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            try {
                findViewById<Button>(R.id.btn_sendreg).setText(ResourceUtils.getStringById(R.string.sendreg))
                findViewById<Button>(R.id.btn_sendreg).setClickable(true)
                findViewById<Button>(R.id.btn_sendreg).setBackgroundResource(R.drawable.selected_vertification_shape)
            } catch (e: Exception) {
            }

        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            try {
                findViewById<Button>(R.id.btn_sendreg).setClickable(false)
                findViewById<Button>(R.id.btn_sendreg).setBackgroundResource(R.drawable.vertification_shape)
                // Seconds come from whole-number division, so 59400 ms left shows "59s后重新获取".
                val str = "<font color='#ffffff'>" + millisUntilFinished / 1000 + "s后重新获取</font>"
                findViewById<Button>(R.id.btn_sendreg).setText(Html.fromHtml(str))
            } catch (e: Exception) {
            }

        }
    }

      /**
       * Android's CountDownTimer.cancel does not call onFinish, so it is called by hand to restore
       * the button text, clickability and background.
       */
      fun cancelTime() {
        if (time != null) {
            time!!.cancel()
            time!!.onFinish()
        }
    }

    /**
     * 回收id 转送id  功能相同  但是接口不同
     */
    fun takeBack() {
        // Type 3 sends through OperateSendIdView with the type_id extra; other types use
        // OperateIdView, whose fourth argument is 1 for recovery and 0 for sending.
        if (type == 3) {
            OperateSendIdView().operateId(
                this, intent.extras.getInt("type_id", 0), Integer.parseInt(findViewById<EditText>(R.id.et_number).text.toString().trim { it <= ' ' }), findViewById<EditText>(
                    R.id.et_phone
                ).text.toString().trim { it <= ' ' }, object : ReturnDataListener<BaseEntity> {
                    override fun returnSuccess(entity: BaseEntity?) {
                        // Only a body code of 0 shows the toast, closes the screen and posts
                        // TakeBackEvent; any other code leaves the screen open with no message.
                        if (entity!!.code == 0) {
                            ToastUtils.show("转送完成")
                            this@ActivityTakeBackId.finish()
                            EventBus.getDefault()
                                .post(TakeBackEvent())
                        }
                    }

                    override fun returnFail(msg: String) {
                        ToastUtils.show(msg)
                    }
                })
        } else {
            // The count and phone are read again from the fields and trimmed here, after the
            // checks in the confirm handler.
            OperateIdView().operateId(
                this, Integer.parseInt(findViewById<EditText>(R.id.et_number).text.toString().trim { it <= ' ' }), findViewById<EditText>(
                    R.id.et_phone
                ).text.toString().trim { it <= ' ' }, if (type == 0) 1 else 0,
                object : OperateIdView.OperateIdListener {
                    override fun returnSuccess(entivity: BaseEntity?) {
                        if (entivity!!.code == 0) {
                            ToastUtils.show(if (type == 0) "回收完成" else "转送完成")
                            this@ActivityTakeBackId.finish()
                            EventBus.getDefault()
                                .post(TakeBackEvent())
                        }
                    }

                    override fun fail(msg: String) {
                        ToastUtils.show(msg)
                    }
                })
        }
    }

    /**
     * 帮助好友转送id时 先检测用户身份 成功后调用takeBack
     */
    fun giveId() {
        // The returned identity is not used; any success goes on to takeBack, and a failure only
        // shows its message.
        RecordLoginReginView().getUserIdentity(
            this, findViewById<EditText>(
                R.id.et_phone
            ).text.toString().trim { it <= ' ' }, object : RecordLoginReginView.UserIdentityListener {
                override fun returnSuccess(entivity: AccountIdentityEntity?) {
                    takeBack()
                }

                override fun fail(msg: String) {
                    ToastUtils.show(msg)
                }
            }, true
        )
    }
}
