/*
 * Exception that carries only a message and adds no behavior.
 */
package net.quavotia

class ProtocolException(msg: String) : Exception(msg)
