/*
 * Reads API failure details from a Throwable and turns any failure into text for the user.
 */
package app.map

import android.content.Context
import app.exceptions.ApiErrorException
import app.location2.ViewUtils
import us.cylevik.client.data.ClientObject

/** The HTTP status of an error reply the API turned into this exception; null for other failures. */
fun Throwable.errorCode(): Int? = (this as? ApiErrorException)?.code

/** The error body ({errors, user_messages}) of an error reply; null for other failures. */
fun Throwable.errorDescription(): ClientObject? = (this as? ApiErrorException)?.error

/** What the user is told: the server's messages for an error reply, else this failure's own message. */
fun Throwable.displayMessage(context: Context): String {
    val description = errorDescription()
    // Both an error body and a missing message go to ViewUtils.errorMessageFor. Only a failure
    // that has a message but no body shows that message.
    return if (description != null || message == null) ViewUtils.errorMessageFor(context, description) else message!!
}
