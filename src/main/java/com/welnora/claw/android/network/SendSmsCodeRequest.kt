/*
 * Request body for a mobile number, with countryCode "86" when left out.
 */
package com.welnora.claw.android.network

data class SendSmsCodeRequest(
    val mobile: String,
    val countryCode: String = "86"
)
