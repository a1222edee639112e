/*
 * One feature block parsed by Gson: light and dark prefix icons, text, optional item and content
 * lists, and tags.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * An absent list or contents stays null, while tags default to an empty list.
 */
data class FeatureBlock(
    @SerializedName("prefixIconInfo") var prefixIconInfo: IconInfo? = null,
    @SerializedName("prefixDarkIconInfo") var prefixDarkIconInfo: IconInfo? = null,
    @SerializedName("description") var description: String = "",
    @SerializedName("tips") var tips: String = "",
    @SerializedName("list") var list: List<FeatureItem>? = null,
    @SerializedName("contents") var contents: List<FeatureContent>? = null,
    @SerializedName("tags") var tags: List<String> = emptyList()
)
