/*
 * One chat history entry whose five fields are strings that default to empty.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class ChatHistoryEntity : BaseEntity() {
    var timestamp :String = ""
    var type :String = ""
    var url :String = ""
    var ext :String = ""
    var msg :String = ""
}
