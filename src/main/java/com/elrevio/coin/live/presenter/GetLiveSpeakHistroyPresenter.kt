/*
 * Sends a GET to anchor/closeLiveCourse with the stored user id and a course id, and reports the
 * outcome through a ReturnDataListener<Int>. The flow matches the other presenters here. An
 * optional progress dialog is shown, the callback is registered before sending, and the dialog is
 * dismissed on reply. A transport failure, an unparseable body or a non-zero code goes to
 * returnFail, and code 0 goes to returnSuccess.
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

class GetLiveSpeakHistroyPresenter {

    /**
     * context must be an Activity, because the callback casts it to check isFinishing.
     */
    fun getHistory(context: Context, courseId: Int, listener: ReturnDataListener<Int>,
                   isShow: Boolean) {
        val instance = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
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
                            // This branch requires code 0, so the value passed is always 0.
                            listener.returnSuccess(baseEntity.code)
                        } else {
                            listener.returnFail(baseEntity.message)
                        }
                    } else {
                        // When parsing yields null, the raw response text becomes the failure
                        // message.
                        listener.returnFail(data)
                    }
                }
            }
        }
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        params["courseId"] = courseId.toString()
        // Uses the same endpoint and parameters as CloseLiveRoomPresenter.closeRoom.
        instance.sendGetForString(NetAdress.getPublicUrl("https://api.example/", "anchor/closeLiveCourse"), params, 0)
    }

}
