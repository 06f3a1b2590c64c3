/*
 * Serializable mutable record in which amount starts at 0.0 and other fields start zero or empty.
 */
package com.elrevio.coin.better.entity

import java.io.Serializable

class ShopRecordEntity : Serializable {

    var id: Int = 0
    var accountid: Int = 0
    var inoutType: Int = 0
    var amount: Double = 0.toDouble()
    var dealType: String = ""
    var szType: String = ""
    var months: String = ""
}
