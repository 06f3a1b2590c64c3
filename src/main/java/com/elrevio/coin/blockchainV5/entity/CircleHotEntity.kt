/*
 * Plain model with an integer hotid defaulting to 0 and nullable time and title.
 */
package com.elrevio.coin.blockchainV5.entity

class CircleHotEntity {

    var hotid:Int = 0
    var time :String ?= null
    var title :String ?= null
}
