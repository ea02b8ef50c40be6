/*
 * Builds one shared Gson and uses it to pass objects between Android components as JSON strings in
 * Intent and Bundle extras. The Gson turns field names into snake_case keys and sends Joda
 * DateTime and a set of client enums through custom adapters. It also writes null fields instead
 * of dropping them. putJsonExtra serializes a value into a string extra, and the getExtra
 * functions read that string back and parse it. Both sides must therefore use the same key and a
 * compatible type.
 */
package us.cylevik.client.gson

import android.content.Intent
import android.os.Bundle
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import us.cylevik.client.data.ClaimabilityState
import us.cylevik.client.data.OrganizerRelationship
import us.cylevik.client.data.PassengerRelationship
import us.cylevik.client.data.RelationshipRequestState
import us.cylevik.client.data.SerializedTripType
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripInvitationState
import us.cylevik.client.data.TripOpportunityState
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplateState
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.response.InvitationType
import us.cylevik.client.response.ProhibitedMenuItem
import java.lang.reflect.Type

object GsonExtras {
    /**
     * Renaming the Java getter to gson() keeps it from clashing with getGson() below, which would
     * otherwise compile to the same JVM signature. The naming policy turns a field such as tripIds
     * into the key "trip_ids".
     */
    @get:JvmName("gson")
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(DateTime::class.java, Iso8601UtcDateTypeAdapter())
        .registerTypeAdapter(TripState::class.java, TripStateAdapter())
        .registerTypeAdapter(TripTemplateState::class.java, TripTemplateStateAdapter())
        .registerTypeAdapter(SerializedTripType::class.java, SerializedTripTypeAdapter())
        .registerTypeAdapter(InvitationType::class.java, InvitationTypeAdapter())
        .registerTypeAdapter(ProhibitedMenuItem::class.java, ProhibitedMenuItemAdapter())
        .registerTypeAdapter(VerificationStatus::class.java, VerificationStatusAdapter())
        .registerTypeAdapter(ClaimabilityState::class.java, ClaimabilityStateAdapter())
        .registerTypeAdapter(RelationshipRequestState::class.java, RelationshipRequestStateAdapter())
        .registerTypeAdapter(PassengerRelationship::class.java, PassengerRelationshipAdapter())
        .registerTypeAdapter(OrganizerRelationship::class.java, OrganizerRelationshipAdapter())
        .registerTypeAdapter(TimeAnchor::class.java, TimeAnchorAdapter())
        .registerTypeAdapter(TripOpportunityState::class.java, TripOpportunityStateAdapter())
        .registerTypeAdapter(TripInvitationState::class.java, TripInvitationStateAdapter())
        .serializeNulls()
        .create()

    /**
     * Returns null when the bundle is null or holds no String under extraKey. Otherwise it parses
     * the JSON, so a stored "null" also yields null, and malformed text makes Gson throw a
     * JsonSyntaxException.
     */
    @JvmStatic
    fun <T> getExtraFromBundle(bundle: Bundle?, extraKey: String, type: Class<T>): T? =
        bundle?.getString(extraKey)?.let { gson.fromJson(it, type) }

    /**
     * Same lookup and parsing as above, on an Intent's extras and for a plain class.
     */
    fun <T> getExtraFromIntent(intent: Intent?, extraKey: String, type: Class<T>): T? =
        intent?.getStringExtra(extraKey)?.let { gson.fromJson(it, type) }

    /**
     * Takes a reflect Type so that generic targets, for instance a list built with Gson's
     * TypeToken, can be parsed. The caller picks T, and nothing checks that it matches type.
     */
    fun <T> getExtraFromIntentType(intent: Intent?, extraKey: String?, type: Type?): T? =
        intent?.getStringExtra(extraKey)?.let { gson.fromJson(it, type) }

    /**
     * Stores the value as a JSON string extra. A null value is written as the text "null", which
     * the getters above parse back to null.
     */
    fun putJsonExtra(intent: Intent, key: String?, value: Any?) {
        intent.putExtra(key, gson.toJson(value))
    }

    /**
     * Static accessor for Java callers, returning the same instance as the gson property.
     */
    @JvmStatic
    fun getGson(): Gson = gson
}

/**
 * The shared Gson of [GsonExtras], for Kotlin callers.
 */
val gson: Gson get() = GsonExtras.getGson()
