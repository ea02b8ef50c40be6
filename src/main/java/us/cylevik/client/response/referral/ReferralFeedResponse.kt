/*
 * One page of referral feed items plus pagination metadata; either part may be null.
 */
package us.cylevik.client.response.referral

import us.cylevik.client.response.PaginationMeta

class ReferralFeedResponse(val referralFeed: List<FeedItemResponse>?, val meta: PaginationMeta?)
