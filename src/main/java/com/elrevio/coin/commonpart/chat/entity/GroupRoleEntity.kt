/*
 * Serializable record of a member's numeric role, role name and group id.
 */
package com.elrevio.coin.commonpart.chat.entity

import java.io.Serializable

class GroupRoleEntity : Serializable {
    var userRole = 0   //当前群成员的角色
    var userRoleName = ""   //当前群成员的角色名
    var groupId = ""
}
