/*
 * Gson-mapped status code and description; either is null when its JSON key is absent.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class WeChatOfficialAccountQRLoop(
    @SerializedName("status") val status: Int?,
    @SerializedName("statusDesc") val statusDesc: String?
)
