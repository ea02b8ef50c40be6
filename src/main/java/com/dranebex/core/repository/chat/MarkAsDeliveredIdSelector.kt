/*
 * Maps each chat message to its id as a CharSequence, usable as a joinToString transform.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.chat.KusChatMessage

internal object MarkAsDeliveredIdSelector : Function1<KusChatMessage, CharSequence> {
    override fun invoke(message: KusChatMessage): CharSequence {
        return message.id
    }
}
