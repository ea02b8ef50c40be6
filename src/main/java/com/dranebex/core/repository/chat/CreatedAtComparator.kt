/*
 * Orders chat messages by ascending createdAt; compareValues sorts a null timestamp before others.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage

internal class CreatedAtComparator : Comparator<KusChatMessage> {
    override fun compare(a: KusChatMessage, b: KusChatMessage) =
        compareValues(a.createdAt, b.createdAt)
}
