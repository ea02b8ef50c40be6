package app.exceptions

import us.cylevik.client.data.ClientObject
import java.io.IOException

/** Thrown by ErrorInterceptor for a 401 reply; carries the parsed error body, the path and the code. */
class UnauthorizedException(val error: ClientObject?, val path: String, val code: Int) :
    IOException("HTTP $code from $path: ${error?.userMessages?.joinToString() ?: ""}")
