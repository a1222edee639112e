package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * Every field has a default, so an absent key yields empty text or false.
 */
data class ModelExtDTO(
    @ug1("iconUrl") var iconUrl: String = "",
    @ug1("isRecommend") var isRecommend: Boolean = false,
    @ug1("desc") var desc: String = ""
)
