/*
 * Serializable bean holding one image URL string, empty by default.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class CourseImgsEntity : Serializable {
    var imgUrl:String = ""
}
