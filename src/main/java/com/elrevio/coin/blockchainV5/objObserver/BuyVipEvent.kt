/*
 * Stores the constructor's from_source value in the mutable sourceType field.
 */
package com.elrevio.coin.blockchainV5.objObserver

/**
 * 充值回调事件
 */
class BuyVipEvent(from_source:Int) {
    var sourceType:Int = 0
    init {
       sourceType=from_source
    }

}
