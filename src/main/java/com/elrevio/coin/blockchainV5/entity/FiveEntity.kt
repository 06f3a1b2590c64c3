/*
 * Response wrapper extending BaseEntity whose payload is one nullable FiveTempEntity, null until
 * set.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class FiveEntity : BaseEntity() {
    var result: FiveTempEntity? = null
}
