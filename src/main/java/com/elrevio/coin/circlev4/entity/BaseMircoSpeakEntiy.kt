/*
 * Extends BaseEntity with a nullable MircoSpeakEntity as its result.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseMircoSpeakEntiy:BaseEntity(){
    var result:MircoSpeakEntity? = null
}
