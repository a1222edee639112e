package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * Every field defaults to null, so callers must handle any absent value; only discount is numeric.
 */
data class PriceInfo(
    @ug1("price")
    var price: String? = null,

    @ug1("period")
    var period: String? = null,

    @ug1("subPrice")
    var subPrice: String? = null,

    @ug1("subPeriod")
    var subPeriod: String? = null,

    @ug1("originPrice")
    var originPrice: String? = null,

    @ug1("originPeriod")
    var originPeriod: String? = null,

    @ug1("discount")
    var discount: Int? = null,

    @ug1("upgradeDiscount")
    var upgradeDiscount: String? = null
)
