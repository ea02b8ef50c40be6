/*
 * Keeps trip listings in an ArrayList whose overrides all forward unchanged to ArrayList. Lookups
 * and removal go through TripListing.equals, so they match a listing by its slug or its id.
 */
package us.cylevik.client.data

import java.util.ArrayList

class TripListingList : ArrayList<TripListing>() {
    override val size: Int
        get() = super.size
    override fun contains(listing: TripListing) = super.contains(listing)
    override fun indexOf(listing: TripListing): Int {
        return super.indexOf(listing)
    }
    override fun lastIndexOf(listing: TripListing): Int {
        return super.lastIndexOf(listing)
    }
    override fun remove(listing: TripListing): Boolean {
        return super.remove(listing)
    }
    override fun removeAt(index: Int): TripListing = super.removeAt(index)
}
