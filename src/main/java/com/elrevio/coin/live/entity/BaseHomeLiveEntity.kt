/*
 * Response wrapper whose result carries a list of live records.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseHomeLiveEntity : BaseEntity() {

    var result: List<LiveRecordsEntity>? = null

}
