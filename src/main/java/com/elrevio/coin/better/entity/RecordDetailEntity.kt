/*
 * Mutable record whose string fields start with fixed literal values rather than empty strings, so
 * unset instances show that text.
 */
package com.elrevio.coin.better.entity

class RecordDetailEntity {

    var id: Int = 0
    var integration: String = "-10.00"
    var orderNo: String = "2091112";
    var createDate: String = "2019/03/11 09:43:13";
    var loseDate: String = "2019/04/01 09:43:09";
    var content: String = "兑换电饭煲";
    var logisticsDate: String = "2019/04/01 09:43:09";
}
