/*
 * Request body carrying only the new modelId string for the user.
 */
package com.welnora.claw.android.network

data class UpdateUserModelIdRequest(
    val modelId: String
)
