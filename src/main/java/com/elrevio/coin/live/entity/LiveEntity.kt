/*
 * Serializable holder for a list of live records, null until set.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class LiveEntity : Serializable {
    var records : List<LiveRecordsEntity>? = null
}
