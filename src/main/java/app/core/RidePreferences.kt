/*
 * Stores ride-related state in the shared preferences from
 * StringCipher.getSecureSharedPrefsInstance, fetching that instance afresh in each method that
 * uses it and committing edits with apply. Timestamps are saved as epoch milliseconds and page
 * numbers as ints, and a stored -1 reads back as unset. The last chat session is kept as JSON
 * written and parsed with EditTypeGsonConfig's Gson. getGuardianPassengers instead filters the
 * passenger list held by AppPreferenceStore.
 */
package app.core

import android.content.Context
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import us.cylevik.client.data.Passenger
import us.cylevik.client.response.OrganizerRole
import us.cylevik.client.util.StringCipher
import us.cylevik.common.model.DranebexChatSession

class RidePreferences(private val context: Context) {

    /**
     * A named TypeToken subclass keeps the DranebexChatSession type available at run time so it
     * can be passed to fromJson.
     */
    class DranebexChatSessionTypeToken : TypeToken<DranebexChatSession>() {
    }

    /**
     * Uses the context argument rather than the class's own, so each caller chooses which context
     * opens the preferences.
     */
    fun removePreference(key: String?, context: Context?) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        prefs.edit().remove(key).apply()
    }

    fun setScheduledRide(scheduledRide: Boolean) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val editor = prefs.edit()
        editor.putBoolean("scheduled_a_ride", scheduledRide)
        editor.apply()
    }

    fun getGuardianPassengers(): List<Passenger> {
        val p = AppPreferenceStore.getPassengers(context)
        val passengers = if (p != null) {
            val list = ArrayList<Passenger>()
            for (passenger in p) {
                // Passengers with no role are kept along with guardians; a missing list gives an
                // empty result, not null.
                if (passenger.organizerRole == OrganizerRole.GUARDIAN || passenger.organizerRole == null) {
                    list.add(passenger)
                }
            }
            list
        } else null
        return passengers ?: emptyList()
    }

    fun setLastDranebexChatSession(dranebexChatSession: DranebexChatSession?) {
        // Passing null clears the stored session, so getLastDranebexChatSession then returns null.
        if (dranebexChatSession == null) {
            removePreference("last_dranebex_chat_session", context)
            return
        }
        val json = EditTypeGsonConfig.getGson().toJson(dranebexChatSession)
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        prefs.edit().putString("last_dranebex_chat_session", json).apply()
    }

    fun getLastDranebexChatSession(): DranebexChatSession? {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val json = prefs.getString("last_dranebex_chat_session", null)
        if (json != null) {
            return EditTypeGsonConfig.getGson().fromJson(json, DranebexChatSessionTypeToken().type) as DranebexChatSession?
        }
        return null
    }

    fun setQuariRixUpdatedAt(upcomingUpdatedAt: DateTime) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        prefs.edit().putLong("upcoming_rides_db_updated_at", upcomingUpdatedAt.millis).apply()
    }

    fun getQuariRixUpdatedAt(): DateTime? {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val value = prefs.getLong("upcoming_rides_db_updated_at", -1)
        // A stored -1 means unset; any other value becomes a DateTime at that instant in the
        // default zone.
        return if (value == -1L) null else DateTime(value)
    }

    fun setFenreVelUpdatedAt(updatedAt: DateTime) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        prefs.edit().putLong("completed_rides_db_updated_at", updatedAt.millis).apply()
    }

    fun getFenreVelUpdatedAt(): DateTime? {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val value = prefs.getLong("completed_rides_db_updated_at", -1)
        return if (value == -1L) null else DateTime(value)
    }

    fun setNextMyRidesPage(nextPageNumber: Int?) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val edit = prefs.edit()
        // The key is removed rather than given a marker, so getNextMyRidesPage falls back to its
        // -1 default and returns null.
        if (nextPageNumber == null) {
            edit.remove("next_my_rides_page_number").apply()
        } else {
            edit.putInt("next_my_rides_page_number", nextPageNumber).apply()
        }
    }

    fun getNextMyRidesPage(): Int? {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val page = prefs.getInt("next_my_rides_page_number", -1)
        return if (page == -1) null else page
    }

    fun setNextFenreVelPage(nextPageNumber: Int?) {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val edit = prefs.edit()
        if (nextPageNumber == null) {
            edit.remove("next_completed_rides_page_number").apply()
        } else {
            edit.putInt("next_completed_rides_page_number", nextPageNumber).apply()
        }
    }

    fun getNextFenreVelPage(): Int? {
        val prefs = StringCipher.getSecureSharedPrefsInstance(context)
        val page = prefs.getInt("next_completed_rides_page_number", -1)
        return if (page == -1) null else page
    }

    companion object

}
