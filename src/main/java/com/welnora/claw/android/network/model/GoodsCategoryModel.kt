package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * 商品分组详情模型，用于表示单个分组的信息和其中包含的商品列表。
 */
data class GoodsCategoryModel(
    @SerializedName("label")
    var label: String = "",

    @SerializedName("showCreditsPack")
    var showCreditsPack: Boolean = false,

    @SerializedName("goodsList")
    var goodsList: List<GoodsDetailModel> = emptyList(),
)
