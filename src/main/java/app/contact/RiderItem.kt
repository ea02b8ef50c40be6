/*
 * Turns a passenger, a rider container or a bare view type into a sortable list item.
 * Passenger-based constructors copy fields through bindPassenger and set view type 3; compareTo
 * sorts view type 1 first and otherwise defers to RiderContainer ordering, while equals and
 * hashCode use the id and container.
 */
package app.contact

import app.extensions.intOrZero
import riders.RiderContainer
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender

class RiderItem : Comparable<RiderItem> {
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    constructor(passenger: Passenger?, selected: Boolean = false) {
        if (passenger == null) {
            return
        }
        bindPassenger(passenger, selected)
    }

    constructor(riderContainer: RiderContainer?) {
        // A null container, or one without a passenger, leaves every field at its default;
        // otherwise a new RiderContainer is built from that passenger.
        if (riderContainer == null) return
        if (riderContainer.passenger != null) {
            bindPassenger(riderContainer.passenger, false)
        }
    }

    private fun bindPassenger(passenger: Passenger?, isEmergencyContact: Boolean) {
        // The elvis binds before !=, so a null booster seat value counts as false and only true
        // sets the flag.
        boosterSeat = passenger?.boosterSeat ?: false != false
        displayName = passenger?.displayName
        gender = passenger?.userGender ?: UserGender.FEMALE
        id = passenger?.id
        firstName = passenger?.firstName
        selected = isEmergencyContact
        photoUrl = passenger?.profilePhotoUrls?.getMedium() ?: photoUrl
        viewType = 3
        riderContainer = RiderContainer(passenger)
    }

    var displayName: String? = null
    var id: Int? = null
    var gender: UserGender? = UserGender.NON_BINARY
    var photoUrl: String? = null
    var boosterSeat = false
    var selected = false
    var viewType = 0
    var subtitle: String? = null
    var flagged = false
    var riderContainer: RiderContainer? = null
    private var firstName: String? = null
    override fun compareTo(o: RiderItem): Int {

        //Let the header win anytime
        return when {
            // Two view type 1 items each report themselves first.
            this.viewType == 1 -> -1
            o.viewType == 1 -> 1
            else -> {

                //Both are passengers
                o.riderContainer?.let {
                    // If the other item has no container, the result is 0.
                    riderContainer?.compareTo(it).intOrZero()
                } ?: 0
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        //If the ids are entered and equal return true
        //Or if riderContainers are entered and equal return true
        return if (other == null || other !is RiderItem) {
            false
        } else if (id != null && other.id != null) {
            id == other.id
        } else if (riderContainer != null && other.riderContainer != null) {
            riderContainer == other.riderContainer
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.intOrZero() * 31 + riderContainer?.hashCode().intOrZero()
    }

    companion object

}
