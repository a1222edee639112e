/*
 * Gson model: absent description or tips become empty strings, an absent list stays null.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class ToolsSection(
    @SerializedName("description")
    var description: String = "",
    @SerializedName("tips")
    var tips: String = "",
    @SerializedName("list")
    var list: List<FeatureItem>? = null
)
