/*
 * Serializable figures for the user's own shares: the buyer count and the total amount, both zero
 * by default.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

//我自己分享
class MyShareDataVo :Serializable{
    var buyNum = 0 //购买人数
    var totalAmount:Double = 0.0
}
