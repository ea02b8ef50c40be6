package com.dranebex.ui.model

import com.dranebex.core.models.kb.KusKbArticle

/**
 * Copies the article fields unchanged and attaches the embed URL supplied by the caller.
 */
internal fun KusKbArticle.asUIModel(articleEmbedUrl: String) = KusUIKbArticle(
    title = title,
    slug = slug,
    hash = hash,
    lang = lang,
    htmlBody = htmlBody,
    updatedAt = updatedAt,
    articleEmbedUrl = articleEmbedUrl
)

/** An article as the article screen shows it: its fields and the address of its embeddable page. */
internal data class KusUIKbArticle(
    val title: String,
    val slug: String,
    val hash: String,
    val lang: String,
    val htmlBody: String?,
    val updatedAt: Long?,
    val articleEmbedUrl: String
)
