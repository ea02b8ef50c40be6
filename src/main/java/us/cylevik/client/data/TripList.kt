/*
 * Holds trips as a plain ArrayList; each override forwards to ArrayList unchanged, and contains
 * and remove are declared public explicitly.
 */
package us.cylevik.client.data

class TripList : ArrayList<Trip>() {
    public override fun contains(trip: Trip): Boolean {
        return super.contains(trip)
    }

    override fun indexOf(trip: Trip): Int {
        return super.indexOf(trip)
    }

    override fun lastIndexOf(trip: Trip): Int {
        return super.lastIndexOf(trip)
    }

    /**
     * Removes only the first element equal to trip and reports whether one was found.
     */
    public override fun remove(trip: Trip): Boolean {
        return super.remove(trip)
    }

    override fun removeAt(index: Int): Trip {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
