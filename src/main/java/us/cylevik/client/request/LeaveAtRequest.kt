/*
 * A latitude and longitude pair, named lat and lng.
 */
package us.cylevik.client.request

class LeaveAtRequest(
    val lat: Double,
    val lng: Double
)
