/*
 * Response wrapper whose result carries a single group role entry, possibly null.
 */
package com.elrevio.coin.commonpart.chat.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseGroupRoleEntity : BaseEntity(){
    var result: GroupRoleEntity? = null
}
