/*
 * Holds an icon's url, name and tips as Gson reads them; absent fields stay empty strings.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class IconInfo(
    @SerializedName("url")
    var url: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("tips")
    var tips: String = "",
)
