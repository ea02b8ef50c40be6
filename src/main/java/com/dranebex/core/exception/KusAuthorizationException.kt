/*
 * A KusApplicationException subtype that adds nothing beyond its own type.
 */
package com.dranebex.core.exception

class KusAuthorizationException(message: String?) : KusApplicationException(message)
