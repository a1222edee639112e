/*
 * Describes a credits pack parsed by Gson: a label, a show flag and a list of goods.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class CreditsPackModel(
    @SerializedName("label") var label: String = "",
    @SerializedName("showCreditsPack") var showCreditsPack: Boolean = false,
    @SerializedName("goodsList") var goodsList: List<GoodsDetailModel> = emptyList()
)
