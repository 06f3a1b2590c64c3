/*
 * BaseEntity subclass whose result holds a single nullable amount that defaults to 0.0.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class UserAccountInfoEntity : BaseEntity() {

    var result: Double? = 0.0// 账户余额（现金）
}
