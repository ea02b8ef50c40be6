// Stand-in for the Datadog Android SDK v1 (not served): the encryption the SDK would apply to stored data.
package com.datadog.android.security

interface Encryption {
    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray
}
