/*
 * Pairs a nullable key with a nullable description string.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientResource

class FeedbackItem(
    val key: String?,
    val description: String?,
) : ClientResource()
