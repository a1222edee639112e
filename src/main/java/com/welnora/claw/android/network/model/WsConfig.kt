/*
 * Holds appKey, appSecret, endpoint and timestamp parsed by Gson; when the JSON has no
 * ttsSampleRate key, that field keeps its 24000 default.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class WsConfig(
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("appSecret") val appSecret: String? = null,
    @SerializedName("endpoint") val endpoint: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("ttsSampleRate") val ttsSampleRate: Int = 24000
)
