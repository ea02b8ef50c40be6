/*
 * Holds endpoint path segments as compile-time constants, each a bare lowercase, hyphenated name
 * with no leading slash.
 */
package io.refiner.shared.api

object PATH {
    const val IDENTIFY_USER = "identify-user"
    const val SHOW_FORM = "show-form"
    const val MARK_FORM_AS_SHOWN = "mark-form-as-shown"
    const val SUBMIT_FORM = "submit-form"
    const val TRACK_EVENT = "track-event"
    const val TRACK_SCREEN = "track-screen"
    const val DISMISS_FORM = "dismiss-form"
}
