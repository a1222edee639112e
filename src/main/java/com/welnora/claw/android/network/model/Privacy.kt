/*
 * Gson model for two agreement texts and a numeric version; absent keys stay null.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class Privacy(
    @SerializedName("privacyAgreement") val privacyAgreement: String? = null,
    @SerializedName("userAgreement")    val userAgreement: String? = null,
    @SerializedName("version")    val version: Int? = null
)
