/*
 * Holds the current consent value and tells each registered callback the old and new values when
 * setConsent changes it. Changes and callback registration run under the instance monitor, while
 * consent reads the volatile field without locking.
 */
package consent

import java.util.LinkedList
import l4.a_2
import l4.b_2

class ConsentManager(
    @Volatile private var currentConsent: a_2
) : ConsentHandler {
    private val callbacks = LinkedList<b_2>()

    override val consent: a_2
        get() = currentConsent

    private fun notifyCallbacks(previousConsent: a_2, newConsent: a_2) {
        callbacks.forEach { callback ->
            callback.f(
                previousConsent,
                newConsent
            )
        }
    }

    @Synchronized
    override fun clear() {
        callbacks.clear()
    }

    @Synchronized
    override fun setConsent(consent: a_2) {
        // Setting an equal value returns early, so callbacks fire only on a real change.
        if (consent == currentConsent) {
            return
        }

        val oldConsent = currentConsent
        currentConsent = consent
        // Callbacks run in registration order on the calling thread while the lock is held.
        notifyCallbacks(oldConsent, currentConsent)
    }

    @Synchronized
    override fun addCallback(callback: b_2) {
        callbacks.add(callback)
    }
}
