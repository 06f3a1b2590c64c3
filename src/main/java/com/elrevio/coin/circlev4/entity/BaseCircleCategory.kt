/*
 * Extends BaseEntity with a nullable list of HYEntity items as its result.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.better.entity.HYEntity

class BaseCircleCategory:BaseEntity() {
    var result:List<HYEntity>? = null
}
