package com.elrevio.coin.blockchainV5.objObserver

/**
 * 月卡开机创图 立即领取回调
 */
class PurchaseMonth {
}
