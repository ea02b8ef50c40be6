package com.dranebex.core.repository.kb

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import java.util.Locale

/**
 * Contract for the knowledge base calls. Every method is suspend and reports failure as a
 * KusResult.Error value, so callers check the result type for errors.
 */
internal interface KusKbRepository {

    /**
     * Fetch the Config and Settings of the KB
     *
     * @param knowledgeBaseId: Id of the Knowledge Base
     */
    suspend fun getKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig>

    /**
     * Fetch a KB Category by Id from server
     *
     * @param categoryId Id of the Category
     * @param locale Locale of the KB
     * @param knowledgeBaseId: Id of the Knowledge Base
     */
    suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory>

    /**
     * Fetch the KB Root Category from server
     *
     * @param locale Locale of the KB
     * @param knowledgeBaseId: Id of the Knowledge Base
     */
    suspend fun fetchRootCategory(
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory>

    /**
     * Get a KB Article by Id, from the known articles or else from server
     *
     * @param articleId Id of the Article
     * @param locale Locale of the KB
     * @param knowledgeBaseId: Id of the Knowledge Base
     */
    suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbArticle>

    /**
     * Search for KB Articles matching the search term
     *
     * @param term Query string to match Articles
     * @param locale Locale of the KB
     * @param knowledgeBaseId: Id of the Knowledge Base
     * @param page Page number
     * @param pageSize Count of articles to fetch
     */
    suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?
    ): KusResult<List<KusKbArticle>>
}
