/*
 * Request body pairing an email address with a code; both strings are required.
 */
package com.welnora.claw.android.network

data class LoginByEmailCodeRequest(
    val email: String,
    val code: String
)
