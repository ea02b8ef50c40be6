/*
 * Holds an event name; track accepts any context, even null, and does nothing.
 */
package ui

import android.content.Context

/** Analytics stand-in: names one event; tracking it records nothing in this build. */
class EventTracker(val event: String) {
    fun track(context: Context?) = Unit
}
