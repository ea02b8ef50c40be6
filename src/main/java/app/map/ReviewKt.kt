/*
 * Asks the Play review API for a review flow and, when that request succeeds, launches the flow on
 * the given activity; a failed request is only logged.
 */
package app.map

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import us.cylevik.client.util.AppLog

fun ReviewManager.requestReview(activity: Activity) {
    val request = this.requestReviewFlow()
    request.addOnCompleteListener { req ->
        if (req.isSuccessful) {
            val flow = this.launchReviewFlow(activity, req.result)
            // The completion result is ignored, since it does not tell whether a review was shown.
            flow.addOnCompleteListener { }
        } else {
            AppLog.logFormatted("ReviewManagerFactory.requestReview() - error = ${req.exception?.message}")
        }
    }
}
