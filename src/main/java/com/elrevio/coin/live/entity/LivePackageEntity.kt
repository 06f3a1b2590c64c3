/*
 * Serializable bean with a single Double amount field that starts at 0.0.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class LivePackageEntity : Serializable {
    //高校会员总价金额
    var payMoneyAndroid : Double = 0.00
}
