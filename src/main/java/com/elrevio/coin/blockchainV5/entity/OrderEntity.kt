package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

/**
 *
 * 订单信息
 */
class OrderEntity(var price: String?, var seatNumber: Int, var allPrice: Float, var brokerage: Float) : Serializable
