package com.elrevio.coin.blockchainV5.objObserver

/**
 * 消费回收事件
 *
 */
class TakeBackEvent {
}
