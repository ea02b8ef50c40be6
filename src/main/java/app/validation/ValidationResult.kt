/*
 * Carries a validity flag, a reason text, an error string resource id and a redirect index, both
 * -1 until set. The setters return this so calls can be chained.
 */
package app.validation

class ValidationResult {

    var isValid = false
        private set

    /** Why the value is not valid, as the server's rules word it. */
    var reason: String? = null

    private var errorResId = -1
    private var redirectIndex = -1

    fun setError(errorStringResourceId: Int, redirectIndex: Int): ValidationResult {
        this.errorResId = errorStringResourceId
        this.redirectIndex = redirectIndex
        this.isValid = false

        return this
    }

    fun getErrorResId(): Int {
        return errorResId
    }

    fun getRedirectIndex(): Int {
        return redirectIndex
    }

    /**
     * Changes only the flag, so any earlier error id and redirect index remain.
     */
    fun setValid(validationSuccess: Boolean): ValidationResult{
        this.isValid = validationSuccess

        return this
    }
}
