/*
 * A text paired with a boldedText list; VehicleCheckItemsResponse holds lists of these.
 */
package us.cylevik.client.response.safetyCheck

class BoldTextItem(
    val text: String?,
    val boldedText: List<String>?
)
