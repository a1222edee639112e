/*
 * Holds a user's account, plan and credit data as Gson maps it from the JSON keys named in each
 * annotation, with every field nullable so an absent key leaves its field null. copyWith builds an
 * updated copy in which only non-null arguments replace fields, and empty() gives an instance with
 * every field null that copyWith can then fill in.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * The generated copy() can set a field to null, while copyWith below cannot.
 */
data class UserInfo(
    @SerializedName("token") val token: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("wechatOpenId") val wechatOpenId: String?,
    @SerializedName("siriSt") val siriSt: String?,
    @SerializedName("modelId") val modelId: String?,
    @SerializedName("modelDisplayName") val modelDisplayName: String?,
    @SerializedName("packageType") val packageType: String?,
    @SerializedName("plan") val plan: String?,
    @SerializedName("expiryTime") val expiryTime: String?,
    @SerializedName("upgrade") val upgrade: Boolean?,
    @SerializedName("creditsPack") val creditsPack: Boolean?,
    @SerializedName("goodsType") val goodsType: Int?,
    @SerializedName("goodsTypeName") val goodsTypeName: String?,
    @SerializedName("surplusCredits") val surplusCredits: Int?,
    @SerializedName("isMember") val isMember: Boolean?
) {
    /**
     * Each argument falls back to the current value through ?:, so passing null, or leaving an
     * argument out, keeps the old field, and no field can be cleared to null this way. Example: on
     * an instance with plan "basic" and token "t", copyWith(plan = "pro") gives plan "pro" with
     * token still "t".
     */
    fun copyWith(
        token: String? = null,
        userId: String? = null,
        mobile: String? = null,
        email: String? = null,
        wechatOpenId: String? = null,
        siriSt: String? = null,
        modelId: String? = null,
        modelDisplayName: String? = null,
        packageType: String? = null,
        plan: String? = null,
        expiryTime: String? = null,
        upgrade: Boolean? = null,
        creditsPack: Boolean? = null,
        goodsType: Int? = null,
        goodsTypeName: String? = null,
        surplusCredits: Int? = null,
        isMember: Boolean? = null
    ) = UserInfo(
        token = token ?: this.token,
        userId = userId ?: this.userId,
        mobile = mobile ?: this.mobile,
        email = email ?: this.email,
        wechatOpenId = wechatOpenId ?: this.wechatOpenId,
        siriSt = siriSt ?: this.siriSt,
        modelId = modelId ?: this.modelId,
        modelDisplayName = modelDisplayName ?: this.modelDisplayName,
        packageType = packageType ?: this.packageType,
        plan = plan ?: this.plan,
        expiryTime = expiryTime ?: this.expiryTime,
        upgrade = upgrade ?: this.upgrade,
        creditsPack = creditsPack ?: this.creditsPack,
        goodsType = goodsType ?: this.goodsType,
        goodsTypeName = goodsTypeName ?: this.goodsTypeName,
        surplusCredits = surplusCredits ?: this.surplusCredits,
        isMember = isMember ?: this.isMember
    )

    companion object {
        // Builds an instance with all seventeen fields null, for use before any user data is
        // known. Because copyWith ignores null arguments, a field filled in from here can later be
        // replaced but not reset to null.
        fun empty(): UserInfo = UserInfo(
            token = null,
            userId = null,
            mobile = null,
            email = null,
            wechatOpenId = null,
            siriSt = null,
            modelId = null,
            modelDisplayName = null,
            packageType = null,
            plan = null,
            expiryTime = null,
            upgrade = null,
            creditsPack = null,
            goodsType = null,
            goodsTypeName = null,
            surplusCredits = null,
            isMember = null
        )
    }
}
