/*
 * IOException that carries the reset stream's ErrorCode as a Java field.
 */
package net.lorralin

import java.io.IOException

class StreamResetException(@JvmField val errorCode: ErrorCode) : IOException("stream was reset: " + errorCode) {

}
