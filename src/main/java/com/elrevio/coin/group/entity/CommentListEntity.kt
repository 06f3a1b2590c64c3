/*
 * Serializable comment record with reviewer and argued ids and names, photo, content, status and
 * creation date, all as mutable fields.
 */
package com.elrevio.coin.group.entity

import java.io.Serializable

class CommentListEntity : Serializable {
    /**
     * Defaults to 1, while the other numeric fields here start at 0.
     */
    var id = 1
    var reviewersId = 0
    var arguedId = 0
    var reviewersName = ""
    var arguedName = ""
    var reviewersPhoto = ""
    var content = ""
    var commentStatus = 0
    var createDate = ""
}
