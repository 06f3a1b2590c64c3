package com.elrevio.coin.book.entity

import java.io.Serializable

/**
 * Serializable so it can be passed in an Intent or Bundle.
 */
class InvitationEntity : Serializable {
    /**
     * key : string
     * totalincome : string
     * friendnum : string
     */

    var key: String? = null
    var totalincome: String? = null
    var friendnum: String? = null
}
