/*
 * Keeps an observable list of conversations for the UI, loaded page by page from the chat provider
 * and patched when single conversations change. The paging fields are shared by fetchConversations
 * and clear, and each fetched page is appended to the list already held, with duplicate ids
 * dropped. Each single-field update reads the conversation again from the provider, changes that
 * one field and passes it to addOrReplace, which may remove it instead. Suspending work runs on
 * the injected dispatcher, and results are published with postValue, so observers receive them
 * asynchronously.
 */
package com.dranebex.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusConversationPreview
import com.dranebex.core.models.chat.KusKbLastDeflectionData
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusUploadAttachment
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.ui.utils.extensions.addOrReplace
import com.dranebex.ui.utils.extensions.addToStart
import com.dranebex.ui.utils.extensions.remove

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusUiConversationRepositoryImpl(
    private val chatProvider: KusChatProvider,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val _conversationList: MutableLiveData<KusResult<List<KusConversation>>> = MutableLiveData(),
) : KusUiConversationRepository {

    /**
     * Resets paging so the next fetch starts at page 1, and posts an empty Success rather than
     * Loading.
     */
    override fun clear() {
        pageToFetch = 1
        morePagesToFetch = true
        loadedConversations = emptyList()
        val emptyList: List<KusConversation> = emptyList()
        _conversationList.postValue(KusResult.Success(emptyList))
    }

    private suspend fun getConversation(conversationId: String): KusResult<KusConversation> {
        // The callers act only on a Success result, so a failed or empty lookup leaves the list
        // untouched.
        return chatProvider.getConversation(conversationId).nonNullData("conversation $conversationId")
    }

    override suspend fun addOrReplace(conversation: KusConversation): Unit =
        withContext(defaultDispatcher) {
            // If the settings cannot be read, chatSettings is null and the conversation is kept
            // through addOrReplace.
            val chatSettings = chatProvider.getChatSettings().dataOrNull
            // Closed, fully read conversations are dropped when chat history is disabled
            if (chatSettings?.noHistory == true && conversation.isConversationClosed && conversation.unreadMessageCount == 0) {
                _conversationList.remove(conversation)
            } else {
                _conversationList.addOrReplace(conversation)
            }
        }

    /**
     * Because apply returns its receiver, this yields the KusResult from getConversation rather
     * than Unit.
     */
    override suspend fun addAgent(conversationId: String, agent: KusUser) =
        withContext(defaultDispatcher) {
            getConversation(conversationId).apply {
                (this as? KusResult.Success)?.let {
                    val conversation = it.data
                    // Null users start as an empty set, and set semantics mean an agent already
                    // present is not added twice.
                    conversation.users = (conversation.users?.toMutableSet() ?: mutableSetOf()).apply {
                        add(agent)
                    }
                    addOrReplace(conversation)
                }
            }
        }

    override suspend fun updateUnreadCount(conversationId: String, unreadCount: Int): Unit =
        withContext(defaultDispatcher) {
            getConversation(conversationId).apply {
                (this as? KusResult.Success)?.let {
                    val conversation = it.data
                    // The count is overwritten, not incremented; a value of 0 on a closed
                    // conversation with noHistory makes addOrReplace remove it.
                    conversation.unreadMessageCount = unreadCount
                    addOrReplace(conversation)
                }
            }
        }

    override suspend fun updatePreview(conversationId: String, preview: KusConversationPreview): Unit =
        withContext(defaultDispatcher) {
            getConversation(conversationId).apply {
                (this as? KusResult.Success)?.let {
                    val conversation = it.data
                    conversation.preview = preview
                    addOrReplace(conversation)
                }
            }
        }

    override suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long): Unit =
        withContext(defaultDispatcher) {
            getConversation(conversationId).apply {
                (this as? KusResult.Success)?.let {
                    val conversation = it.data
                    conversation.lastMessageAt = lastMessageAt
                    addOrReplace(conversation)
                }
            }
        }

    override suspend fun onConversationMerged(
        source: KusConversation,
        target: KusConversation
    ): Unit = withContext(defaultDispatcher) {
        // The whole list is reloaded from page 1 rather than patching the source and target
        // entries.
        fetchConversations(true)
    }

    override fun observeConversations(): LiveData<KusResult<List<KusConversation>>> =
        _conversationList

    /**
     * The next page number to request, advanced only after a successful page.
     */
    private var pageToFetch = 1
    /**
     * Set to false once a page comes back shorter than pageSize; only a refresh or clear sets it
     * back to true.
     */
    private var morePagesToFetch = true
    /**
     * Fallback base for appending when the LiveData holds no Success data, for example while
     * Loading is posted.
     */
    private var loadedConversations: List<KusConversation> = emptyList()

    override suspend fun fetchConversations(isRefreshing: Boolean): Unit =
        withContext(defaultDispatcher) {
            if (isRefreshing) {
                pageToFetch = 1
                morePagesToFetch = true
                _conversationList.postValue(KusResult.Loading)
            }

            // Once paging has ended, non-refresh calls return here without posting anything.
            if (!morePagesToFetch) return@withContext

            // Builds on the list currently held, so each page is appended to the ones already
            // loaded. On refresh the list starts empty, since the posted Loading value may not be
            // visible yet. When no list is held, the pages loaded so far are used.
            val matches: MutableList<KusConversation> =
                if (isRefreshing) mutableListOf()
                else _conversationList.value?.dataOrNull?.toMutableList() ?: loadedConversations.toMutableList()

            try {
                // With 100 items on page 1 and 37 on page 2, page 2 ends paging, leaving
                // pageToFetch at 3 and morePagesToFetch false.
                val pageSize = 100
                val result =
                    chatProvider.fetchConversations(
                        pageToFetch,
                        pageSize
                    )

                _conversationList.postValue(KusResult.Loading)

                if (result is KusResult.Success) {
                    // A Success result with null data returns here with the page and flags
                    // unchanged, so the next call requests the same page.
                    val conversations = result.dataOrNull ?: return@withContext
                    matches.addAll(conversations)

                    // distinctBy keeps the first occurrence, so an entry already held wins over
                    // one with the same id in the new page.
                    val uniqueList = matches.distinctBy { it.id }
                    _conversationList.postValue(KusResult.Success(uniqueList))
                    loadedConversations = uniqueList

                    pageToFetch++

                    if (conversations.size < pageSize) {
                        morePagesToFetch = false
                    }
                } else {
                    // Non-success results are posted as they are, and pageToFetch is not advanced,
                    // so a retry asks for the same page.
                    _conversationList.postValue(result)
                }
            } catch (e: Exception) {
                // Exceptions from the provider become an Error value, and the paging state stays
                // unchanged.
                _conversationList.postValue(KusResult.Error(e))
            }
        }

    override suspend fun createConversation(
        title: String?,
        messages: List<String>,
        attachments: List<KusUploadAttachment>,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> =
        withContext(defaultDispatcher) {
            chatProvider.createConversation(
                title,
                messages,
                attachments,
                messageAction,
                lastDeflectionData,
                attributes
            ).nonNullData("conversation created").apply {
                (this as? KusResult.Success)?.let {
                    // Only on Success is the new conversation placed at the front of the observed
                    // list; its messages are only returned to the caller.
                    _conversationList.addToStart(it.data.first)
                }
            }
        }
}
