/*
 * Lists the states of a satisfaction survey, each mapped to its lowercase JSON string; "canceled"
 * maps to CANCELLED.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusCsatStatus {
  @Json(name = "offered")
  OFFERED,
  @Json(name = "rated")
  RATED,
  @Json(name = "commented")
  COMMENTED,
  @Json(name = "scheduled")
  SCHEDULED,
  @Json(name = "unresponded")
  UNRESPONDED,
  @Json(name = "canceled")
  CANCELLED
}
