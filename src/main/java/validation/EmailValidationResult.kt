/*
 * Models an email check as Valid or as Invalid with its message, so a when over it can be
 * exhaustive.
 */
package validation

/** The outcome of checking an email address: valid, or invalid with the message to show. */
sealed class EmailValidationResult {
    object Valid : EmailValidationResult()

    data class Invalid(val message: String) : EmailValidationResult()
}
