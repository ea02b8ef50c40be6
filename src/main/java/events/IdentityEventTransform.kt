/*
 * Passes each event through unchanged; all instances compare equal and share one hash code.
 */
package events

import transform.EventTransform

class IdentityEventTransform<T : Any> : EventTransform<T> {
    override fun transform(event: T) = event

    override fun equals(other: Any?): Boolean {
        return other is IdentityEventTransform<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
