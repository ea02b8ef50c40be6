/*
 * Models the invitation events: one carrying a message string and a data-less Dismiss singleton.
 */
package app.caregiver

sealed interface InvitationEvent {
    class Message(val message: String) : InvitationEvent
    object Dismiss : InvitationEvent
}
