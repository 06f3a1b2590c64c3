/*
 * Response wrapper whose result is a nullable BaseUpQuotaEntity holding the quotation list.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

//行情
class BaseQuotationEntity : BaseEntity() {

    var result : BaseUpQuotaEntity ?= null
}
