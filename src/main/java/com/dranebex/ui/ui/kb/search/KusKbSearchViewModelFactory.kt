/*
 * Builds the search view model from a provider and a network monitor, for use with
 * ViewModelProvider.
 */
package com.dranebex.ui.ui.kb.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusKbSearchViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val networkMonitor: KusNetworkMonitor
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a search view model for any class requested; the cast holds only when that class is
     * KusKbSearchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return KusKbSearchViewModel(
            kbProvider,
            networkMonitor
        ) as T
    }
}
