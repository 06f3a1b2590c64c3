package com.elrevio.coin.book.Event

/**
 * @Description 事件
 */
class PurchaseKnowledgeEvent() {
}
