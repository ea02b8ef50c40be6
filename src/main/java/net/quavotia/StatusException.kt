/*
 * Exception that carries only the given string as its message.
 */
package net.quavotia

class StatusException(s: String) : Exception(s)
