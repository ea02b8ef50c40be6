/*
 * NoError is one shared object, while each ErrorMessage is a new instance.
 */
package errors

/** Validation state of an input view: no error, or a message shown under the field. */
sealed class ErrorState {
    object NoError : ErrorState()
    class ErrorMessage(val message: String) : ErrorState()
}
