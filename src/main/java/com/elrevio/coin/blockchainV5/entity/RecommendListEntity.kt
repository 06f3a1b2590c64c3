/*
 * Serializable referral record; amount is the only nullable field, the others default to zero or
 * empty text.
 */
package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

class RecommendListEntity : Serializable {
    var partnerId: Int = 0//  合伙人Id
    var partnerName: String = ""//  用户昵称
    var amount: Double? = null//  分享奖励
    var createDate: String = ""//	 推荐时间
    var path: String = ""//  推荐等级
}
