/*
 * Supplies ViewModelProvider with the root-category view model, built from the knowledge-base
 * provider, chat provider and network monitor passed in.
 */
package com.dranebex.ui.ui.kb.rootcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.utils.KusNetworkMonitor

internal class KusKbViewModelFactory(
    private val kbProvider: KusKbProvider,
    private val chatProvider: KusChatProvider,
    private val networkMonitor: KusNetworkMonitor
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever class is requested, this same view model type is returned, cast unchecked to T.
        return KusKbRootCategoryViewModel(kbProvider, chatProvider, networkMonitor) as T
    }
}
