/*
 * Serializable holder for headPhoto, realName and easeName strings, all defaulting empty.
 */
package com.elrevio.coin.live.entity

import java.io.Serializable

class StopMemberEntity : Serializable {
   var headPhoto = "" //禁言人头像
    var realName = "" //禁言人姓名
    var easeName = "" //环信名称
}
