/*
 * Creates a KusCsatChatViewModel from the satisfaction data and chat provider passed in, and
 * returns it cast to the requested type whatever modelClass is asked for.
 */
package com.dranebex.ui.ui.chat.csat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.providers.KusChatProvider

internal class KusSatisfactionChatViewModelFactory(
  private val csat: KusSatisfaction,
  private val chatProvider: KusChatProvider
): ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return KusCsatChatViewModel(csat, chatProvider) as T
  }
}
