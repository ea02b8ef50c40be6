/*
 * Maps a core satisfaction record to the row the chat list shows, keeping the full record in
 * originalCsat.
 */
package com.dranebex.ui.model

import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusUser

/** The satisfaction row of an ended conversation: the form's rating prompt and the customer's rating. */
data class KusUIChatSatisfaction(
    val id: String,
    val user: KusUser?,
    val ratingPrompt: String?,
    val rating: Int?,
    val hasFollowupQuestion: Boolean,
    val originalCsat: KusSatisfaction
)

/**
 * A null id becomes an empty string. ratingPrompt is null when there is no form, and rating is
 * null when there is no response.
 */
internal fun KusSatisfaction.asUIModel(user: KusUser?) = KusUIChatSatisfaction(
    id = id ?: "",
    user = user,
    ratingPrompt = form?.ratingPrompt,
    rating = response?.rating,
    hasFollowupQuestion = hasFollowupQuestion,
    originalCsat = this
)
