/*
 * Keeps error and user-message lists that callers fill through the setters. Each has* check
 * returns true only when the list size, passed through intOrZero, is above zero.
 */
package us.cylevik.client.data

import app.extensions.intOrZero

/**
 * Base object for data model classes, holding `errors` and user message List<String>s
 */
open class ClientObject : IClientObject {

    override var errors: ArrayList<String>? = null

    var userMessages: ArrayList<String>? = null

    /**
     * Exposes userMessages under the interface's name, read-only.
     */
    override val messagesForUser: List<String>?
        get() = userMessages

    override fun hasErrors(): Boolean {
        return (errors?.size).intOrZero() > 0
    }

    override fun hasUserMessages(): Boolean {
        return (userMessages?.size).intOrZero() > 0
    }

    override fun setErrorMessages(e: ArrayList<String>?) {
        errors = e
    }

    override fun setMessagesForUser(m: ArrayList<String>?) {
        userMessages = m
    }

    companion object {
        /**
         * Builds a plain ClientObject with exactly one user message and errors left null.
         */
        fun withMessage(msg: String): ClientObject {
            val obj = ClientObject()
            val msgs = ArrayList<String>()
            msgs.add(msg)
            obj.userMessages = msgs
            return obj
        }
    }
}
