/*
 * Extends BaseEntity with a nullable list of NewsFocusEntity items as its result.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseNewsFocusEntity:BaseEntity(){
    var result:List<NewsFocusEntity>? = null
}
