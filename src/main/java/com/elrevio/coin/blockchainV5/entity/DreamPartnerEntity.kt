/*
 * Serializable record of one partner reward tier; every field defaults to zero or empty text.
 */
package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

class DreamPartnerEntity : Serializable {
    var id: Int = 0//奖励ID
    var partnerId: Int = 0//合伙人id
    var awardAmount: Int = 0//奖励金额
    var needVipNum: Int = 0//需要vip数量
    var status: Int = 0//是否满足条件
    var showAwardAmount: String = ""
}
