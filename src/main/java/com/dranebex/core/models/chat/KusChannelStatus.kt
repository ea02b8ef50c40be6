/*
 * Lists channel statuses; its only constant, ACTIVE, is named "active" in JSON.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusChannelStatus {
    @Json(name = "active")
    ACTIVE
}
