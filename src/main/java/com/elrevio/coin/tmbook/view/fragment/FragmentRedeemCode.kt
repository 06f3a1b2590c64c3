/*
 * Fragment placed in YearCardActivationActivity's redeem_code container that redeems a typed code.
 * Tapping btSure sends the code and uid to "mindMain/dealRedeemCode" with rspCode 1. getData
 * parses the reply as a TopicLinkEntity and shows its obj text in a dialog. A result of 0 first
 * notifies OberverManager with DEAL_COMPOUND_CODE. The dialog's confirm button notifies
 * DEAL_COMPOUND_FINISH_CODE and closes the host activity.
 */
package com.elrevio.coin.tmbook.view.fragment

import android.text.TextUtils

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.StatusCode
import com.elrevio.coin.circlev4.entity.TopicLinkEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.tmbook.OberverManager

/**
 * 描述: 兑换码
 */
class FragmentRedeemCode : BaseFragment() {
    /**
     * This fragment takes no handler messages.
     */
    override fun onMessage(msg: android.os.Message?) {

    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_redeem_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so view is already inflated here.
        view!!.findViewById<android.widget.TextView>(R.id.btSure).setOnClickListener(this)
    }

    override fun onClick(v: android.view.View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btSure -> {
                val input = view!!.findViewById<android.widget.EditText>(R.id.input_code).text.toString()
                // Unlike the card fields in the activity, the code is not trimmed, so
                // whitespace-only text passes this check.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show("请输入正确的兑换码")
                    return
                }
                val params = HashMap<String, String>()
                params["code"] = view!!.findViewById<android.widget.EditText>(R.id.input_code).text.toString()
                params["uid"] = uid.toString()
                // The 1 passed here is the rspCode that getData matches below.
                sendRequest("mindMain/dealRedeemCode", params, 1, true)
            }
        }
    }

    override fun getData(info: String?, status: Int, rspCode: Int) {
        super.getData(info, status, rspCode)
        // Any status other than 0 shows info as a toast.
        when (status) {
            0 -> {
                when (rspCode) {
                    1 -> {
                        val entity = ParseJson.getPerson(TopicLinkEntity::class.java, info)
                        if (entity.code == 0) {
                            // The result is converted with toInt(). For example, "0" notifies
                            // observers and then shows the dialog, while "2" shows the dialog
                            // only. Both paths display obj.
                            if (entity?.result?.toInt() != 0) {
                                showResultDialog(entity.obj)
                            } else {
                                OberverManager.getInstance().notifyObserverByMember(StatusCode.DEAL_COMPOUND_CODE, "", "")
                                showResultDialog(entity.obj)
                            }
                        } else {
                            ToastUtils.show(entity.message)
                        }
                    }
                }
            }
            else -> {
                ToastUtils.show(info)
            }
        }
    }


    /**
     * The cancel callback has no action. The confirm callback notifies observers that the
     * redemption finished before it closes the host activity.
     */
    fun showResultDialog(content: String) {
        DialogWindowUtils.showAuthentication(false, false, activity, ResourceUtils.getStringById(R.string.back), ResourceUtils.getStringById(R.string.right_go), content, object : IDialog {
            override fun cancelButton(position: Int) {

            }

            override fun sureButton(position: Int) {
                OberverManager.getInstance().notifyObserverByMember(StatusCode.DEAL_COMPOUND_FINISH_CODE, "", "")
                activity!!.finish()
            }
        }, 1, 0, R.color.color_282828, "", 0, R.color.main_color)
    }
}
