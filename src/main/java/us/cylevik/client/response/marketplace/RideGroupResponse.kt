/*
 * Response holding a list of ride groups plus list metadata.
 */
package us.cylevik.client.response.marketplace

class RideGroupResponse(
        val rideGroups: List<RideGroup>?,
        val meta: ListMetaData?
) {
}
