package app.exceptions

import java.io.IOException

/** Thrown by ErrorInterceptor for a 5xx reply. */
class ServerErrorException : IOException("Server error")
