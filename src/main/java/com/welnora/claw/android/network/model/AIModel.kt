/*
 * Holds one model entry from JSON with its sort order, status, token exchange rates and optional
 * extra details.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson can use the generated no-arg constructor and keep these
 * defaults for absent keys.
 */
data class AIModel(

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("modelId")
    var modelId: String = "",

    @SerializedName("label")
    var label: String = "",

    @SerializedName("displayName")
    var displayName: String = "",

    @SerializedName("sort")
    var sort: Int = 0,

    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("tokenExchangeRateIn")
    var tokenExchangeRateIn: Double = 0.0,

    @SerializedName("tokenExchangeRateOut")
    var tokenExchangeRateOut: Double = 0.0,

    @SerializedName("modelExtDTO")
    var modelExtDTO: ModelExtDTO? = null

)
