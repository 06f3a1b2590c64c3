/*
 * Extends BaseEntity with a nullable BookShareMarkEntity result that stays null until it is
 * assigned.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseBookShareMarkEntity:BaseEntity() {
    var result:BookShareMarkEntity? = null
}
