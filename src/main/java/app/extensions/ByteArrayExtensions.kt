/*
 * Turns bytes into lowercase hex, two digits per byte, so bytes 10 and -1 give "0aff".
 */
package app.extensions

fun ByteArray.toHexString(): String =
    joinToString(separator = "") { "%02x".format(it) }
