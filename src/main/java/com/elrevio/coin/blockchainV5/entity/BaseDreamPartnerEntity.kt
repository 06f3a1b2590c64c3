/*
 * Response wrapper whose DreamPartnerEntity result list defaults to empty, not null.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseDreamPartnerEntity : BaseEntity() {
    var result: List<DreamPartnerEntity> = emptyList()
}
