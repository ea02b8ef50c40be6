/*
 * Records the ids of visited articles in a set and builds deflection data from a list of articles,
 * marking each one as visited (1) or not (0) by that set. clear empties the set, so data built
 * afterwards marks every article 0.
 */
package com.dranebex.ui.repository

import com.dranebex.core.models.chat.KusKbLastDeflectionArticleVisitedData
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.kb.KusKbArticle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any set passed in is read and changed by this instance; by default it gets its own empty set.
 */
class KusUiKbRepositoryImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val kbDeflectArticles: MutableSet<String> = mutableSetOf()
) : KusUiKbRepository {

    /**
     * A null list yields empty data; with kbUrl base, lang en, slug intro and hash 7f the url is
     * base/en/intro-7f.
     */
    override suspend fun getKbLastDeflectionData(articles: List<KusKbArticle>?) = withContext(defaultDispatcher) {
        KusKbLastDeflectionData(
            articles?.map { article ->
                KusKbLastDeflectionArticleVisitedData(
                    visited = if (kbDeflectArticles.contains(article.articleId)) 1 else 0,
                    version = article.articleId ?: "",
                    id = article.id,
                    lang = article.lang,
                    title = article.title,
                    url = "${article.kbUrl}/${article.lang}/${article.slug}-${article.hash}"
                )
            }?.toMutableList() ?: mutableListOf()
        )
    }

    /**
     * Keep track of the articles visited by the user.
     */
    override fun addKbDeflectArticle(article: KusKbArticle) {
        kbDeflectArticles.add(article.articleId ?: "")
    }

    override fun clear() {
        kbDeflectArticles.clear()
    }
}
