/*
 * Checks an API key's shape and pulls the organization id and name out of its middle segment,
 * which is base64-encoded JSON. After initialization, setup makes sure a tracking token exists
 * before starting chat. Key problems surface as AssertionError, while setup logs any Exception
 * instead of throwing it.
 */
package com.dranebex.core

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.extensions.jsonFromBase64EncodedJsonString
import com.dranebex.core.utils.log.KusLog

/** Reads the org from the API key and prepares the SDK after init. */
internal object DranebexCoreManager {

    data class OrgInfo(val orgId: String, val orgName: String)

    /**
     * The API key is a JWT whose payload names the org ("org" and "orgName"). A key that is not
     * such a JWT fails the assertion that init declares.
     */
    fun verifyApiKeyAndGetOrgInfo(apiKey: String): OrgInfo {
        /**
         * A JWT has three dot-separated parts. For example "a.b.c" passes this check and only "b"
         * is decoded, while a key with two or four parts fails at once.
         */
        val parts = apiKey.split(".")
        if (parts.size != 3) throw AssertionError("Invalid API key")
        val payload = try {
            parts[1].jsonFromBase64EncodedJsonString()
        } catch (e: Exception) {
            throw AssertionError("Invalid API key: ${e.message}")
        }
        /**
         * takeIf turns a blank value into null, so a missing entry and a whitespace-only one fail
         * with the same error.
         */
        val orgId = payload.optString("org").takeIf { it.isNotBlank() }
            ?: throw AssertionError("Invalid API key: no org")
        val orgName = payload.optString("orgName").takeIf { it.isNotBlank() }
            ?: throw AssertionError("Invalid API key: no orgName")
        return OrgInfo(orgId, orgName)
    }

    /** The knowledge base's web host label, derived from the chat host domain. */
    fun kbHostDomain(): String = DranebexCore.hostDomain().substringBefore('.')

    /** Gets a tracking token when none is stored, then starts chat (settings, PubNub, counts). */
    suspend fun setup() {
        try {
            val core = DranebexCore.getInstance()
            val tokenRepository = core.kusTrackingTokenRepository()
            if (tokenRepository.getToken() == null) tokenRepository.fetchAndSaveTrackingToken()
            val result = core.kusChatProvider().init()
            if (result is KusResult.Error) KusLog.kusLogError("Chat setup failed", result.exception)
        } catch (e: Exception) {
            KusLog.kusLogError("Chat setup failed", e)
        }
    }
}
