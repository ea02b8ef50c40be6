/*
 * Contract for objects that carry error lists and user-facing messages, with presence checks and
 * setters that replace them.
 */
package us.cylevik.client.data

interface IClientObject {
    val errors: ArrayList<String>?
    val messagesForUser: List<String>?

    fun hasErrors(): Boolean
    fun hasUserMessages(): Boolean

    fun setErrorMessages(errors: ArrayList<String>?)
    fun setMessagesForUser(messagesForUser: ArrayList<String>?)
}
