/*
 * Exception that keeps a message plus the given exception as cause.
 */
package net.quavotia

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
