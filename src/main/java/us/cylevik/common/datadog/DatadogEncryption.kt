/*
 * Implements Datadog's Encryption hook by handing data to CryptoHelper with a fixed 16-byte key
 * and IV, both computed once from the class name, so values written earlier stay decryptable.
 */
package us.cylevik.common.datadog

import com.datadog.android.security.Encryption

import com.google.android.gms.common.annotation.KeepName

import java.util.UUID

import us.cylevik.client.util.CryptoHelper

@KeepName
object DatadogEncryption : Encryption {
    // key and iv are derived from the class name
    private val key = CryptoHelper.deriveKey(DatadogEncryption::class.java.getName(), 128 / 8)
    /**
     * The IV seed is the name-based UUID of the class name's UTF-8 bytes, giving it an input
     * different from the key's while staying deterministic.
     */
    private val ivSeed = UUID.nameUUIDFromBytes(DatadogEncryption::class.java.getName().toByteArray(Charsets.UTF_8)).toString()
    private val iv = CryptoHelper.deriveKey(ivSeed, 128 / 8)

    override fun encrypt(data: ByteArray): ByteArray {
        return CryptoHelper.encrypt(data, key, iv)
    }

    override fun decrypt(data: ByteArray): ByteArray {
        return CryptoHelper.decrypt(data, key, iv)
    }
}
