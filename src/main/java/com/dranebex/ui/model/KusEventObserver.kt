package com.dranebex.ui.model

import androidx.lifecycle.Observer

/**
 * An [Observer] for [KusEvent]s, simplifying the pattern of checking if the [KusEvent]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [KusEvent]'s contents has not been handled.
 *
 * @param onEventUnhandledContent callback to be invoked with the content if the event was not already
 * handled
 * @param T [KusEvent] content
 */
internal class KusEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<KusEvent<out T>> {
    /**
     * A null event is ignored. contentIfNotHandled yields content only on its first read, so a
     * re-delivered value after resubscription is not handled twice.
     */
    override fun onChanged(event: KusEvent<out T>) {
        event?.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
