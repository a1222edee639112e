/*
 * Gson-mapped extra model data; fields absent from JSON keep their empty-string or false defaults.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class ModelExtDTO(
    @SerializedName("iconUrl") var iconUrl: String = "",
    @SerializedName("isRecommend") var isRecommend: Boolean = false,
    @SerializedName("desc") var desc: String = ""
)
