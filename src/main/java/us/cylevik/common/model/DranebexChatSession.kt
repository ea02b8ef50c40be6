/*
 * Holds a conversation id and its update time, which defaults to the moment the object is created.
 */
package us.cylevik.common.model

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
class DranebexChatSession(
    val conversationId: String,
    val updatedAt: DateTime = DateTime()
)
