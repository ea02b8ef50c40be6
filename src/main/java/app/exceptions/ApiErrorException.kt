package app.exceptions

import us.cylevik.client.data.ClientObject
import java.io.IOException

/** An error reply ErrorInterceptor turned into an exception: the parsed error body, the path and the code. */
open class ApiErrorException(val error: ClientObject?, val path: String, val code: Int) :
    IOException("HTTP $code from $path: ${error?.userMessages?.joinToString() ?: ""}")
