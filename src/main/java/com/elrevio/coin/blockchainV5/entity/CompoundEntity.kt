/*
 * Response wrapper whose result is a single nullable Double value.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class CompoundEntity : BaseEntity() {

    var result :Double ?= null
}
