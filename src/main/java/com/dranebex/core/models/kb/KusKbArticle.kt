/*
 * Knowledge-base article attributes. id is not among the attributes and is set after parsing.
 * rawJson, published and scope fall back to their defaults when absent.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusKbArticle(
    var id: String = "",
    @Json(name = "article") val articleId: String?,
    val title: String,
    val metaDescription: Any? = null,
    val htmlBody: String?,
    val lang: String,
    val published: Boolean = true,
    val scope: KBArticleScope = KBArticleScope.PUBLIC,
    @KusOptionalDate val updatedAt: Long?,
    val version: Long,
    val kbUrl: String?,
    val knowledgeBaseId: String?,
    val slug: String,
    val hash: String,
    var rawJson: Any? = null
) {
    /**
     * Wire values public and internal of the scope attribute.
     */
    enum class KBArticleScope {
        @Json(name = "public") PUBLIC,
        @Json(name = "internal") INTERNAL
    }
}
