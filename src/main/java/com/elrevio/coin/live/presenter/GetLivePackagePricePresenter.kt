/*
 * Supplies a LivePackageEntity through a listener.
 */
package com.elrevio.coin.live.presenter

import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.live.entity.LivePackageEntity

/**
 * 获取套餐金额
 */
class GetLivePackagePricePresenter {
    /**
     * Calls returnSuccess at once with a new LivePackageEntity, without reading any argument or
     * sending a request.
     */
    fun getPackagePrice(context: Context, goodsType: Int, listener: ReturnDataListener<LivePackageEntity>, isShow: Boolean) {
        listener.returnSuccess(LivePackageEntity())
    }

}
