/*
 * Request body holding only the email address the code request is for.
 */
package com.welnora.claw.android.network

data class SendEmailCodeRequest(
    val email: String
)
