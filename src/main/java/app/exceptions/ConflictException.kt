package app.exceptions

import us.cylevik.client.data.ClientObject

/** Thrown by ErrorInterceptor for a 409 reply. */
class ConflictException(error: ClientObject?, path: String, code: Int) : ApiErrorException(error, path, code)
