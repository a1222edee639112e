/*
 * Gson-mapped message with type, content and sourceFrom; each field is nullable, so readers must
 * handle missing values.
 */
package com.welnora.claw.android.network

import com.google.gson.annotations.SerializedName

data class PushMessageData(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("sourceFrom") val sourceFrom: String?
)
