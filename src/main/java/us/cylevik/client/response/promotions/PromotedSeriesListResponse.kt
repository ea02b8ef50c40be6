/*
 * Holds one page of promoted series listings together with its pagination metadata.
 */
package us.cylevik.client.response.promotions

import us.cylevik.client.response.PaginationMeta

class PromotedSeriesListResponse(val listings: List<PromotedSeriesResponse>?,
                                 val meta: PaginationMeta?)
