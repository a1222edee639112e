package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

// 登录成功后的数据结构
data class LoginResult(@SerializedName("token") val token: String? = null, @SerializedName("userId") val userId: String? = null)
