/*
 * Fetches the account and an organizer's outgoing cards from RestServiceV1 and writes each result
 * into AnimationPrefs before returning it. A single shared instance is handed out by the
 * companion.
 */
package app.resources

import android.content.Context

import app.api.RestServiceV1

import us.cylevik.client.response.AccountResponse
import us.cylevik.client.response.CardsResponse

class CardRepository private constructor() {

    suspend fun retrieveAccount(context: Context?): AccountResponse? {
        context ?: return null

        val response = RestServiceV1.getOrCreateInstance(context)?.api?.getAccount()

        // Runs even when the response or its account is null, which stores serialized null and
        // makes loadAccount return null afterwards.
        AnimationPrefs.saveAccount(response?.account, context = context)

        return response
    }

    suspend fun retrieveOutgoingCardsForOrganizer(organizerId: Int, context: Context?): CardsResponse? {
        context ?: return null

        val response = RestServiceV1.getOrCreateInstance(context)?.api?.getOutgoingCards(organizerId)

        AnimationPrefs.saveOutgoingCards(response?.outgoingCards, context)

        return response
    }

    companion object AccountManagerCompanion {

        private var instance: CardRepository? = null

        /**
         * Synchronized so concurrent first calls build one instance; after clearInstance the next
         * call builds a fresh one.
         */
        @Synchronized
        fun getInstance(): CardRepository {
            if (instance == null) {
                instance = CardRepository()
            }
            return instance!!
        }

        fun clearInstance() {
            instance = null
        }
    }
}
