/*
 * Response wrapper whose RecommendListEntity result list defaults to empty, not null.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseRecommendListEntity : BaseEntity() {
    var result: List<RecommendListEntity> = emptyList()
}
