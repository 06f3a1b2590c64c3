/*
 * Tells the server that the stored user joins a live course and reports the outcome through a
 * ReturnDataListener. joinRoom optionally shows a progress dialog, registers a response callback
 * and then sends the user id and course id as a GET request. The reply is parsed as BaseEntity.
 * Code 0 means success, and any other code or an unparsable body is passed to returnFail.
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

/**
 * Presenter that tells the server the stored user has taken the mic in a live course (抢麦).
 */
class JoinLiveRoomPresenter {

    fun joinRoom(context: Context, courseId: Int, listener: ReturnDataListener<Int>, isShow: Boolean) {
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
                    val baseEntity = ParseJson.getPerson(BaseEntity::class.java, data)
                    if (baseEntity != null) {
                        if (baseEntity.code == 0) {
                            // The value passed on is the code itself, so a successful call always
                            // delivers 0.
                            listener.returnSuccess(baseEntity.code)
                        } else {
                            listener.returnFail(baseEntity.message)
                        }
                    } else {
                        // With no parsable body, the raw text is what the listener receives.
                        listener.returnFail(data)
                    }
                }
            }
        }
        val params = HashMap<String, String>()
        params["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        params["courseId"] = courseId.toString()
        instance.sendGetForString(NetAdress.getPublicUrl("https://api.example/", "anchor/joinLiveCourse"), params, 0)
    }

}
