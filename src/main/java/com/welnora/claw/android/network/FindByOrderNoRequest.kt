/*
 * Request body that identifies an order only by its orderNo string.
 */
package com.welnora.claw.android.network

data class FindByOrderNoRequest(
    val orderNo: String
)
