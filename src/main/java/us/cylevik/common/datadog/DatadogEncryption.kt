package us.cylevik.common.datadog

import app.codec.a_2

import ap.d_2

import com.google.android.gms.common.annotation.KeepName

import java.util.UUID

import us.cylevik.client.util.CryptoHelper

@KeepName
object DatadogEncryption : a_2 {
    // key and iv are derived from the class name
    private val key = CryptoHelper.deriveKey(DatadogEncryption::class.java.getName(), 128 / 8)
    private val ivSeed = UUID.nameUUIDFromBytes(DatadogEncryption::class.java.getName().toByteArray(d_2.b)).toString()
    private val iv = CryptoHelper.deriveKey(ivSeed, 128 / 8)

    override fun a(data: ByteArray): ByteArray {
        return CryptoHelper.encrypt(data, key, iv)
    }

    override fun b(data: ByteArray): ByteArray {
        return CryptoHelper.decrypt(data, key, iv)
    }
}
