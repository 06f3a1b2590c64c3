/*
 * Handles the reply to a package price request as a SendQuestCallBack. The caller builds it with a
 * dialog it already owns. getData dismisses that dialog, parses the body as BaseLivePackageEntity
 * and hands its result to the listener. Transport errors, unparseable bodies, non-zero codes and a
 * code 0 reply with no result all end in returnFail.
 */
package com.elrevio.coin.live.presenter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.live.entity.BaseLivePackageEntity
import com.elrevio.coin.live.entity.LivePackageEntity

/**
 * 这里是获取套餐价格的Callback的处理
 */

internal class GetLivePackagePriceCallback(
    context: Context?,
    netDialogUtils: NetDialogUtils,
    listener: ReturnDataListener<LivePackageEntity>
) : SendQuestCallBack {


    /**
     * The field is declared nullable, but getData casts it to Activity, so it must be a non-null
     * Activity when a reply arrives.
     */
    private var context: Context?
    private var netDialogUtils: NetDialogUtils
    private var listener: ReturnDataListener<LivePackageEntity>

    init {
        this.context = context
        this.netDialogUtils = netDialogUtils
        this.listener = listener
    }

    override fun getData(data: String?, type: Int, errorCode: Int) {
        // Once the Activity is finishing, the dialog is left open and the listener is not called.
        if ((context as Activity).isFinishing) return
        netDialogUtils.DismissNetDalog()
        // -2 / -1: request failed, 0: response received
        when (type) {
            -2, -1 -> listener.returnFail(data)
            0 -> {
                val livePackageEntity = ParseJson.getPerson<BaseLivePackageEntity>(BaseLivePackageEntity::class.java, data)
                if (livePackageEntity != null) {
                    if (livePackageEntity.code == 0) {
                        if (livePackageEntity.result != null) {
                            listener.returnSuccess(livePackageEntity.result)
                        } else {
                            // A code 0 reply without a result counts as a failure and passes on
                            // the server message.
                            listener.returnFail(livePackageEntity.message)
                        }
                    } else {
                        listener.returnFail(livePackageEntity.message)
                    }
                } else {
                    listener.returnFail(data)
                }
            }
        }
    }

}
