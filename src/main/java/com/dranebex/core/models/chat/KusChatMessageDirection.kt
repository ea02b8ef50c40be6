/*
 * Maps the JSON strings "in" and "out" to customer and agent message directions.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusChatMessageDirection {
    @Json(name = "in")
    CUSTOMER,

    @Json(name = "out")
    AGENT
}
