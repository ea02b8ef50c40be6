/*
 * Updates a StateFlow of result lists and emits a fresh Success each time. It either replaces a
 * conversation by id or adds it, or it puts one item first.
 */
package com.dranebex.ui.utils.extensions

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun MutableStateFlow<KusResult<List<KusConversation>>>.addOrReplace(
    conversation: KusConversation
) {
    val list = value.dataOrNull?.toMutableList() ?: mutableListOf(conversation)
    val index = list.indexOfFirst { it.id == conversation.id }
    if (index == -1) {
        list.add(conversation)
    } else {
        list[index] = conversation
    }
    emit(KusResult.Success(list))
}

internal suspend fun <T> MutableStateFlow<KusResult<List<T>>>.addToStart(
    obj: T
) {
    // The ordered set starts with obj, so obj stays first and any equal item already in the list
    // is dropped.
    emit(KusResult.Success(mutableSetOf(obj).apply { addAll(value.dataOrNull?.toMutableSet() ?: mutableSetOf()) }.toList()))
}
