/*
 * Callbacks from the satisfaction row; each passes back the row's model so the host knows which
 * record was tapped.
 */
package com.dranebex.ui.model

/** Taps on the satisfaction row: a rating, or changing the feedback already given. */
interface SatisfactionRatingItemListener {
    fun onRatingClicked(rating: Int, satisfaction: KusUIChatSatisfaction)
    fun changeFeedbackClicked(satisfaction: KusUIChatSatisfaction, showThumb: Boolean)
}
