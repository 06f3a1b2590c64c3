/*
 * Response wrapper whose result holds one month detail, or null.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseMonthDetailEntity : BaseEntity() {
    var result : MonthDetailEntity? = null
}
