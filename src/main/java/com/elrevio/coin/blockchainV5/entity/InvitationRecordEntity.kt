package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

/**
 * 邀请记录
 * */
class InvitationRecordEntity : Serializable {
    var id: Int = 0//ID
    /**
     * Int flag rather than Boolean; its display text is kept separately in isBuyName.
     */
    var isBuy: Int = 0//是否购买
    var createDate: String = ""//	注册时间
    var telephone: String = ""//	手机号
    var username: String = ""//	用户名
    var realName: String = ""//用户最新昵称
    var isBuyName: String = ""//用户状态
    /**
     * The amount is a Double here, not text as in most other entities.
     */
    var amount: Double = 0.0//购买金额
    var buyDate: String = ""//购买时间
    var buyType: Int = 0//购买圈子主题
}
