/*
 * Exception subclass carrying only a message string, adding no other state.
 */
package net.velsania

class ValidationException(message: String) : Exception(message)
