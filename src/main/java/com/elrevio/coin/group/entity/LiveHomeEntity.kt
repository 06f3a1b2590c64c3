/*
 * Serializable record of anchor, WeChat, audio and title details held as strings, plus an optional
 * list of PastLiveEntity items in pastLive. Every string defaults to empty and pastLive to null,
 * so unset text fields read as "" rather than null.
 */
package com.elrevio.coin.group.entity

import java.io.Serializable

class LiveHomeEntity : Serializable {
    var introduce = ""
    var background = ""
    var anchorPhoto = ""
    var anchorName = ""
    var anchorJob = ""
    var anchorIntroduce = ""
    var currentIntroduce = ""
    var weChat = ""
    var weChatIntroduce = ""
    var weChatUrl = ""
    var audioIntroduce = ""
    var listenNumStr = ""
    var audioUrl = ""
    var audioLength = ""
    var title = ""
    var pastLive: List<PastLiveEntity>? = null
    var partWay = ""
}
