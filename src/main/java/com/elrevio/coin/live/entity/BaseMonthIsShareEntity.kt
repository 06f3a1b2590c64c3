package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

/**
 * Response wrapper whose result is a yes or no, e.g. whether the month was bought.
 */
class BaseMonthIsShareEntity : BaseEntity() {
    /**
     * Null when the reply carries no result, so callers must tell null apart from false.
     */
    var result : Boolean? = null
}
