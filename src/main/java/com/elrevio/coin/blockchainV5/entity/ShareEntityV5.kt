package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

class ShareEntityV5(
        var type: Int, //0买 1卖
        var cid: Int, //圈子id
        var price: Double, //成交价
        var circleLogo: String?, //圈子头像
        var circleName: String?, //圈子名字
        var circleIndu: String?, //圈子描述
        var code: String?, //圈子编号
        var openPrice: Double, //开盘价格
        var floatRate: Double//涨幅
) : Serializable
