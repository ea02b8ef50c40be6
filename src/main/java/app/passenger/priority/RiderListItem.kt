/*
 * Wraps an optional passenger with a priority that defaults to 2. When sorted, items of priority 1
 * come first and the rest are ordered by lowercased display name.
 */
package app.passenger.priority

import us.cylevik.client.data.Passenger
import app.map.toLowerCaseUs

class RiderListItem : Comparable<RiderListItem> {

    val passenger: Passenger?

    var priority = 2
        private set

    /**
     * Builds an item with no passenger and uses type as its priority, so passing 1 puts it ahead
     * of passenger items.
     */
    constructor(type: Int) : this(null) {
        priority = type
    }

    constructor(passenger: Passenger?) {
        this.passenger = passenger
    }

    override fun compareTo(other: RiderListItem): Int {
        var comparison = -1

        // Items of type 1 sort before all others
        if (priority == 1) {
            comparison = -1
        } else if (other.priority == 1) {
            comparison = 1
        } else {
            val name = passenger?.displayName
            val otherName = other.passenger?.displayName

            // If either display name is null, comparison keeps its starting value of -1.
            if (name != null && otherName != null) {
                comparison = name.toLowerCaseUs().compareTo(otherName.toLowerCaseUs())
            }
        }

        return comparison
    }

    companion object
}
