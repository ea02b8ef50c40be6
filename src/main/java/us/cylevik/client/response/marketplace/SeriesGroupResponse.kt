/*
 * Response wrapping a list of series ride groups.
 */
package us.cylevik.client.response.marketplace

class SeriesGroupResponse(
        val groups: List<SeriesRideGroup>?
) {
}
