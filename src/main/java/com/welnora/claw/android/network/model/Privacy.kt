package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * Each field may be null; version is the only numeric one.
 */
data class Privacy(
    @ug1("privacyAgreement") val privacyAgreement: String? = null,
    @ug1("userAgreement")    val userAgreement: String? = null,
    @ug1("version")    val version: Int? = null
)
