/*
 * Holds url, appKey, deviceId, timestamp and sign, which Gson fills from the matching JSON keys;
 * absent keys leave fields null.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class WebSocketConfig(
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("sign") val sign: String? = null
)
