package com.elrevio.coin.blockchainV5.entity

/**
 * One point of the intraday chart: time "HH:mm", price (cjprice), volume (cjnum), total, average
 * price (avprice), and the change from the base price as a value (cha) and a ratio (per).
 */
class MinutesBean {
    var time: String? = null
    var cjprice = 0f
    var cjnum = 0
    var total = 0f
    var avprice = 0f
    var cha = 0f
    /**
     * With a base of 10 and a price of 10.2, cha is 0.2 and per is 0.02.
     */
    var per = 0f
}
