/*
 * Request body pairing a userId with a wsId; both are required, non-null strings.
 */
package com.welnora.claw.android.network

data class UpdateWSIdRequest(
    val userId: String,
    val wsId: String
)
