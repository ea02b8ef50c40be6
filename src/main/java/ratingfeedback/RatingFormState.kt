package ratingfeedback

/**
 * Immutable state holder for the rating/feedback form UI.
 *
 * @property starCount Number of stars for the rating.
 * @property ratingDescription Localized text describing the rating level.
 * @property commentHeader Localized header prompt for the feedback text area.
 * @property allowComment Whether a comment may be entered.
 * @property showBlockDriverDisclaimer Whether to show the block-driver disclaimer text.
 */
class RatingFormState(
    val starCount: Int,
    val ratingDescription: String,
    val commentHeader: String,
    val allowComment: Boolean,
    val showBlockDriverDisclaimer: Boolean,
)
