package app.exceptions

import us.cylevik.client.data.ClientObject

/** Thrown by ErrorInterceptor for any other 4xx reply. */
class ClientErrorException(error: ClientObject?, path: String, code: Int) : ApiErrorException(error, path, code)
