/*
 * Same shape as MyShareDataVo, but for the team share: the buyer count and the total amount.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

//我大v分享
class MyTeamShareDataVo:Serializable {
    var buyNum = 0 //购买人数
    var totalAmount:Double = 0.0
}
