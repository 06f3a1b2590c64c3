/*
 * Holds two strings, idCard and cardName, each empty until set.
 */
package com.elrevio.coin.better.entity

class NameCardEntity{
    var idCard = ""
    var cardName: String = ""
}
