/*
 * JSON model holding a single required, non-null email string.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusEmail(
  val email: String
)
