/*
 * Asks the server whether the current user has shared a given live course and hands the answer to
 * a ReturnDataListener. liveIsShare may show a progress dialog, then installs a callback on the
 * SendHttpRequest instance, then sends a GET with the stored user id and the course id. The
 * callback closes the dialog and turns the reply into returnSuccess or returnFail. The context
 * must be an Activity, because the callback casts it.
 */
package com.elrevio.coin.live.presenter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.live.entity.BaseMonthIsShareEntity

/**
 * 查询用户是否已分享过该直播课（分享后可完整收听）；result 原样返回，可能为 null
 */
class LiveIsSharePresenter {
    fun liveIsShare(
        context: Context,
        courseId: Int,
        listener: ReturnDataListener<Boolean>,
        isShow: Boolean
    ) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        // The callback is set before the send so that this request's reply reaches it.
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(s: String?, i: Int, type: Int) {
                // Once the Activity is finishing, the reply is dropped before the dialog is
                // dismissed.
                if ((context as Activity).isFinishing) return
                netDialogUtils.DismissNetDalog()
                // Statuses -2 and -1 pass the raw string to returnFail; apart from 0, no other
                // status calls the listener.
                when (i) {
                    -2, -1 -> {
                        listener.returnFail(s)
                    }
                    0 -> {
                        val baseEntity = ParseJson.getPerson(BaseMonthIsShareEntity::class.java, s)
                        if (baseEntity != null) {
                            // A parsed body with a non-zero code fails with the server's message,
                            // and a body that does not parse fails with the raw text.
                            if (baseEntity.code == 0) {
                                listener.returnSuccess(baseEntity.result)
                            } else {
                                listener.returnFail(baseEntity.message)
                            }
                        } else {
                            listener.returnFail(s)
                        }
                    }
                }
            }
        })
        val hashMap = HashMap<String, String>()
        // A user with no stored id is sent as uid "0".
        hashMap["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        hashMap["courseId"] = courseId.toString()
        sendHttpRequest.sendGetForString(
            NetAdress.getPublicUrl(
                "https://api.example/",
                "liveFuns/isShareLiveCourse"
            ), hashMap, 0
        )
    }
}
