/*
 * Extends BaseEntity with a single nullable NewsFocusEntity as its result.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseFocusDetailEntity:BaseEntity() {
    var result:NewsFocusEntity? = null
}
