package com.elrevio.coin.blockchainV5.objObserver

/**
 * 充值回调事件
 */
class RechargeEvent {

}
