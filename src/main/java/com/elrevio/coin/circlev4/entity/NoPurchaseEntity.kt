/*
 * A serializable circle summary with an id, name, owner, profession and logo; its strings default
 * to empty.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

/**
 * 未购买圈子实体
 */
class NoPurchaseEntity : Serializable{
    var id:Int = 0
    var circleName:String = ""
    var username:String = ""
    var profession:String = ""
    var circleLogo:String = ""
}
