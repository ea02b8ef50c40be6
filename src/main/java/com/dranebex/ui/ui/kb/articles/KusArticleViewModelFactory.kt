/*
 * Supplies ViewModelProvider with a KusArticleViewModel built from the given provider and optional
 * knowledge-base id.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusKbProvider

internal class KusArticleViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val knowledgeBaseId: String?
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this is correct only when a KusArticleViewModel is requested.
        return KusArticleViewModel(kbProvider, knowledgeBaseId) as T
    }
}
