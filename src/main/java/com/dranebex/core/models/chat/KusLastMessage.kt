/*
 * Defaults type to "message" when absent; data has no default.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusLastMessage(val type: String? = "message", val data: String?)
