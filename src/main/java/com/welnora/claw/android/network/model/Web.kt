/*
 * Holds a client id and redirect URI, both null by default when a Kotlin caller omits them.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class Web(
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("redirectUri") val redirectUri: String? = null
)
