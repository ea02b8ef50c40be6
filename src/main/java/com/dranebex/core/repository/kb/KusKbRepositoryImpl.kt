/*
 * Serves knowledge base settings, categories, articles and search results from the public KB API,
 * and keeps what it fetches in memory. Each call runs on ioDispatcher, wraps the server reply in
 * KusResult.Success, and turns any thrown exception into a logged KusResult.Error. Category
 * fetches fill categoriesMap and the articles set, and searches also fill articles, so
 * getArticleById can answer from memory for any article seen before. Locales reach the API as
 * locale.formattedLanguage().
 */
package com.dranebex.core.repository.kb

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.network.api.KusPublicKbApi
import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * categoriesMap maps a category id to the latest fetched copy, including subcategories. articles
 * collects every article seen in category or search replies. Both can be passed in, and so can the
 * dispatcher.
 */
internal class KusKbRepositoryImpl(
    internal val service: KusPublicKbApi,
    private var categoriesMap: MutableMap<String, KusKbCategory> = mutableMapOf(),
    internal var articles: MutableSet<KusKbArticle> = mutableSetOf(),
    private var kbSettings: KusResult<KusKnowledgeBaseConfig>? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusKbRepository {
    override suspend fun getKnowledgeBaseConfig(
        knowledgeBaseId: String
    ): KusResult<KusKnowledgeBaseConfig> {
        // A non-null kbSettings is returned without a network call; otherwise the settings are
        // fetched and the result is not kept here.
        return kbSettings ?: fetchKnowledgeBaseConfig(knowledgeBaseId)
    }

    private suspend fun fetchKnowledgeBaseConfig(
        knowledgeBaseId: String
    ): KusResult<KusKnowledgeBaseConfig> {
        return withContext(ioDispatcher) {
            try {
                val settingsFromServer = service.getKnowledgeBaseSettings(knowledgeBaseId)
                KusResult.Success(settingsFromServer)
            } catch (exception: Exception) {
                KusLog.kusLogError(
                    "Error while getting Knowledge Base Settings for Knowledge Base with ID $knowledgeBaseId",
                    exception
                )
                // Any failure, whatever its cause, is reported to the caller as a not-found error
                // for that id.
                KusResult.Error(
                    KusApplicationException("Knowledge Base with id $knowledgeBaseId not found")
                )
            }
        }
    }

    override suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory> {
        return withContext(ioDispatcher) {
            try {
                val categoryFromMap = categoriesMap[categoryId]
                // The page sent is the count of subcategory positions plus article positions
                // already held for this category. For example, 3 category positions and 5 article
                // positions give page 8, and an unseen category gives 0.
                val currentPage =
                    if (categoryFromMap == null) 0 else
                        categoryFromMap.categoryPositions.size +
                        categoryFromMap.positions.size
                val category = service.getCategory(
                    categoryId = categoryId,
                    page = currentPage,
                    locale = locale.formattedLanguage(),
                    knowledgeBaseId = knowledgeBaseId
                )
                // The map is keyed by the returned category's id, and each subcategory is stored
                // too, so a later call for any of them can work out its page.
                categoriesMap[category.id] = category
                category.subcategories?.forEach {
                    categoriesMap[it.id] = it
                }
                category.articles?.also(articles::addAll)
                KusResult.Success(category)
            } catch (exception: Exception) {
                KusLog.kusLogError("Error while fetching KB Category by Id from server", exception)
                KusResult.Error(exception)
            }
        }
    }

    override suspend fun fetchRootCategory(
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory> {
        return withContext(ioDispatcher) {
            try {
                // The root reply is used only for its id. The full category is then loaded through
                // fetchCategoryById, so the page logic and caching apply to it as well.
                val category = service.getRootCategory(knowledgeBaseId, locale.formattedLanguage())
                // An Error from the inner fetch is returned as is. It has already been logged
                // there.
                fetchCategoryById(category.id, locale, knowledgeBaseId).also { result ->
                    if (result is KusResult.Success) {
                        categoriesMap[result.data.id] = result.data
                    }
                }
            } catch (exception: Exception) {
                KusLog.kusLogError("Error while fetching Root KB Category from server", exception)
                KusResult.Error(exception)
            }
        }
    }

    override suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbArticle> {
        return withContext(ioDispatcher) {
            // A blank id returns an Error before any cache lookup or network call.
            if (articleId.isBlank()) {
                return@withContext KusResult.Error(KusApplicationException("Cannot fetch article with blank id"))
            }
            try {
                // This is a linear scan of every article collected by earlier category fetches and
                // searches.
                val articleFromAnyCategory = articles.firstOrNull { it.id == articleId }
                if (articleFromAnyCategory != null) {
                    return@withContext KusResult.Success(articleFromAnyCategory)
                }
                val articleFromServer = service.getArticle(
                    articleId = articleId,
                    locale = locale.formattedLanguage(),
                    knowledgeBaseId = knowledgeBaseId
                )
                // Articles fetched here are returned but not added to articles, so asking for the
                // same id again calls the server again.
                KusResult.Success(articleFromServer)
            } catch (exception: Exception) {
                KusLog.kusLogError("Error while getting KB Article with id", exception)
                KusResult.Error(
                    KusApplicationException("Article with id $articleId not found")
                )
            }
        }
    }

    override suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?
    ): KusResult<List<KusKbArticle>> {
        return withContext(ioDispatcher) {
            try {
                // page and pageSize may be null and are passed to the API unchanged.
                val articleSearchResults = service.searchArticles(
                    term = term,
                    locale = locale.formattedLanguage(),
                    knowledgeBaseId = knowledgeBaseId,
                    page = page,
                    pageSize = pageSize
                )
                // Search hits are added to articles, so opening one of them later through
                // getArticleById needs no extra request.
                articles.addAll(articleSearchResults)
                KusResult.Success(articleSearchResults)
            } catch (exception: Exception) {
                KusLog.kusLogError("Error while searching KB Articles from server", exception)
                KusResult.Error(exception)
            }
        }
    }
}
