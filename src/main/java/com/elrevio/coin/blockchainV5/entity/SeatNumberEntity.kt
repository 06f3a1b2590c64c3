/*
 * Response with one nullable SeatModel whose circle id and seat counts are all kept as strings.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class SeatNumberEntity : BaseEntity() {
    var result: SeatModel? = null

    inner class SeatModel {
        var circleId: String? = null
        var canBuyCount: String? = null
        var transferCount: String? = null
    }
}
