/*
 * Wraps AES in CBC mode with PKCS7 padding to encrypt and decrypt byte arrays, and hashes strings
 * with SHA-256 and SHA-1. encrypt and decrypt check key and IV sizes the same way before building
 * the cipher, so a bad size fails with IllegalArgumentException before any cipher work.
 */
package us.cylevik.client.util

import app.extensions.toHexString
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {
    /**
     * 16 bytes selects AES-128 and 32 bytes AES-256.
     */
    private val VALID_KEY_LENGTHS = arrayOf(16, 32)

    fun decrypt(
        input: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        algorithm: String = "AES"
    ): ByteArray {
        // The key must be 16 or 32 bytes; the IV is always one AES block of 16 bytes.
        if (!((VALID_KEY_LENGTHS.contains(key.size)) && (iv.size == 16)))
            throw IllegalArgumentException("Key must be 16 or 32 bytes and IV must be 16 bytes in length")

        // The algorithm argument only names the key spec; the cipher is always
        // AES/CBC/PKCS7Padding.
        val keySpec = SecretKeySpec(key, algorithm)
        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // A wrong key or damaged input normally fails here with BadPaddingException.
        return cipher.doFinal(input)
    }

    fun encrypt(
        input: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        algorithm: String = "AES"
    ): ByteArray {
        if (!((VALID_KEY_LENGTHS.contains(key.size)) && (iv.size == 16)))
            throw IllegalArgumentException("Key must be 16 or 32 bytes and IV must be 16 bytes in length")

        val keySpec = SecretKeySpec(key, algorithm)
        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(input)
    }

    fun deriveKey(key: String, keyByteLength: Int): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        // toByteArray uses UTF-8 and SHA-256 gives 32 bytes, so for any length up to 32 the loop
        // does not run; for example, 16 returns the first 16 digest bytes.
        var result = digest.digest(key.toByteArray())
        while (result.size < keyByteLength) {
            result = digest.digest(result)
        }
        return result.sliceArray(0 until keyByteLength)
    }

    fun sha1Hex(text: String): String? {
        return try {
            val md: MessageDigest = MessageDigest.getInstance("SHA-1")
            val bytes = text.toByteArray()
            md.update(bytes, 0, bytes.size)
            val sha1hash = md.digest()
            sha1hash.toHexString()
        } catch (e: Exception) {
            null
        }
    }
}
