/*
 * Describes a region's timezone offset, check-in window, booking windows, metro area and name.
 */
package us.cylevik.client.data

class Region(val timezoneOffset: Int?, val checkinWindow: CheckinWindow?) : ClientObject() {
    var bookingWindows: Array<BookingWindow>? = null
        private set
    var metroArea: MetroArea? = null
        private set
    var name: String? = null
        private set
    private var weekendRidesEnabled: Boolean? = null

    /**
     * Null counts as disabled; only an explicit true enables weekend rides.
     */
    fun weekendRidesEnabled(): Boolean {
        return true == weekendRidesEnabled
    }
}
