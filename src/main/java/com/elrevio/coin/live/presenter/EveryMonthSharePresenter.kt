/*
 * Records a share by posting the stored user id and shareId to reference/share, and reports true
 * once the server answers with code 0. The flow matches the other presenters in this package. An
 * optional progress dialog is shown, the callback is registered before sending, and the dialog is
 * dismissed when the answer arrives. Failures are passed on as text.
 */
package com.elrevio.coin.live.presenter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.live.entity.BaseMonthIsShareEntity

class EveryMonthSharePresenter {

    /**
     * context must be an Activity, because the callback casts it to test isFinishing.
     */
    fun shareMonth(context: Context, shareId: Int, listener: ReturnDataListener<Boolean>,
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
                    val baseEntity = ParseJson.getPerson<BaseMonthIsShareEntity>(BaseMonthIsShareEntity::class.java, data)
                    if (baseEntity != null) {
                        if (baseEntity.code == 0) {
                            // The result field of the reply is never read; only code 0 decides
                            // success.
                            listener.returnSuccess(true)
                        } else {
                            // A non-zero code passes the server's message on as the failure text.
                            listener.returnFail(baseEntity.message)
                        }
                    } else {
                        listener.returnFail(data)
                    }
                }
            }
        }
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = PreferencesUtil.getInt("user_id", 0).toString()
        // shareId is sent as its decimal string.
        params["shareId"] = shareId.toString()
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "reference/share"), params, 0, true)
    }

}
