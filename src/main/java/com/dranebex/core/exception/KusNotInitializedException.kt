/*
 * A KusApplicationException subtype that adds nothing beyond its own type.
 */
package com.dranebex.core.exception

class KusNotInitializedException(message: String?) : KusApplicationException(message)
