/*
 * Mutable group record with a check flag; its defaults are id 1 and role 2.
 */
package com.elrevio.coin.better.entity

class ReadGroupEntity{
    var isCheck:Boolean = false
    var groupName:String = ""
    var groupId:String = ""
    var  groupImg:String = ""
    var ownerUid:String = ""
    var id = 1
    var createDate = "";
    var role = 2;
}
