/*
 * Holds one nullable, untyped list read from the JSON key "data".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusMessagePage(
    val data: List<Any>?,
)
