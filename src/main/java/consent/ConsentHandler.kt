/*
 * Contract for reading, updating, observing and clearing observers of a consent value.
 */
package consent

import l4.a_2
import l4.b_2

interface ConsentHandler {
    val consent: a_2
    fun addCallback(callback: b_2)
    fun setConsent(consent: a_2)
    fun clear()
}
