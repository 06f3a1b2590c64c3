/*
 * Extends BaseEntity with a nullable card-voucher result that gives a type, month and year expiry
 * flags, start and end date strings, and a time-card count.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class CardVoucherListEntity : BaseEntity() {

    var result: CardVoucherEntity? = null

    class CardVoucherEntity {

        var type: Int = 0
        var yearIsExpire: Int = 0
        var monthIsExpire: Int = 0
        // 时间卡的数量
        var timeCardNum: Int? = null

        /**
         * These date strings stay null when absent, and no format is enforced here.
         */
        var monthStartDate: String? = null
        var monthEndDate: String? = null
        var yearStartDate: String? = null
        var yearEndDate: String? = null

    }
}
