/*
 * Response wrapper whose result is a single nullable IncomeRecordEntity object.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

/**
 * @explain  我的收益
 *
 */
class BaseIncomeRecordEntity : BaseEntity() {

    var result : IncomeRecordEntity ?= null
}
