/*
 * Extends BaseEntity with a nullable result that carries the account income breakdown.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class AccountIncomeDetail : BaseEntity(){
    var result: AccountIncomeDetailResult? = null
}
