/*
 * Gson maps an order record from JSON into this mutable data class, with orderStatus routed
 * through OrderStatusDeserializer rather than the default enum mapping. Because every property has
 * a default, Kotlin supplies a no-argument constructor, so fields missing from the payload keep
 * null, zero or PENDING.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Amounts are plain Ints, and buyType and orderType are raw Int codes; nothing here converts or
 * validates them.
 */
data class OrderModel(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("orderNo") var orderNo: String? = null,
    @SerializedName("payNo") var payNo: String? = null,
    @SerializedName("invoiceNo") var invoiceNo: String? = null,
    @SerializedName("payTime") var payTime: String? = null,
    @SerializedName("goodsId") var goodsId: Int = 0,
    @SerializedName("goodsName") var goodsName: String? = null,
    @SerializedName("amountOrigin") var amountOrigin: Int = 0,
    @SerializedName("amountSubtotal") var amountSubtotal: Int = 0,
    @SerializedName("amountTotal") var amountTotal: Int = 0,
    @SerializedName("buyType") var buyType: Int = 0,
    @SerializedName("orderType") var orderType: Int = 0,
    @JsonAdapter(OrderStatusDeserializer::class)
    @SerializedName("orderStatus") var orderStatus: OrderStatus = OrderStatus.PENDING,
    @SerializedName("ext") var ext: String? = null,
    @SerializedName("outerOrderNo") var outerOrderNo: String? = null,
    @SerializedName("paymentMethod") var paymentMethod: String? = null
)
