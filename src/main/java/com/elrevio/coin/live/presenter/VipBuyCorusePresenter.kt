/*
 * Buys a live course for the stored user, with no price field, and reports the outcome to a
 * listener. purchase shows a loading dialog, attaches a callback, then posts uid, id and
 * deviceType. The callback dismisses the dialog, parses the body into CommentEntity and calls
 * returnSuccess(true) when the entity code is 0.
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
import com.elrevio.coin.commonpart.utils.ToastUtils

class VipBuyCorusePresenter {
    fun purchase(activity: BaseActivity, listener: ReturnDataListener<Boolean>) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val utils = NetDialogUtils(activity, "")
        utils.showNetDalog()
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(result: String?, code: Int, type: Int) {
                // A finishing activity ends the callback before dismissal or any listener call.
                if (activity.isFinishing) return
                utils.DismissNetDalog()
                if (code == 0) {
                    val baseCommentEntity =
                        ParseJson.getPerson(CommentEntity::class.java, result)
                    // An unparsable body both shows a toast and calls returnFail with the same
                    // fixed text.
                    if (baseCommentEntity == null) {
                        ToastUtils.show("服务器连接失败")
                        listener.returnFail("服务器连接失败")
                        return
                    }
                    if (baseCommentEntity.code == 0) {
                        listener.returnSuccess(true)
                    } else {
                        // A server error code fails the listener and toasts the server message.
                        listener.returnFail(baseCommentEntity.message)
                        ToastUtils.show(baseCommentEntity.message)
                    }
                } else {
                    // Every non-zero transport code also reaches the listener as a failure with
                    // the fixed text.
                    listener.returnFail("服务器连接失败")
                }
            }
        })
        val hashMap = HashMap<String, String>()
        hashMap["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        hashMap["id"] = "1"
        hashMap["deviceType"] = "2"
        sendHttpRequest.sendPostForString(
            NetAdress.getPublicUrl(
                "https://api.example/",
                "liveCourse/buyLiveCourse"
            ), hashMap, 1, true
        )
    }
}
