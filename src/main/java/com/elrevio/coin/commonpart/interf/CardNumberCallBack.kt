/*
 * Declares a callback that receives three integers: card type, status and number.
 */
package com.elrevio.coin.commonpart.interf

interface CardNumberCallBack {
    fun getCardNumber(cardType:Int,status:Int,number : Int)
}
