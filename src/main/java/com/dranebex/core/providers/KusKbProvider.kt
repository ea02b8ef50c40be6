/*
 * Declares knowledge-base reads: the config, then articles and categories fetched per Locale, with
 * results wrapped in KusResult.
 */
package com.dranebex.core.providers

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import java.util.Locale

interface KusKbProvider {

    suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig>

    /**
     * knowledgeBaseId is nullable, so a lookup may leave the knowledge base unspecified.
     */
    suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String?
    ): KusResult<KusKbArticle>

    /**
     * Search is paged by page and pageSize for one locale.
     */
    suspend fun searchArticles(
        term: String,
        page: Int,
        pageSize: Int,
        locale: Locale,
    ): KusResult<List<KusKbArticle>>

    /**
     * Returns a single root category, and fetchCategoryById reaches any other category by id.
     */
    suspend fun fetchRootCategory(
        locale: Locale,
    ): KusResult<KusKbCategory>

    suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale
    ): KusResult<KusKbCategory>
}
