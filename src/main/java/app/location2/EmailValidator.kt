/*
 * Checks an email address and returns Valid, or Invalid with a localized message. It first checks
 * the general address shape. Only a well-formed address then has its last dot-separated part
 * looked up in the cached root-domain list. useTryAgainSuffix picks which wording each error
 * message uses.
 */
package app.location2

import android.content.Context
import android.util.Patterns
import app.resources.StringResources
import app.map.toLowerCaseLocale
import validation.EmailValidationResult

object EmailValidator {
    fun validateEmail(
        email: String,
        context: Context,
        useTryAgainSuffix: Boolean = true,
    ): EmailValidationResult {
        return when {
            !matchesEmailPattern(email) -> {
                EmailValidationResult.Invalid(
                    context.getString(
                        if (useTryAgainSuffix) StringResources.invalid_email_format_try_again else StringResources.invalid_email
                    )
                )
            }
            !IanaRootDomainsCache.getIanaRootDomains(context).validDomains.contains(
                email
                    .substringAfterLast(".")
                    .trim()
                    .toLowerCaseLocale()
            ) -> {
                EmailValidationResult.Invalid(
                    context.getString(
                        if (useTryAgainSuffix) StringResources.invalid_email_domain_try_again else StringResources.invalid_email_domain
                    )
                )
            }
            else -> EmailValidationResult.Valid
        }
    }

    /**
     * Return `true` iff the string matches a general email pattern (name@domain.extension)
     */
    private fun matchesEmailPattern(email: CharSequence): Boolean {
        // Trims first, so an address with spaces around it can still match, and blank input is
        // rejected.
        val trimmed = email.toString().trim()
        return trimmed.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()
    }
}
