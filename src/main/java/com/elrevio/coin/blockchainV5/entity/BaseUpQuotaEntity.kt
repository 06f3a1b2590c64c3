/*
 * Holds a nullable list of QuotationEntity under the field cricleList.
 */
package com.elrevio.coin.blockchainV5.entity

class BaseUpQuotaEntity {

    var  cricleList :  List<QuotationEntity> ?= null
}
