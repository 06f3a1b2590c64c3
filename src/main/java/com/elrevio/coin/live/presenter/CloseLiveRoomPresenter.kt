/*
 * Closes a live course on the server and reports the outcome through a ReturnDataListener.
 * closeRoom can show a progress dialog, registers a response callback on the request helper, then
 * sends a GET carrying the stored user id and the course id. The callback dismisses the dialog and
 * sends transport failures, unparseable bodies and non-zero codes to returnFail, and a zero code
 * to returnSuccess.
 */
package com.elrevio.coin.live.presenter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class CloseLiveRoomPresenter {

    /**
     * context must be an Activity, because the callback casts it to check isFinishing.
     */
    fun closeRoom(context: Context, courseId: Int, listener: ReturnDataListener<Int>, isShow: Boolean) {
        val instance = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        // The callback is registered before the request is sent, so the reply is routed here. If
        // the Activity is already finishing, no listener method is called.
        instance.setCallback { data, type, errorCode ->
            if ((context as Activity).isFinishing) return@setCallback
            netDialogUtils.DismissNetDalog()
            // -2 / -1: request failed, 0: response received
            when (type) {
                -2, -1 -> listener.returnFail(data)
                0 -> {
                    val baseEntity = ParseJson.getPerson<BaseEntity>(BaseEntity::class.java, data)
                    if (baseEntity != null) {
                        if (baseEntity.code == 0) {
                            // This branch only runs when code is 0, so the value passed is always
                            // 0.
                            listener.returnSuccess(baseEntity.code)
                        } else {
                            listener.returnFail(baseEntity.message)
                        }
                    } else {
                        listener.returnFail(data)
                    }
                }
            }
        }
        val params: MutableMap<String, String> = HashMap()
        // When no user id has been stored, the value sent is "0".
        params["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        params["courseId"] = courseId.toString()
        instance.sendGetForString(NetAdress.getPublicUrl("https://api.example/", "anchor/closeLiveCourse"), params, 0)

    }

}
