/*
 * Serializable response wrapper holding one nullable TempQuotationEntity in result.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity
import java.io.Serializable

class QuotationDatilsEntity : BaseEntity(), Serializable {
    var result: TempQuotationEntity? = null
}
