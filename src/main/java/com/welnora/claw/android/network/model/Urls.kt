/*
 * Gson model holding just faqUrl, null when its key is absent.
 */
package com.welnora.claw.android.network.model

import com.google.gson.annotations.SerializedName

data class Urls(
    @SerializedName("faqUrl") val faqUrl: String? = null
)
