/*
 * Lazily creates and caches the UI layer's shared repositories, chat listener and network monitor.
 * Each provide method returns the cached instance when it is set and otherwise builds one inside a
 * lock on this object. The message repository and the chat listener obtain the conversation
 * repository through its provide method, so they share the cached one.
 */
package com.dranebex.ui

import android.content.Context
import com.dranebex.core.DranebexCore
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.ui.listeners.KusChatListenerImpl
import com.dranebex.ui.repository.KusUiChatMessageRepository
import com.dranebex.ui.repository.KusUiChatMessageRepositoryImpl
import com.dranebex.ui.repository.KusUiConversationRepository
import com.dranebex.ui.repository.KusUiConversationRepositoryImpl
import com.dranebex.ui.repository.KusUiKbRepository
import com.dranebex.ui.repository.KusUiKbRepositoryImpl
import com.dranebex.ui.utils.KusNetworkMonitor
import com.dranebex.ui.utils.KusNetworkMonitorImpl

internal object KusUiServiceLocator {

    /**
     * Fields are volatile so a thread checking outside the lock sees an instance stored by another
     * thread.
     */
    @Volatile
    private var conversationRepository: KusUiConversationRepository? = null

    @Volatile
    private var chatMessageRepository: KusUiChatMessageRepository? = null

    @Volatile
    private var kbRepository: KusUiKbRepository? = null

    @Volatile
    private var chatListener: KusChatListener? = null

    @Volatile
    private var networkMonitor: KusNetworkMonitor? = null

    private fun createNetworkLiveData(application: Context): KusNetworkMonitor {
        val network = KusNetworkMonitorImpl(application)
        networkMonitor = network
        return network
    }

    /**
     * Not cached: every call asks DranebexCore for its current provider.
     */
    internal fun chatProvider(): KusChatProvider {

        return DranebexCore.getInstance().kusChatProvider()
    }

    /**
     * Like chatProvider, this asks DranebexCore each time rather than keeping a reference.
     */
    internal fun kbProvider(): KusKbProvider {

        return DranebexCore.getInstance().kusKbProvider()
    }

    private fun createChatMessageRepository(): KusUiChatMessageRepository {
        // The conversation repository passed here is the same cached instance that
        // provideConversationRepository returns to other callers.
        val repo = KusUiChatMessageRepositoryImpl(chatProvider(), provideConversationRepository())
        chatMessageRepository = repo
        return repo
    }

    private fun createKbRepository(): KusUiKbRepository {
        val repo = KusUiKbRepositoryImpl()
        kbRepository = repo
        return repo
    }

    private fun createConversationRepository(): KusUiConversationRepository {

        // The chat provider is captured once at construction, so a provider later replaced in
        // DranebexCore is not seen by this repository.
        val repo = KusUiConversationRepositoryImpl(chatProvider())
        conversationRepository = repo
        return repo
    }

    private fun createChatListener(context: Context): KusChatListener {

        // Building the listener first resolves the conversation and message repositories, creating
        // them if needed; synchronized is reentrant, so these nested provide calls do not deadlock
        // while the lock is held.
        val listener = KusChatListenerImpl(provideConversationRepository(), provideChatMessageRepository(), chatProvider(), context)
        chatListener = listener
        return listener
    }

    internal fun provideNetworkLiveData(application: Context): KusNetworkMonitor {

        // The monitor is built from the context of the first call; later calls get the cached
        // instance and their context is ignored.
        return networkMonitor ?: synchronized(this) { createNetworkLiveData(application) }
    }

    internal fun provideConversationRepository(): KusUiConversationRepository {

        return conversationRepository ?: synchronized(this) { createConversationRepository() }
    }

    internal fun provideChatMessageRepository(): KusUiChatMessageRepository {

        return chatMessageRepository ?: synchronized(this) { createChatMessageRepository() }
    }

    internal fun provideKbRepository(): KusUiKbRepository {

        return kbRepository ?: synchronized(this) { createKbRepository() }
    }

    internal fun provideChatListener(context: Context): KusChatListener {

        // As with the network monitor, only the first caller's context is kept; later contexts are
        // ignored once a listener is cached.
        return chatListener ?: synchronized(this) { createChatListener(context) }
    }

}
