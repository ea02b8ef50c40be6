/*
 * Holds history trip listings as an ArrayList that also implements IClientObjectList; every
 * override below only forwards to ArrayList.
 */
package us.cylevik.client.data

class TripHistoryListingList : ArrayList<HistoryTripListing>(), IClientObjectList<HistoryTripListing> {
    override fun contains(listing: HistoryTripListing): Boolean {
        return super.contains(listing)
    }

    override fun indexOf(listing: HistoryTripListing): Int {
        return super.indexOf(listing)
    }

    override fun lastIndexOf(listing: HistoryTripListing): Int {
        return super.lastIndexOf(listing)
    }

    override fun remove(listing: HistoryTripListing): Boolean {
        return super.remove(listing)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size, as ArrayList does.
     */
    override fun removeAt(index: Int): HistoryTripListing {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
