/*
 * clear returns at once, so callers may invoke it at any time.
 */
package app.tracking

/**
 * Analytics stand-in: the app's event tracking keeps nothing on the device in this build, so
 * clearing it at sign-out has nothing to drop.
 */
object EventTracker {
    fun clear() = Unit
}
