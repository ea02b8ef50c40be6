/*
 * Orders passengers by lowercased display name. A null passenger or a null name on either side
 * compares as equal, returning 0.
 */
package app.passenger.sort

import us.cylevik.client.data.Passenger
import app.map.toLowerCaseUs
import java.util.Comparator

class PassengerNameComparator : Comparator<Passenger?> {

    override fun compare(lhs: Passenger?, rhs: Passenger?): Int {
        var comparison = 0

        if (lhs?.displayName != null && rhs?.displayName != null) {
            val left = (lhs.displayName ?: "").toLowerCaseUs()
            val right = (rhs.displayName ?: "").toLowerCaseUs()
            comparison = left.compareTo(right)
        }

        return comparison
    }
}
