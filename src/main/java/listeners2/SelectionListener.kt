/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package listeners2

/**
 * Receives the value a dialog, list or picker hands back; null when nothing was chosen.
 */
fun interface SelectionListener<T> {
    fun onSelected(value: T?)
}
