/*
 * Serializable record of one pastLive entry: id, title, anchor details and listenNumStr, each kept
 * as plain text except id.
 */
package com.elrevio.coin.group.entity

import java.io.Serializable

class PastLiveEntity : Serializable {
    var id =0
    var title=""
    var anchorName = ""
    var anchorPhoto = ""
    var anchorJob = ""
    var anchorIntroduce = ""
    var listenNumStr = ""
}
