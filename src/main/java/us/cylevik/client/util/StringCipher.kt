/*
 * Encrypts strings with one app-wide derived key and a random IV per call, and keeps the signed-in
 * session as JSON in a private preferences file named after the package. The session helpers all
 * go through loadSession and storeSession, so the login state, auth token and wait-list id are
 * read from the same stored JSON. decrypt undoes encrypt over the Base64 layout built there.
 */
package us.cylevik.client.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import us.cylevik.client.data.Session
import us.cylevik.client.gson.GsonExtras
import java.security.SecureRandom

/**
 * Secure storage of the signed-in session and the app's private preferences: values are
 * encrypted with [CryptoHelper] (AES, a fresh IV per value, kept in front of the cipher text).
 */
object StringCipher {
    private const val KEY_SESSION = "session"
    private const val KEY_BYTES = 16
    /**
     * Derived once, on first use, from the class's name, and then shared by every encrypt and
     * decrypt call.
     */
    private val key: ByteArray by lazy { CryptoHelper.deriveKey(StringCipher::class.java.name, KEY_BYTES) }

    @JvmStatic
    fun encrypt(text: String?): String? {
        text ?: return null
        // 16 random bytes, the AES block size, drawn anew on every call.
        val iv = ByteArray(KEY_BYTES).also { SecureRandom().nextBytes(it) }
        val cipherText = CryptoHelper.encrypt(text.toByteArray(Charsets.UTF_8), key, iv)
        // Stored layout: IV bytes, then cipher text, as Base64 without line breaks; decrypt splits
        // it at byte 16.
        return Base64.encodeToString(iv + cipherText, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(text: String?): String? {
        text ?: return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        // Text that decodes to fewer than 16 bytes throws here.
        val iv = bytes.copyOfRange(0, KEY_BYTES)
        return String(CryptoHelper.decrypt(bytes.copyOfRange(KEY_BYTES, bytes.size), key, iv), Charsets.UTF_8)
    }

    /**
     * True when this device can encrypt and decrypt.
     */
    @JvmStatic
    fun isEnabled(context: Context?): Boolean = runCatching { decrypt(encrypt(context?.packageName ?: "")) != null }.getOrDefault(false)

    @JvmStatic
    fun getSecureSharedPrefsInstance(context: Context?): SharedPreferences =
        context!!.getSharedPreferences("${context.packageName}_secure_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getSharedPreferences(context: Context?): SharedPreferences = getSecureSharedPrefsInstance(context)

    /**
     * Stores the session with its email and token encrypted; null removes it.
     */
    @JvmStatic
    fun storeSession(session: Session?, context: Context?) {
        val json = session?.let { GsonExtras.getGson().toJson(it.makeSecure()) }
        getSecureSharedPrefsInstance(context).edit().putString(KEY_SESSION, json).apply()
    }

    @JvmStatic
    fun loadSession(context: Context?): Session? =
        getSecureSharedPrefsInstance(context).getString(KEY_SESSION, null)?.let { GsonExtras.getGson().fromJson(it, Session::class.java) }

    /**
     * The session that comes with a sign-up or sign-in response (the user's auth params).
     */
    @JvmStatic
    fun storeAuthParams(authParams: Session?, context: Context?) {
        // A null argument leaves the stored session in place instead of removing it.
        authParams?.let { storeSession(it, context) }
    }

    @JvmStatic
    fun getAuthToken(context: Context?): String? = loadSession(context)?.getAuthToken()

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = getAuthToken(context) != null

    /**
     * A wait-listed organizer's session carries the slug that identifies it on the wait list.
     */
    @JvmStatic
    fun getWaitListId(context: Context?): String? = loadSession(context)?.userSlug

    /**
     * Removes one key, or everything (the session included) when key is null.
     */
    @JvmStatic
    fun clear(key: String?, context: Context?) {
        val editor = getSecureSharedPrefsInstance(context).edit()
        if (key == null) editor.clear() else editor.remove(key)
        editor.apply()
    }
}
