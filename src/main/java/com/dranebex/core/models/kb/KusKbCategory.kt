/*
 * Holds one knowledge-base category and is read and written through a generated Moshi adapter.
 * createdAt and updatedAt carry the KusDate qualifier, while the Transient subcategories and
 * articles lists are left out of JSON and stay null after parsing unless set afterwards.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusKbCategory(
    var id: String = "",
    val title: String?,
    val description: String?,
    val disabled: Boolean? = false,
    val positions: List<String>,
    val categoryPositions: List<String>,
    val parent: String?,
    @KusDate
    val createdAt: Long,
    @KusDate
    val updatedAt: Long,
    val published: Boolean?,
    val deleted: Boolean? = false,
    @Transient
    var subcategories: MutableList<KusKbCategory>? = null,
    @Transient
    var articles: MutableList<KusKbArticle>? = null,
    var rawJson: Any? = null
)
