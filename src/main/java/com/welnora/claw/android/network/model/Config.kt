/*
 * Groups the ws, privacy and urls JSON sections, each null when its key is absent.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("ws")
    val ws: WsConfig? = null,

    @SerializedName("privacy")
    val privacy: Privacy? = null,

    @SerializedName("urls")
    val urls: Urls? = null
)
