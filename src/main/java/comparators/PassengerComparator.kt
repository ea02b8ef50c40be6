/*
 * Compares two riders by lowercased display name using plain String ordering. A null name counts
 * as empty, so nameless riders sort before named ones and two nameless riders compare equal.
 */
package comparators

import app.map.toLowerCaseUs
import us.cylevik.client.data.Passenger

/** Orders riders by display name, ignoring case, as the riders list rows are ordered. */
class PassengerComparator : Comparator<Passenger> {
    override fun compare(a: Passenger, b: Passenger): Int =
        (a.displayName ?: "").toLowerCaseUs().compareTo((b.displayName ?: "").toLowerCaseUs())
}
