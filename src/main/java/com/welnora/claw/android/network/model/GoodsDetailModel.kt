package com.welnora.claw.android.network.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 商品详情模型，用于表示单个商品的详细信息。
 */
data class GoodsDetailModel(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("type")
    var type: Int = 0,

    @SerializedName("packageType")
    var packageType: String = "",

    @SerializedName("plan")
    var plan: String = "",

    @SerializedName("price")
    var price: PriceInfo? = null,

    @SerializedName("light")
    var light: Boolean = false,

    @SerializedName("isRecommend")
    var isRecommend: Int = 0,

    @JsonAdapter(GoodsBuyStatusDeserializer::class)
    @SerializedName("status")
    var status: GoodsBuyStatus = GoodsBuyStatus.BUYABLE,

    @SerializedName("features")
    var features: Features? = null,

    @SerializedName("target")
    var target: String = "",

    @SerializedName("targetName")
    var targetName: String = "",

    @SerializedName("describe")
    var describe: String? = null,

    @SerializedName("refund")
    var refund: String = "",

    @SerializedName("refundTips")
    var refundTips: String = "",

    @SerializedName("topBadge")
    var topBadge: String? = null,

    @SerializedName("credits")
    var credits: Int = 0,

    @SerializedName("originCredits")
    var originCredits: Int = 0,

    @SerializedName("first")
    var first: Boolean = false,

    @SerializedName("displayDescText")
    var displayDescText: String? = null,

    @SerializedName("googleProductId")
    var googleProductId: String = "",

    @SerializedName("appleProductId")
    var appleProductId: String = "",
)
