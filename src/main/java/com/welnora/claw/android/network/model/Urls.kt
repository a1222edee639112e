package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * faqUrl defaults to null when not supplied, so readers must check it.
 */
data class Urls(
    @ug1("faqUrl") val faqUrl: String? = null
)
