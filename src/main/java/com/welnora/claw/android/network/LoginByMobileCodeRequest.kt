/*
 * Login request body; countryCode is "86" when the caller leaves it out.
 */
package com.welnora.claw.android.network

data class LoginByMobileCodeRequest(
    val mobile: String,
    val verifyCode: String,
    val countryCode: String = "86"
)
