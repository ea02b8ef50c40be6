/*
 * Loads a knowledge-base article through the provider and exposes it to the UI as LiveData. On
 * success it becomes a UI model carrying an embeddable URL. openArticleById starts two independent
 * coroutines, one for KB settings and one for the article in the device locale, with no ordering
 * between them. The article and loadingError streams both derive from the same private result.
 * openInBrowser fetches settings again and emits an event with the article's public URL, so it
 * relies on an article already having loaded.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.Dranebex
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIKbArticle
import com.dranebex.ui.model.asUIModel
import kotlinx.coroutines.launch
import java.util.Locale

internal class KusArticleViewModel(
    private val kbProvider: KusKbProvider,
    private val knowledgeBaseId: String?
) : ViewModel() {

    private val _article = MutableLiveData<KusResult<KusKbArticle>>()
    /**
     * Only Success is turned into a UI model; both Error and Loading surface here as Loading. The
     * error is reported separately through loadingError.
     */
    val article: LiveData<KusResult<KusUIKbArticle>> = _article.map { result ->
        when (result) {
            is KusResult.Success -> {
                // The configured host domain is read but the embed URL always uses the KB base URL
                Dranebex.dranebexOptions?.hostDomain
                val host = DranebexCore.kbBaseUrl()
                // For example, lang "en", slug "reset" and hash "ab1" give
                // "<kbBaseUrl>/en/embed/articles/reset-ab1".
                val embedUrl = "$host/${result.data.lang}/embed/articles/${result.data.slug}-${result.data.hash}"
                KusResult.Success(result.data.asUIModel(embedUrl))
            }
            else -> KusResult.Loading
        }
    }

    private val _kbConfig = MutableLiveData<KusResult<KusKnowledgeBaseConfig>>()

    /**
     * True only while the latest raw result is an Error.
     */
    val loadingError: LiveData<Boolean> = _article.map { it is KusResult.Error }

    private val _openInBrowserEvent = MutableLiveData<KusEvent<String>>()
    val openInBrowserEvent: LiveData<KusEvent<String>> = _openInBrowserEvent

    private val _closeEvent = MutableLiveData<KusEvent<Boolean>>()
    val closeEvent: LiveData<KusEvent<Boolean>> = _closeEvent

    fun openArticleById(id: String) {
        viewModelScope.launch {
            // Fetch KB config
            kbProvider.getKnowledgeBaseSettings().let { result ->
                if(result is KusResult.Success) {
                    _kbConfig.value = result
                }
            }
        }

        viewModelScope.launch {
            // Fetch article for embeddable link
            val result = kbProvider.getArticleById(
                id,
                Locale.getDefault(),
                knowledgeBaseId
            )

            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            _article.value = result
        }
    }

    internal fun openInBrowser() {
        viewModelScope.launch {
            // Fetch KB config
            kbProvider.getKnowledgeBaseSettings().let { result ->
                // Fallback to default value when settings have no domain
                var host = result?.dataOrNull?.domain?.let { "https://" + it.domain }
                if (host == null) {
                    host = DranebexCore.kbBaseUrl()
                }

                val article = article.value?.dataOrNull
                // Unlike the embed URL, this has no "/embed/articles" segment. It reads the mapped
                // article, so it depends on a prior successful load.
                val articleURL = "$host/${article?.lang}/${article?.slug}-${article?.hash}"
                _openInBrowserEvent.value = KusEvent(articleURL)
            }
        }
    }
}
