/*
 * Lists the template kinds, each paired with a string in value; for example, QUICK_REPLY holds
 * "quick_replies".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusMessageTemplateType(val value: String) {
    TEXT("text"),
    QUICK_REPLY("quick_replies"),
    DEFLECTION("deflection"),
    MLL("mll"),
    LIST("list")
}
