/*
 * Wraps a one-off value so that observers who see it again do not act on it twice; peekContent
 * reads it without consuming it.
 */
package com.dranebex.ui.model

/** A value given out once: [contentIfNotHandled] yields it on the first read, null after. */
open class KusEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
