package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * 支付链接响应
 */
data class PaymentLinkModel(
    @SerializedName("paymentLink") val paymentLink: String = "",
    @SerializedName("orderNo") val orderNo: String = ""
)
