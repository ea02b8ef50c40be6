/*
 * A ConsentHandler that always reports GRANTED and ignores callbacks, updates and clear.
 */
package consent

import l4.a_2
import l4.b_2

class NoOpConsentHandler : ConsentHandler {
    override val consent: a_2 = a_2.GRANTED

    override fun addCallback(callback: b_2) {
    }

    override fun setConsent(consent: a_2) {
    }

    override fun clear() {
    }
}
