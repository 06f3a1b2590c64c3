/*
 * A BaseEntity response whose result holds a nullable BookShareEntity list.
 */
package com.elrevio.coin.book.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseBookShareEntity:BaseEntity() {

    var result: MutableList<BookShareEntity>? = null

}
