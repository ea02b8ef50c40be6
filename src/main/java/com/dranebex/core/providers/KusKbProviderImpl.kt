package com.dranebex.core.providers

import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.kb.KusKbRepository
import java.util.Locale

/** The knowledge base of the options, else the one the chat settings name. */
internal class KusKbProviderImpl(
    private val kbRepository: KusKbRepository,
    private val chatSettingRepository: KusChatSettingRepository
) : KusKbProvider {

    private suspend fun <T> withKbId(block: suspend (String) -> KusResult<T>): KusResult<T> {
        val kbId = DranebexCore.dranebexOptions?.knowledgeBaseId
            ?: chatSettingRepository.getChatSettings().dataOrNull?.kbId
            ?: return KusResult.Error(KusApplicationException("No knowledge base id"))
        return block(kbId)
    }

    override suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig> =
        withKbId { kbRepository.getKnowledgeBaseConfig(it) }

    override suspend fun getArticleById(articleId: String, locale: Locale, knowledgeBaseId: String?): KusResult<KusKbArticle> =
        if (knowledgeBaseId != null) kbRepository.getArticleById(articleId, locale, knowledgeBaseId)
        else withKbId { kbRepository.getArticleById(articleId, locale, it) }

    override suspend fun searchArticles(term: String, page: Int, pageSize: Int, locale: Locale): KusResult<List<KusKbArticle>> =
        withKbId { kbRepository.searchArticles(term, locale, it, page, pageSize) }

    override suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory> =
        withKbId { kbRepository.fetchRootCategory(locale, it) }

    override suspend fun fetchCategoryById(categoryId: String, locale: Locale): KusResult<KusKbCategory> =
        withKbId { kbRepository.fetchCategoryById(categoryId, locale, it) }
}
