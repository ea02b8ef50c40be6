/*
 * Loads one knowledge-base category and exposes it to the sub-category screen as LiveData. A
 * single networkResult holds the Loading, Success or Error state of the fetch. Every other public
 * stream is derived from it, either alone or combined with the network monitor's connection state.
 * The init block attaches the UI-data mediator to networkResult before it starts the first fetch,
 * so the first result is not missed.
 */
package com.dranebex.ui.ui.kb.subcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.extensions.combine
import kotlinx.coroutines.launch
import java.util.Locale

internal class KusKbSubCategoryViewModel(
    private val categoryId: String,
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {

    private val networkResult = MutableLiveData<KusResult<KusKbCategory>>()

    private val _subCategoriesUiData = MediatorLiveData<SubCategoryUiData>()
    val subCategoriesUiData: LiveData<SubCategoryUiData> = _subCategoriesUiData

    /**
     * True only for a Success whose category has neither subcategories nor articles; Loading and
     * Error both map to false.
     */
    val noResult = networkResult.map {
        it is KusResult.Success && (it.data.subcategories.isNullOrEmpty() && it.data.articles.isNullOrEmpty())
    }

    val networkConnected = networkMonitor.observeNetworkState().map { it }
    /**
     * Flags an error only while connected, so a failure while offline is left to the connection
     * state instead of showing as a fetch error.
     */
    val networkError = networkResult.combine(networkConnected) { result, isNetworkConnected ->
        isNetworkConnected && result is KusResult.Error
    }
    private val shouldReconnect = networkConnected.map { networkMonitor.shouldReconnect(it) }
    /**
     * Emits a KusEvent that is true only when the monitor advises reconnecting and a fetch has
     * failed while connected.
     */
    val tryReconnect = shouldReconnect.combine(networkError) { shouldReconnect, networkError ->
        KusEvent(shouldReconnect && networkError)
    }

    val dranebexBranding: LiveData<Boolean> = liveData {
        // Shows branding by default when the chat settings call returns no data.
        emit(chatProvider.getChatSettings().dataOrNull?.showBrandingIdentifier ?: true)
    }

    init {
        // Only Success results update the UI data, so Loading and Error keep the last content that
        // was shown.
        _subCategoriesUiData.addSource(networkResult) { result ->
            if (result is KusResult.Success) {
                _subCategoriesUiData.value = SubCategoryUiData(
                    result.data.title,
                    result.data.description,
                    result.data.articles,
                    result.data.subcategories
                )
            }
        }

        fetchCategoryById()
    }

    fun fetchCategoryById() {
        // Loading is set at once on the calling thread. The fetched result is posted through
        // postValue, which accepts a value from any thread.
        networkResult.value = KusResult.Loading
        viewModelScope.launch {
            networkResult.postValue(
                kbProvider.fetchCategoryById(
                    categoryId = categoryId,
                    locale = Locale.getDefault()
                )
            )
        }
    }
}
