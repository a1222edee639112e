/*
 * Gson maps these three nullable fields from JSON keys, and a missing key leaves its field null.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class WeChatOfficialAccountQR(
    @SerializedName("sessionKey") val sessionKey: String?,
    @SerializedName("qrCodeUrl") val qrCodeUrl: String?,
    @SerializedName("expireTime") val expireTime: Long?
)
