/*
 * Runs knowledge-base article searches and exposes the outcome as LiveData for a screen. search
 * first sets Loading, then posts the provider's result. articles, noResult and networkError are
 * derived from that result, and networkError and tryReconnect also combine it with the
 * network-connected stream.
 */
package com.dranebex.ui.ui.kb.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.launch

class KusKbSearchViewModel(
    private val kbProvider: KusKbProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    private val searchResult = MutableLiveData<KusResult<List<KusKbArticle>>>()
    val articles: LiveData<List<KusKbArticle>?> =
        searchResult.map { it.dataOrNull }

    val networkConnected = networkMonitor.observeNetworkState()
        .map { it }
    /**
     * True for an empty success, or for any error except an unknown host; Loading gives false.
     */
    val noResult = searchResult.map { result ->
        (result is KusResult.Success && result.data.isEmpty()) ||
                (result is KusResult.Error && result.exception !is UnknownHostException)
    }
    /**
     * Counts only an unknown-host error while connected, and only when articles holds null or an
     * empty list.
     */
    val networkError = searchResult.combine(networkConnected) { result, connected ->
        connected && result is KusResult.Error && result.exception is UnknownHostException &&
                articles.value.isNullOrEmpty()
    }

    private val shouldReconnect: LiveData<Boolean> =
        networkConnected.map { networkMonitor.shouldReconnect(it) }
    /**
     * Wraps true only when the monitor asks to reconnect and a network error is showing.
     */
    val tryReconnect: LiveData<KusEvent<Boolean>> =
        shouldReconnect.combine(networkError) { shouldReconnect, networkError ->
            KusEvent(shouldReconnect && networkError)
        }


    fun search(term: String) {
        // Set synchronously so observers see Loading before the coroutine posts the result.
        searchResult.value = KusResult.Loading

        viewModelScope.launch {
            // Requests with 1 and 101 as the paging arguments, using the device's current locale.
            val result = kbProvider.searchArticles(term, 1, 101, Locale.getDefault())
            searchResult.postValue(result)
        }
    }
}
