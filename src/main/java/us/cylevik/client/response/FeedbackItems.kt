/*
 * Splits feedback items into nullable positive and negative lists.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientResource

class FeedbackItems(
    val positive: List<FeedbackItem>?,
    val negative: List<FeedbackItem>?,
) : ClientResource()
