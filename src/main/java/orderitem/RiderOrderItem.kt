/*
 * Pairs one stop with its riders for the riders-order step. The view sets isSelected and orderText
 * as an order is picked, and the per-rider getters read only a lone rider.
 */
package orderitem

import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender
import us.cylevik.client.data.WaypointLocation

/** A stop of the riders-order step: its place and the riders going there, and the order picked for it. */
class RiderOrderItem(val location: WaypointLocation?, val passengers: List<Passenger>?) {
    var isSelected = false
    var orderText: String? = null

    val placeId: String? get() = location?.location?.placeId
    val isGroup: Boolean get() = passengers.orEmpty().size > 1
    /**
     * Null for zero riders or for two or more, so a group gets no avatar, photo or rider name.
     */
    private val rider: Passenger? get() = passengers?.singleOrNull()
    /** The rider's avatar, drawn from their gender. */
    val avatarId: UserGender? get() = rider?.userGender
    val profileImageUrl: String? get() = rider?.profilePhotoUrls?.getSmall()
    /** The rider's name, or the place's name for a stop of several riders. */
    val displayName: String? get() = rider?.displayName ?: location?.location?.name
}
