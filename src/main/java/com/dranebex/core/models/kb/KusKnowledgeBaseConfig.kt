/*
 * Knowledge base settings holding an optional external domain, serialized through Moshi.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusKnowledgeBaseConfig(
    val domain: KusExternalDomain?
)
