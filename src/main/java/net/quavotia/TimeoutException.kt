/*
 * Exception that carries only a message and has an empty body.
 */
package net.quavotia

class TimeoutException(msg: String) : Exception(msg) {

}
