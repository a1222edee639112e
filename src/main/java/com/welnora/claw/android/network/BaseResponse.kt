/*
 * Gson-mapped generic reply envelope for all server calls: the payload sits in data, with success,
 * errCode, errMessage and requestId beside it, and every field may be null.
 */
package com.welnora.claw.android.network

import com.google.gson.annotations.SerializedName

/**
 * 通用响应基类
 * @param T 具体的数据类型
 */
data class BaseResponse<T>(
    @SerializedName("data") val data: T? = null,

    @SerializedName("success") val success: Boolean? = null, // 请求是否成功

    @SerializedName("errCode") val errCode: String? = null,      // 错误码

    @SerializedName("errMessage") val errMessage: String? = null, // 错误提示信息

    @SerializedName("requestId") val requestId: String? = null   // 请求ID
) {
    /**
     * A null or false success flag both count as failure, so callers need no null check.
     */
    fun isSuccess(): Boolean = success == true
}
