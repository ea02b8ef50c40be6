/*
 * Picks each character uniformly from 62 letters and digits using one shared SecureRandom; a
 * length of zero gives an empty string.
 */
package ids

import java.security.SecureRandom

/** Random ids of letters and digits, e.g. for the message id of a locally shown notification. */
object IdGenerator {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun generate(length: Int): String = String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
