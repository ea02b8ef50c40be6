/*
 * Stores account, card, address-cache, terms and sync values as preferences through PrefsStore,
 * turning objects into JSON with GsonExtras.gson and decoding them on load. The object-valued
 * helpers (addOutgoingCard, cachePlace, markTermsAccepted) each load the stored JSON, change the
 * decoded object and write the whole value back, so the last full write wins. Most methods return
 * early or give a default when Context is null, and the JSON loaders return null when the stored
 * string is null.
 */
package app.resources

import android.content.Context

import androidx.collection.LruCache

import com.google.gson.reflect.TypeToken

import org.joda.time.DateTime

import app.extensions.intOrZero
import app.location2.PrefsStore
import features.FeatureFlag

import us.cylevik.client.data.Account
import us.cylevik.client.data.Card
import us.cylevik.client.data.CardList
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.response.TermsResponse
import us.cylevik.common.model.PlacesModel

object AnimationPrefs {

    fun addOutgoingCard(outgoingCard: Card?, context: Context?) {
        // A null card does nothing; with no stored list a new CardList is started, and the whole
        // list is serialized again after the add.
        outgoingCard ?: return

        val outgoingCards = loadOutgoingCards(context) ?: CardList()
        outgoingCards.add(outgoingCard)
        saveOutgoingCards(outgoingCards, context)
    }

    fun cachePlace(place: PlacesModel?, context: Context?) {
        // A place is cached only when both its address and the context are non-null.
        place?.address ?: return
        context ?: return

        val targetCache = loadAddressCache(context)

        val address = place.formatAddress()

        // If formatAddress yields null the place is dropped and nothing is saved.
        if (address != null) {
            // Removing and then putting leaves this address as the most recently used entry, so it
            // is the last one evicted.
            targetCache.remove(address)
            targetCache.put(address, place)

            saveAddressCache(targetCache, context)
        }
    }

    @JvmStatic
    fun clearCache(context: Context?) {
        PrefsStore.clearPreferences(context)
    }

    fun getCashCredits(context: Context?): Int =
        loadAccount(context)?.cashCredits.intOrZero()

    fun getFirstOutgoingCard(context: Context?): Card? =
        loadOutgoingCards(context)?.firstOrNull()

    fun getFreeRideCount(context: Context?): Int =
        loadAccount(context)?.freeRideCount.intOrZero()

    /**
     * defaultValue is used only when context is null; otherwise whatever getLongPref returns is
     * passed through.
     */
    fun getLastOrgSettingsSyncDate(context: Context?, defaultValue: Long): Long {
        context ?: return defaultValue

        return PrefsStore.getLongPref("last_org_settings_sync_date", context)
    }

    fun getLastTermsOfUseSyncDate(context: Context?, defaultValue: Long): Long {
        context ?: return defaultValue

        return PrefsStore.getLongPref("last_terms_of_use_sync_date", context)
    }

    /**
     * With no stored account this answers true, so billing is assumed until an account is saved.
     */
    fun hasBillableFeature(context: Context?): Boolean =
        loadAccount(context)?.hasFeature(FeatureFlag.BILLABLE) ?: true

    @JvmStatic
    fun loadAccount(context: Context?): Account? {
        val json = PrefsStore.getStringPref("account", context)
        return json?.let { GsonExtras.gson.fromJson(it, Account::class.java) }
    }

    /**
     * Always returns a cache capped at 10 entries: a new empty one when nothing decodes, or else
     * the decoded cache shrunk by resize(10), which evicts the least recently used entries beyond
     * 10 (15 stored entries become 10).
     */
    fun loadAddressCache(context: Context?): LruCache<String, PlacesModel> {
        // The TypeToken subclass keeps the generic arguments, so Gson decodes into
        // LruCache<String, PlacesModel> rather than a raw type.
        val typeOfT = AddressCacheType().type
        val json = PrefsStore.getStringPref("lru_addresses", context)

        val targetCache = json?.let { GsonExtras.gson.fromJson<LruCache<String, PlacesModel>>(it, typeOfT) }

        return if (targetCache == null) {
            LruCache(10)
        } else {
            targetCache.resize(10)
            targetCache
        }
    }

