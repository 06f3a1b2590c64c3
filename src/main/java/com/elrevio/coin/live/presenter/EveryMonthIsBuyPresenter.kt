/*
 * Queries the reference/isBuy endpoint for the stored user and passes on the Boolean result field.
 * monthIsBuy can show a progress dialog, registers a callback on the request helper, then posts
 * the user id. The callback parses the body as BaseMonthIsShareEntity. A zero code goes to
 * returnSuccess with the result, and any other outcome goes to returnFail.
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

/**
 * 查询
 */
class EveryMonthIsBuyPresenter {

    /**
     * context must be an Activity, because the callback casts it to test isFinishing.
     */
    fun monthIsBuy(context: Context, listener: ReturnDataListener<Boolean>,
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
                            // Both branches pass result unchanged, so a null result reaches
                            // returnSuccess as null rather than as false.
                            if (baseEntity.result == null) {
                                listener.returnSuccess(baseEntity.result)
                            } else {
                                listener.returnSuccess(baseEntity.result)
                            }
                        } else {
                            listener.returnFail(baseEntity.message)
                        }
                    } else {
                        // When ParseJson cannot build an entity from the body, the raw response
                        // text is reported as the failure.
                        listener.returnFail(data)
                    }
                }
            }
        }
        val params: MutableMap<String, String> = HashMap()
        // When no user id has been stored, the value sent is "0".
        params["userId"] = PreferencesUtil.getInt("user_id", 0).toString()
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "reference/isBuy"), params, 0, false)
    }

}
