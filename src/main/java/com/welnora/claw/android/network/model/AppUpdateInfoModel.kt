/*
 * Carries an app update offer: version name and code, download link, description, force flag,
 * timestamp and an optional SHA-256 checksum.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults, so a missing versionCode reads as 1.
 */
data class AppUpdateInfoModel(
    @SerializedName("version")
    val version: String = "1.0.0",

    @SerializedName("versionCode")
    val versionCode: Int = 1,

    @SerializedName("downloadUrl")
    val downloadUrl: String = "",

    @SerializedName("upgradeDesc")
    val upgradeDesc: String = "",

    @SerializedName("forceUpdate")
    val forceUpdate: Boolean = false,

    @SerializedName("upgradeTimestamp")
    val upgradeTimestamp: Long = 1, //最新的时间戳

    @SerializedName("sha256checksum")
    val sha256checksum: String? = null,
)
