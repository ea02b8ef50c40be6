/*
 * Holds a csat record's id, status and submittedAt, which defaults to 0L when its key is absent
 * from the JSON.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusConversationCsat(
    val id: String?,
    val status: KusCsatStatus?,
    @KusOptionalDate val submittedAt: Long? = 0L
)
