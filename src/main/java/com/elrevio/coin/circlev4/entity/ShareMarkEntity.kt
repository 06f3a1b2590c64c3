/*
 * BaseEntity subclass carrying a user id, an Int mark flag and a mark date string.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class ShareMarkEntity : BaseEntity() {
    var uid : Int = 0
    var isMark : Int = 0
    var markDate : String = ""
}
