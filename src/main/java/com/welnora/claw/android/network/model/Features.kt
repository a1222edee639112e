/*
 * Groups feature data by credits, models, tools and agents; tools and agents share the
 * ToolsSection type, and support is plain text.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("credits") var credits: List<FeatureBlock>? = null,
    @SerializedName("models") var models: List<FeatureBlock>? = null,
    @SerializedName("tools") var tools: ToolsSection? = null,
    @SerializedName("agents") var agents: ToolsSection? = null,
    @SerializedName("support") var support: String = ""
)
