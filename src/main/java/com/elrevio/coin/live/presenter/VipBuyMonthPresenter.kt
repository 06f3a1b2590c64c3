/*
 * Asks the server's referenceBuy/balance endpoint, for the user id kept in preferences, whether
 * the purchase goes through, and turns the reply into a Boolean success or a failure message for
 * the listener. A progress dialog is shown before the request and closed when the reply arrives.
 * The callback is registered on the request object before the POST is sent.
 */
package com.elrevio.coin.live.presenter

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.better.entity.CommentEntity
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class VipBuyMonthPresenter {
    fun purchase(activity: BaseActivity, listener: ReturnDataListener<Boolean>) {
        val mSendHttpRequest = SendHttpRequest.getInstance()
        val dailogUtils = NetDialogUtils(activity, "")
        dailogUtils.showNetDalog()
        mSendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(resultModel: String?, resultState: Int, serverdata: Int) {
                // A finishing activity gets no dialog dismissal and no listener call at all, so
                // the caller gets nothing back in that case.
                if (activity.isFinishing) {
                    return
                }
                dailogUtils.DismissNetDalog()
                when (resultState) {
                    // State 0 is parsed; any other state closes the dialog and reports a failure to
                    // the listener.
                    0 -> {
                        val mHeader = ParseJson.getPerson<CommentEntity>(CommentEntity::class.java, resultModel)
                        if (null == mHeader) {
                            // An unparsable reply shows a toast and reports a failure to the listener.
                            com.elrevio.coin.commonpart.utils.ToastUtils.show("服务器连接失败")
                            listener.returnFail("服务器连接失败")
                            return
                        } else {
                            // Only server code 0 counts as success; any other code sends the
                            // server's message to both the listener and a toast.
                            if (mHeader.code == 0) {
                                listener.returnSuccess(true)
                            } else {
                                listener.returnFail(mHeader.message)
                                com.elrevio.coin.commonpart.utils.ToastUtils.show(mHeader.message)
                            }
                        }
                    }
                    else -> listener.returnFail("服务器连接失败")
                }
            }
        })
        val map = HashMap<String, String>()
        // A user id missing from preferences is sent as "0".
        map.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        // deviceType is always sent as the string "0".
        map.put("deviceType", 0.toString())
        mSendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "referenceBuy/balance"), map, 1, true)
    }
}
