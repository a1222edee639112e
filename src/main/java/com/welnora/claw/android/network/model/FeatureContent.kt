/*
 * One titled content entry parsed by Gson, with text, tips and separate icon lists for light and
 * dark themes.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class FeatureContent(
    @SerializedName("title") var title: String = "",
    @SerializedName("tips") var tips: String = "",
    @SerializedName("text") var text: String = "",
    @SerializedName("iconsInfo") var iconsInfo: List<IconInfo>? = null,
    @SerializedName("darkIconsInfo") var darkIconsInfo: List<IconInfo>? = null
)
