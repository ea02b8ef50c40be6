/*
 * Exception that carries only a message and adds no fields.
 */
package net.quavotia

class ConnectionException(msg: String) : Exception(msg)
