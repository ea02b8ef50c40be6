/*
 * A fun interface, so callers can pass a lambda wherever a callback is expected.
 */
package callback

/** Receives each result a source emits. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
