/*
 * Holds three integer counts, all zero by default; the class implements Serializable.
 */
package com.elrevio.coin.better.entity

import java.io.Serializable

class InviteRecordNumberEntity : Serializable{
     var partnerDirectIDNum = 0
     var searchUserWatiID = 0
     var searchUserAllIDNum = 0
}
