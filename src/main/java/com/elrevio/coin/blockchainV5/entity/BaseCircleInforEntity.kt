/*
 * Response wrapper extending BaseEntity whose result is a nullable InforEntity list.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseCircleInforEntity : BaseEntity() {

    var result : List<InforEntity> ?= null
}
