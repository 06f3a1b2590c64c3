/*
 * Decides whether the share given by shareId is still running for the stored user. getMonthIsShare
 * posts userId and shareId to reference/isShare and parses the reply as BaseMonthDetailEntity. On
 * code 0 it compares the result's endDate with the currentDate in the same reply: a later end date
 * gives true, and an equal or earlier one, or a missing result, gives false. Transport errors,
 * unparseable bodies and non-zero codes go to returnFail.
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
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.live.entity.BaseMonthDetailEntity

class EveryMonthIsSharePresenter {


    /**
     * context must be an Activity, because of the cast in the callback.
     */
    fun getMonthIsShare(context: Context, shareId: Int, listener: ReturnDataListener<Boolean>,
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
                    val baseEntity = ParseJson.getPerson<BaseMonthDetailEntity>(BaseMonthDetailEntity::class.java, data)
                    if (baseEntity != null) {
                        if (baseEntity.code == 0) {
                            // A missing result record counts as not shared. It is reported as
                            // success with false, not as a failure.
                            if (baseEntity.result == null) {
                                listener.returnSuccess(false)
                            } else {
                                // Normalises a timestamp shaped like yyyy-MM-ddTHH:mm:ss.fraction.
                                // The T becomes a space and everything from the first dot is
                                // dropped, which leaves yyyy-MM-dd HH:mm:ss to match the pattern.
                                // A value with no fraction only has the T replaced.
                                val stringToLong = Utils.stringToLong(baseEntity.result!!.endDate.replace("T", " ").split(".")[0],
                                    "yyyy-MM-dd HH:mm:ss")
                                val stringToLong1 = Utils.stringToLong(baseEntity.result!!.currentDate.replace("T", " ").split(".")[0],
                                    "yyyy-MM-dd HH:mm:ss")
                                // The comparison is strict, so when both times parse to the same
                                // value the share is treated as ended.
                                if (stringToLong - stringToLong1 > 0) {
                                    listener.returnSuccess(true)
                                } else {
                                    listener.returnSuccess(false)
                                }
                            }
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
        params["userId"] = PreferencesUtil.getInt("user_id", 0).toString()
        params["shareId"] = shareId.toString()
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "reference/isShare"),
            params, 0, true)
    }
}
