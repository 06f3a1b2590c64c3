/*
 * Serializable bean whose strings default to empty, isGroupManager and groupType to 0, and
 * stoplive to false.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class ChatHistoryExtEntity : Serializable {
    var type:String = ""
    var userName:String = ""
    var userLogo:String = ""
    var userRoleName:String = ""
    var otherLogo:String = ""
    var isGroupManager : Int = 0 //1管理者 0不是
    var timestamp:String = ""
    var groupType = 0
    var stoplive :Boolean = false
}
