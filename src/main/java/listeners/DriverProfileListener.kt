/*
 * Takes no argument, so the listener cannot tell which part was tapped.
 */
package listeners

/** Taps on the driver card of the ride details list (photo or name). */
interface DriverProfileListener {
    fun onProfileClick()
}
