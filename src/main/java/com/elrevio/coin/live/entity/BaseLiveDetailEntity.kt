/*
 * Response wrapper whose result is a single live record, or null.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseLiveDetailEntity : BaseEntity() {
    var result : LiveRecordsEntity? = null
}
