/*
 * Extends BaseEntity with a nullable list of NoPurchaseEntity items as its result.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseNoPurchaseEntity : BaseEntity() {
    var result: List<NoPurchaseEntity>? = null
}
