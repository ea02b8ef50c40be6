/*
 * One entry of the referral feed; ReferralFeedResponse lists these alongside its PaginationMeta.
 */
package us.cylevik.client.response.referral

import org.joda.time.DateTime

class FeedItemResponse(
    val uuid: String,
    val date: DateTime,
    val description: String,
    val descriptionBoldKeys: List<String>?,
    val bonusDescription: String?
)
