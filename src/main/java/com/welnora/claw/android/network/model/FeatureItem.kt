/*
 * One named feature entry parsed by Gson, with hover and suffix text and optional light and dark
 * icons.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class FeatureItem(
    @SerializedName("name") var name: String = "",
    @SerializedName("iconInfo") var iconInfo: IconInfo? = null,
    @SerializedName("darkIconInfo") var darkIconInfo: IconInfo? = null,
    @SerializedName("hoverText") var hoverText: String = "",
    @SerializedName("suffixText") var suffixText: String = ""
)