    @JvmStatic
    fun loadLocationUpdateFrequency(context: Context?): Long? {
        context ?: return null

        val updateFrequency = PrefsStore.getLongPrefOrDefault(
            "location_update_frequency",
            -1L,
            context
        )

        // -1 is the default for a missing key, so both null and -1 come back as null; a saved -1
        // therefore also reads as "not set".
        return if (updateFrequency == null || updateFrequency == -1L) {
            null
        } else {
            updateFrequency
        }
    }

    fun loadOutgoingCards(context: Context?): CardList? {
        val json = PrefsStore.getStringPref("outgoingCards", context)
        return json?.let { GsonExtras.gson.fromJson(it, CardList::class.java) }
    }

    fun loadTermsOfUse(context: Context?): TermsResponse? {
        val json = PrefsStore.getStringPref("terms_of_use", context)
        return json?.let { GsonExtras.gson.fromJson(it, TermsResponse::class.java) }
    }

    fun saveAccount(account: Account?, context: Context?) {
        // Gson writes a null account as the JSON text null, which loadAccount decodes back to
        // null.
        val json = GsonExtras.gson.toJson(account)
        PrefsStore.putStringPref("account", json, context)
    }

    fun saveLastOrgSettingsSyncDate(date: Long, context: Context?) {
        context ?: return

        PrefsStore.putLongPref("last_org_settings_sync_date", date, context)
    }

    fun saveLastTermsOfUseSyncDate(date: Long, context: Context?) {
        context ?: return

        PrefsStore.putLongPref("last_terms_of_use_sync_date", date, context)
    }

    fun saveLocationUpdateFrequency(updateFrequency: Long, context: Context?) {
        context ?: return

        PrefsStore.putLongPref("location_update_frequency", updateFrequency, context)
    }

    fun saveAddressCache(cache: LruCache<String, PlacesModel>?, context: Context?) {
        // A null cache passes a null string to putStringPref instead of the JSON text null.
        val json = cache?.let { GsonExtras.gson.toJson(cache) }
        PrefsStore.putStringPref("lru_addresses", json, context)
    }

    fun markTermsAccepted(dateAccepted: DateTime, context: Context?) {
        // Nothing is recorded unless terms are already stored.
        val termsOfUse = loadTermsOfUse(context) ?: return
        termsOfUse.acceptedAt = dateAccepted
        saveTermsOfUse(termsOfUse, context)
    }

    fun saveTermsOfUse(termsOfUse: TermsResponse?, context: Context?) {
        // Unlike saveAccount, a null value removes the key rather than storing serialized null.
        if (termsOfUse == null) {
            PrefsStore.removePref("terms_of_use", context)
        } else {
            PrefsStore.putStringPref("terms_of_use", GsonExtras.gson.toJson(termsOfUse), context)
        }
    }

    fun saveOutgoingCards(outgoingCards: CardList?, context: Context?) {
        PrefsStore.putStringPref("outgoingCards", GsonExtras.gson.toJson(outgoingCards), context)
    }

    /**
     * Sign-up time is kept under two keys: epoch millis as a long here, and the DateTime's
     * toString text in setSignUpTime.
     */
    fun setSignUpTimeMillis(millis: Long, context: Context?) {
        PrefsStore.putLongPref("sign_up_time_millis", millis, context)
    }

    fun setSignUpTime(date: DateTime, context: Context?) {
        PrefsStore.putStringPref("sign_up_time", date.toString(), context)
    }

    /**
     * Named TypeToken subclass that supplies the generic cache type to loadAddressCache.
     */
    internal class AddressCacheType : TypeToken<LruCache<String, PlacesModel>>()
}
