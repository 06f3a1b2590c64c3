package com.elrevio.coin.blockchainV5.entity

/**
 * One day of the K line as the chart draws it: date label, prices, volume (vol) and amount (price).
 */
class KLineBean {
    var date: String? = null
    var open = 0f
    var close = 0f
    var high = 0f
    var low = 0f
    /**
     * vol is a whole count; price holds the money traded, not a price.
     */
    var vol = 0
    var price = 0f
}
