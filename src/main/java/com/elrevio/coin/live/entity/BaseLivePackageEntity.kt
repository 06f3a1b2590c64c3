/*
 * Response wrapper whose result holds one live package, or null.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseLivePackageEntity : BaseEntity() {
    var result : LivePackageEntity? = null
}
