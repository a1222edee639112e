/*
 * Request body carrying only a caller-supplied Long timestamp.
 */
package com.welnora.claw.android.network

data class CommonRequest(
    val timestamp: Long
)
