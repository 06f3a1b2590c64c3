/*
 * Response wrapper whose result holds a list of chat history entries.
 */
package com.elrevio.coin.live.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseChatHistoryEntity : BaseEntity() {
    var result : List<ChatHistoryEntity>? = null
}
