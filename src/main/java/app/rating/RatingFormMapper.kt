/*
 * Turns a trip and its star rating into the display state of the rating form. toFormState derives
 * the star count, description, comment header, comment permission and block-driver disclaimer from
 * the rating. The disclaimer also checks the stored preferences and the trip. filterComment is
 * called on its own and drops the comment for a two-star rating.
 */
package app.rating

import app.extensions.intOrZero
import app.location2.TripWaypoints
import storage.Preferences
import app.providers.ResourceProvider
import app.rules.PassengerRules
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.model.StarRating
import ratingfeedback.RatingFormState
import us.cylevik.client.data.Trip

class RatingFormMapper(
    private val res: ResourceProvider,
    private val prefs: Preferences
) {

    class DataModel(
        val trip: Trip,
        val rating: StarRating
    )

    /**
     * Comments are allowed only for one and three stars, which matches the empty header that two
     * stars gets below.
     */
    private fun allowsComment(rating: StarRating) =
        rating == StarRating.ONE_STAR || rating == StarRating.THREE_STARS

    private fun commentHeader(rating: StarRating): String = when (rating) {
        StarRating.ONE_STAR -> res.getString(R.string.where_can_we_improve)
        StarRating.TWO_STARS -> "" // No header shown
        StarRating.THREE_STARS -> res.getString(R.string.awesome_tell_us_more)
    }

    private fun ratingDescription(rating: StarRating): String = when (rating) {
        StarRating.ONE_STAR -> res.getString(R.string.rating_description_1)
        StarRating.TWO_STARS -> res.getString(R.string.rating_description_2)
        StarRating.THREE_STARS -> res.getString(R.string.rating_description_3)
    }

    private fun starCount(rating: StarRating): Int = when (rating) {
        StarRating.ONE_STAR -> 1
        StarRating.TWO_STARS -> 2
        StarRating.THREE_STARS -> 3
    }

    /**
     * Only a one-star rating can show the disclaimer. In organizer view, a user who is not the
     * lead organizer never sees it. In every other case it shows for the lead organizer, for a
     * trip id that counts as a system account, or when the user is flagged as the trip's emergency
     * contact.
     */
    private fun showBlockDriverDisclaimer(model: DataModel): Boolean {
        if (model.rating != StarRating.ONE_STAR) return false
        val isOrg = TripWaypoints.isLeadOrganizer(prefs.organizerId.intOrZero(), model.trip)
        if (!isOrg && prefs.isOrganizerView) return false
        return isOrg
                || PassengerRules.isSystemAccount(model.trip.id)
                || model.trip.userIsEmergencyContact == true
    }

    fun filterComment(rating: StarRating, comment: String?): String? {
        // Follows the same rule as allowsComment, so any two-star comment text is replaced by
        // null.
        return when (rating) {
            StarRating.TWO_STARS -> null
            else -> comment
        }
    }

    fun toFormState(dataModel: DataModel): RatingFormState {
        return RatingFormState(
            starCount = starCount(dataModel.rating),
            ratingDescription = ratingDescription(dataModel.rating),
            commentHeader = commentHeader(dataModel.rating),
            allowComment = allowsComment(dataModel.rating),
            showBlockDriverDisclaimer = showBlockDriverDisclaimer(dataModel)
        )
    }
}
