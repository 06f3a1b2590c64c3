/*
 * Response wrapper whose result lists StopMemberEntity rows, null until set.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseStopSpeakEntity : BaseEntity() {
    var result : List<StopMemberEntity>? = null
}
