/*
 * BaseEntity subclass whose result wraps a nested UserAccountInfoV2Entity and stays null until
 * set.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class UserAccountInfoV2 : BaseEntity() {

    var result: UserAccountInfoV2Entity? = null
}
