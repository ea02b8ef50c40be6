/*
 * Base type for the SDK's own failures; it carries only a message.
 */
package com.dranebex.core.exception

open class KusApplicationException(message: String?) : Exception(message)
