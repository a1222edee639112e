package com.welnora.claw.android.network.model

import unnamed.gh0
import unnamed.ug1

/**
 * orderStatus is read through OrderStatusDeserializer, and stays PENDING when the key is absent.
 * Numeric fields default to 0 and text fields to null, so a missing value cannot be told apart
 * from a real zero.
 */
data class OrderModel(
    @ug1("id") var id: Long = 0,
    @ug1("userId") var userId: String? = null,
    @ug1("orderNo") var orderNo: String? = null,
    @ug1("payNo") var payNo: String? = null,
    @ug1("invoiceNo") var invoiceNo: String? = null,
    @ug1("payTime") var payTime: String? = null,
    @ug1("goodsId") var goodsId: Int = 0,
    @ug1("goodsName") var goodsName: String? = null,
    @ug1("amountOrigin") var amountOrigin: Int = 0,
    @ug1("amountSubtotal") var amountSubtotal: Int = 0,
    @ug1("amountTotal") var amountTotal: Int = 0,
    @ug1("buyType") var buyType: Int = 0,
    @ug1("orderType") var orderType: Int = 0,
    @gh0(OrderStatusDeserializer::class)
    @ug1("orderStatus") var orderStatus: OrderStatus = OrderStatus.PENDING,
    @ug1("ext") var ext: String? = null,
    @ug1("outerOrderNo") var outerOrderNo: String? = null,
    @ug1("paymentMethod") var paymentMethod: String? = null
)
