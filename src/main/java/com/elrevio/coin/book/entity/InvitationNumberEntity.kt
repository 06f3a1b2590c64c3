/*
 * A BaseEntity response whose result holds one InvitationEntity, or null when absent.
 */
package com.elrevio.coin.book.entity

import com.elrevio.coin.better.entity.BaseEntity

class InvitationNumberEntity : BaseEntity() {

    /**
     * result : {"key":"string","totalincome":"string","friendnum":"string"}
     */

    var result: InvitationEntity? = null
}
