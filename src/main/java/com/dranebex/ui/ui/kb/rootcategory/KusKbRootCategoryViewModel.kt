/*
 * Holds the state for the knowledge-base root category screen. On creation it loads chat settings,
 * sets the branding flag from them, then fetches the root category for the device locale. Each
 * fetch result lands in networkResult, from which the subcategory list, the empty-state flag and
 * the network-error flag are derived. Connectivity from the network monitor joins the error flag
 * to emit reconnect events, and fetchRootCategory can be called again to retry.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

internal class KusKbRootCategoryViewModel(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    networkMonitor: KusNetworkMonitor
) : ViewModel() {
    private val _chatSettings = MutableStateFlow<KusResult<KusChatSetting>>(KusResult.Loading)
    val chatSettings: StateFlow<KusResult<KusChatSetting>> = _chatSettings

    private val _networkResult = MutableStateFlow<KusResult<KusKbCategory>>(KusResult.Loading)
    val networkResult: StateFlow<KusResult<KusKbCategory>> = _networkResult
    /**
     * Yields the root's subcategories, or null while the result carries no data.
     */
    val categories = networkResult.mapLatest {
        it.dataOrNull?.subcategories
    }.asLiveData()

    val networkConnected = networkMonitor.observeNetworkState()
        .map { it }
        .asFlow()

    /**
     * Loading maps to false so the empty state stays hidden during a fetch.
     */
    val noResult = networkResult.map { result ->
        when (result) {
            is KusResult.Success -> {
                // Both a null and an empty subcategory list count as no result.
                result.data.subcategories.isNullOrEmpty()
            }
            is KusResult.Error -> {
                // A host lookup failure is left to networkError; any other error shows the empty
                // state.
                result.exception !is UnknownHostException
            }
            else -> {
                false
            }
        }
    }
    /**
     * True only when the device is connected, the fetch failed on host lookup, and no categories
     * are shown.
     */
    val networkError = networkResult.combine(networkConnected) { networkResult, connected ->
        connected && networkResult is KusResult.Error && networkResult.exception is UnknownHostException && categories.value.isNullOrEmpty()
    }
    private val shouldReconnect =
        networkConnected.map { connected ->
            networkMonitor.shouldReconnect(connected)
        }
    /**
     * Emits a fresh event whenever either input changes, holding true only when both are true.
     */
    val tryReconnect = shouldReconnect.combine(networkError) { shouldReconnect, isError ->
        KusEvent(shouldReconnect && isError)
    }

    private val _dranebexBranding = MutableStateFlow<Boolean?>(null)
    val dranebexBranding: StateFlow<Boolean?> = _dranebexBranding

    init {
        viewModelScope.launch {
            _chatSettings.value = chatProvider.getChatSettings()
            // Branding stays on when settings failed or omit the flag.
            val showDranebexBranding = _chatSettings.value.dataOrNull?.showBrandingIdentifier ?: true
            _dranebexBranding.value = showDranebexBranding
            // Runs in the same coroutine, so the fetch starts only after settings have arrived.
            fetchRootCategory()
        }
    }

    fun fetchRootCategory() {
        // Set before launching so observers see Loading at once on a retry.
        _networkResult.value = KusResult.Loading
        // fetch the root category along with the root category's child categories
        viewModelScope.launch {
            val deviceLocale = Locale.getDefault()
            _networkResult.value = kbProvider.fetchRootCategory(deviceLocale)
        }
    }
}
