/*
 * Response wrapper whose result holds a list of group roles, empty by default.
 */
package com.elrevio.coin.commonpart.chat.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseMoreGroupRoleEntity : BaseEntity(){
    var result:List<GroupRoleEntity> = emptyList()
}
