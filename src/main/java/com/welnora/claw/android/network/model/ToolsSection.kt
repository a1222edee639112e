package com.welnora.claw.android.network.model

import unnamed.ug1

/**
 * Text fields default to empty strings rather than null; only list may be null.
 */
data class ToolsSection(
    @ug1("description")
    var description: String = "",
    @ug1("tips")
    var tips: String = "",
    @ug1("list")
    var list: List<FeatureItem>? = null
)
