/*
 * Each constant gives a link's description, its full URL and an index of ordinal plus one. INVITE
 * is therefore 1 and FARE_ESTIMATOR 8, and these indexes start from 1 independently of
 * DeeplinkType's.
 */
package deeplinktypes

import branch.BranchLink

/** The app's own deep links (the organizer scheme), as BranchDeepLinkHelper.resolveNavigation routes them. */
enum class DeepLinkValue(override val description: String, override val url: String) : BranchLink {
    INVITE("Invite Friends", "hsd-organizer://static/invite"),
    ADD_LOCATION("Add Location", "hsd-organizer://static/add_location"),
    ADD_RIDER("Add Rider", "hsd-organizer://static/add_rider"),
    RIDERS("Riders", "hsd-organizer://static/riders"),
    BOOK_RIDE("Book Ride", "hsd-organizer://static/book_ride"),
    PROFILE("Profile", "hsd-organizer://static/profile"),
    ADD_CREDIT_CARD("Add Credit Card", "hsd-organizer://static/add_credit_card"),
    FARE_ESTIMATOR("Fare Estimator", "hsd-organizer://static/fare_estimator");

    override val index: Int get() = ordinal + 1
}
