/*
 * Each character is drawn independently, so results may repeat; a length of 0 or less gives an
 * empty string.
 */
package random

/** Random lowercase letters and digits, e.g. for unique fragment tags. */
object RandomStrings {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    fun randomString(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")
}
