/*
 * Serializable holder of three nullable amounts, each defaulting to 0.0, so an instance can be
 * written with Java serialization.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

class UserAccountInfoV2Entity : Serializable {

    var accumulatedIncome: Double? = 0.0// 累计收入
    var withdrawal: Double? = 0.0// 可提现
    var accountBalance: Double? = 0.0// 账户金额
}
