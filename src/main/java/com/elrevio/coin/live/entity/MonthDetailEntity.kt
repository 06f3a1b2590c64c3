/*
 * Serializable holder for a selected date and an end date.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class MonthDetailEntity : Serializable {
    var currentDate = "" //选中时间
    var endDate = "" //选中结束时间
}
