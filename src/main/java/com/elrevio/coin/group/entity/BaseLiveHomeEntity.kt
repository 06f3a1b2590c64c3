/*
 * Carries one optional LiveHomeEntity in result, alongside BaseEntity's fields.
 */
package com.elrevio.coin.group.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseLiveHomeEntity : BaseEntity() {
    var result: LiveHomeEntity? = null
}
