/*
 * Works out a package price as a Double and adds the VIP price for non-VIP users. It first gets
 * the package entity and divides payMoneyAndroid by 100. It then either returns that amount or
 * asks BookVipInfoPresenter for the VIP price and returns the sum. Each value passes through
 * Utils.doubleToString and is parsed back.
 */
package com.elrevio.coin.live.presenter

import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.live.entity.LivePackageEntity
import com.elrevio.coin.tmbook.presenter.BookVipInfoPresenter

class GetLivePackageVipPricePresenter {

    fun getPackagePrice(context: Context, isVip: Boolean, goodsType: Int,
                        listener: ReturnDataListener<Double>) {
        GetLivePackagePricePresenter().getPackagePrice(context, goodsType, object : ReturnDataListener<LivePackageEntity> {
            override fun returnSuccess(data: LivePackageEntity?) {
                val vipMoney = (data!!.payMoneyAndroid / 100).toDouble()
                if (isVip) {
                    listener.returnSuccess(Utils.doubleToString(vipMoney).toDouble())
                } else {
                    BookVipInfoPresenter().getVipPrice(context, object : ReturnDataListener<Double> {
                        override fun returnSuccess(data: Double?) {
                            // The sum is formatted by Utils.doubleToString and parsed back, so the
                            // listener gets the formatted value.
                            val money = Utils.doubleToString(vipMoney + data!!)
                            listener.returnSuccess(money.toDouble())
                        }

                        override fun returnFail(data: String?) {
                        }
                    }, true)
                }
            }

            override fun returnFail(data: String?) {
            }
        }, true)
    }
}
