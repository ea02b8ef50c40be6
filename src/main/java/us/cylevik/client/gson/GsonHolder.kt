/*
 * Builds one Gson per holder, using snake_case field names, explicit nulls and string-based
 * adapters for dates and the app's state types. Each subclass then adds its own settings. The
 * instance is created once, while the holder itself is being constructed. readExtra uses it to
 * turn JSON text stored in an Intent extra back into an object.
 */
package us.cylevik.client.gson

import android.content.Intent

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

/**
 * Base class for components that need to extract
 * GSON data from an Intent, configured with the app's type adapters.
 */
abstract class GsonHolder {

    /**
     * Renames the JVM getter to gson() so it does not clash with the explicit getGson() signature
     * below.
     */
    @get:JvmName("gson")
    val gson: Gson = buildGson()

    fun getGson(): Gson {
        return gson
    }

    /**
     * Called from buildGson during base-class construction, so subclass properties are still unset
     * when it runs.
     */
    abstract fun configure(builder: GsonBuilder)

    private fun buildGson(): Gson {
        // LOWER_CASE_WITH_UNDERSCORES maps a field named tripId to the key trip_id. serializeNulls
        // writes null fields as null instead of dropping them.
        val builder = GsonBuilder()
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

        // Runs after every default is set, so subclass settings are layered on top of them.
        configure(builder)
        return builder.create()
    }

    /**
     * Returns null when the intent or the extra is missing. Text that is not valid JSON for type
     * makes fromJson throw.
     */
    fun <T> readExtra(intent: Intent?, extraKey: String, type: Class<T>): T? {
        var result: T? = null
        if (null != intent) {
            val s = intent.getStringExtra(extraKey)
            if (null != s) {
                result = gson.fromJson(s, type)
            }
        }
        return result
    }

}
