package app.exceptions

import us.cylevik.client.data.ClientObject

/** Thrown by ErrorInterceptor for a 3xx reply. */
class RedirectException(error: ClientObject?, path: String, code: Int) : ApiErrorException(error, path, code)
