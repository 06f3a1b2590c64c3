/*
 * Income total with its invitation records; the list starts empty but may still be set to null.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class IncomeRecordEntity : BaseEntity() {
    var income: Double = 0.0
    var list: List<InvitationRecordEntity>? = emptyList()
}
