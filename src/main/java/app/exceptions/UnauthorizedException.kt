package app.exceptions

import us.cylevik.client.data.ClientObject

/** Thrown by ErrorInterceptor for a 401 reply. */
class UnauthorizedException(error: ClientObject?, path: String, code: Int) : ApiErrorException(error, path, code)
