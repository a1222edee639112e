package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * 支付链接响应
 */
data class PaymentLinkModel(
    @ug1("paymentLink") val paymentLink: String = "",
    @ug1("orderNo") val orderNo: String = ""
)
