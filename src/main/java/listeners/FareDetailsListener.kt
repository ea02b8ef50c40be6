/*
 * Takes no argument, so the current shown or hidden state is not passed along.
 */
package listeners

/** The "show/hide details" button of the fare card. */
interface FareDetailsListener {
    fun onDetailsClick()
}
