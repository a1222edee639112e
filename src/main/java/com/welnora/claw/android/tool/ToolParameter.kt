package com.welnora.claw.android.tool

/**
 * Tool parameter definition
 */
data class ToolParameter(
    val name: String,
    val type: String,
    val description: String,
    val isRequired: Boolean
)
