/*
 * Request body naming a goods item by its integer goodsId.
 */
package com.welnora.claw.android.network

data class PaymentLinkRequest(
    val goodsId: Int
)
