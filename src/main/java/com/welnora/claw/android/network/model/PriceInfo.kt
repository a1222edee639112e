/*
 * Holds one price entry that Gson reads from JSON, each property bound to the key in its
 * SerializedName annotation.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null; discount alone is numeric, the rest text.
 */
data class PriceInfo(
    @SerializedName("price")
    var price: String? = null,

    @SerializedName("period")
    var period: String? = null,

    @SerializedName("subPrice")
    var subPrice: String? = null,

    @SerializedName("subPeriod")
    var subPeriod: String? = null,

    @SerializedName("originPrice")
    var originPrice: String? = null,

    @SerializedName("originPeriod")
    var originPeriod: String? = null,

    @SerializedName("discount")
    var discount: Int? = null,

    @SerializedName("upgradeDiscount")
    var upgradeDiscount: String? = null
)
