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
