/*
 * Collects a name and an ID card number, checks them locally, posts them to a real-name
 * verification endpoint and, on success, broadcasts an IdentEvent and closes the page. The confirm
 * button is enabled and recoloured from the boolean that WorksSizeCheckUtil's listener reports for
 * the two watched edit texts. A click fills strName and strIde, checks them in order and calls
 * setNetData, which reads those fields to build the request. The reply arrives in getData, which
 * dismisses the dialog opened by setNetData and calls complete only when the parsed code is 0.
 */
package com.elrevio.coin.blockchainV5.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.IdentEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IEditTextChangeListener
import com.elrevio.coin.better.entity.CommentEntity
import com.elrevio.coin.commonpart.utils.IDCardUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.WorksSizeCheckUtil

import org.greenrobot.eventbus.EventBus

class Activity_VerificIde : BaseActivity() {


    /**
     * Filled from the edit texts on each confirm click and later read by setNetData to build the
     * request map.
     */
    private var strName: String? = null
    private var strIde: String? = null
    /**
     * Holds the watcher that initButtonCheck creates and gives both edit texts.
     */
    internal var changeListener: WorksSizeCheckUtil.textChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the click listener for both views, so back and confirm are handled in
        // onClick.
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<Button>(R.id.btSure).setOnClickListener(this)
    }

    override fun init() {
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).text = "验证身份信息"
        initButtonCheck()

    }

    private fun initButtonCheck() {
        changeListener = WorksSizeCheckUtil.textChangeListener()
        changeListener?.addAllEditText(findViewById<EditText>(R.id.et_Name), findViewById<EditText>(R.id.et_Card))
        // The callback is registered on WorksSizeCheckUtil itself, not on changeListener. The
        // boolean sets the button's enabled state and picks one of two backgrounds.
        WorksSizeCheckUtil.setChangeListener(object : IEditTextChangeListener {
            override fun textChange(boo: Boolean) {
                findViewById<Button>(R.id.btSure)!!.isEnabled = boo
                if (boo) {
                    findViewById<Button>(R.id.btSure)!!.setBackgroundResource(R.drawable.linear_checkpay)
                } else {
                    findViewById<Button>(R.id.btSure)!!.setBackgroundResource(R.drawable.btn_gra)
                }
            }
        })
    }

    override fun addChildView(): Int {
        return R.layout.ui_verification_v5
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {

            R.id.comment_freament_back -> finish()
            R.id.btSure -> {
                strName = findViewById<EditText>(R.id.et_Name)!!.text.toString()
                strIde = findViewById<EditText>(R.id.et_Card)!!.text.toString()
                // Each failed check shows a toast and returns before any request is sent. Name is
                // checked first, so when both fields are empty only the name prompt appears.
                if (TextUtils.isEmpty(strName)) {
                    ToastUtils.show("请输入姓名")
                    return
                }
                if (TextUtils.isEmpty(strIde)) {
                    ToastUtils.show("请输入身份证号")
                    return
                }
                val util = IDCardUtils()
                // IDCardUtils.verify decides the format, so a non-empty but malformed number also
                // stops here.
                if (!util.verify(strIde)) {
                    ToastUtils.show("请输入正确的身份证号")
                    return
                }

                setNetData()
            }

        }

    }

    private fun setNetData() {
        // This dialog stays up until getData dismisses it as its first step.
        netDialogUtils.showNetDalog()
        val uri = NetAdress.getPublicUrl("https://api.example/", "user/realNameVerificationV1_0")
        // getData ignores the type argument, so any reply delivered there is handled as this
        // verification result.
        sendHttpRequest.sendPostForString(uri, MapUtils.getVerification(strName, strIde), 1, false)
    }

    /**
     * 发送身份验证完成事件并关闭页面
     */
    private fun complete() {
        val identEvent = IdentEvent()
        // Subscribers get the event before the page finishes.
        EventBus.getDefault().post(identEvent)
        finish()
    }

    override fun getData(data: String, code: Int, type: Int) {
        netDialogUtils.DismissNetDalog()
        // An empty body and a body that fails to parse both show the same connection error toast.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.show("服务器连接异常")
            return
        }
        val entity = ParseJson.getPerson(CommentEntity::class.java, data)
        if (entity == null) {
            ToastUtils.show("服务器连接异常")
            return
        }
        if (entity.code==0) {
            complete()
        }else{
            // String concatenation turns a null message into the text "null".
            ToastUtils.show(""+entity.message)
        }
    }
}
