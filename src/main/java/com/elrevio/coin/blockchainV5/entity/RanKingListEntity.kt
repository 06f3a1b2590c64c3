/*
 * Ranking response whose result list can be read anywhere but assigned only inside this class.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class RanKingListEntity : BaseEntity() {
    var result: List<RanKingEntity>? = null
        private set

    class RanKingEntity {
        var realName: String? = null
        /**
         * Nullable Double, unlike calculatedNum, which defaults to 0.
         */
        var boleNum: Double? = null
        var calculatedNum: Int = 0
    }
}
