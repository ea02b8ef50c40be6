/*
 * Robolectric tests that run server-shaped JSON through the shared Gson instance into Trip,
 * Organizer and Session models and back, and check the stored sign-in session. The JSON tests
 * check parsed values and wire names. The repeat-attributes test checks equality and hashing
 * across time zones. The session test writes through StringCipher's preferences, then reads the
 * session back and clears it.
 */
package us.cylevik.client

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Session
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.StringCipher

/** The API client's models as the server's JSON reaches them, and the stored session. */
@RunWith(RobolectricTestRunner::class)
class ClientModelsTest {
    /**
     * Every test uses this one configured instance, so the enum and date handling under test is
     * whatever GsonExtras sets up.
     */
    private val gson = GsonExtras.getGson()

    @Test
    fun readsTripJsonAndWritesItBack() {
        // The unknown_state_field key has no matching property, and the parse is expected to skip
        // it rather than fail.
        val json = """{"id":42,"state":"in_progress","time_anchor":"drop_off","slug":"t-42",
            "actual_starts_at":"2026-12-13T15:30:00.000Z","unknown_state_field":1,
            "organizer":{"id":7,"email":"pat@example.com","first_name":"Pat","last_name":"Lee",
            "profile_photo_urls":{"small_url":"https://img/default_photo.png","medium_url":"https://img/m.png"}}}"""
        val trip = gson.fromJson(json, Trip::class.java)
        assertEquals(42, trip.id)
        assertEquals(TripState.IN_PROGRESS, trip.state)
        assertEquals(TimeAnchor.fromString("drop_off"), trip.timeAnchor)
        // Instants are compared by millis because Joda DateTime equality also compares zones, so
        // the same moment in another zone would not be equal.
        assertEquals(org.joda.time.DateTime("2026-12-13T15:30:00.000Z").millis, trip.actualStartsAt!!.millis)
        assertEquals("Pat Lee", trip.organizer!!.fullName)
        // the default photo counts as none, so the smallest real photo is the medium one
        assertEquals("https://img/m.png", trip.organizer!!.profilePhotoUrls!!.getSmallestAvailable())

        // The output is parsed as a raw JsonObject so the checks see snake_case wire names and
        // enum text, not Kotlin property names.
        val back = JsonParser.parseString(gson.toJson(trip)).asJsonObject
        assertEquals("in_progress", back["state"].asString)
        assertEquals("t-42", back["slug"].asString)
        // This reads the written trip back, to show its date string parses to the same instant.
        assertEquals(trip.actualStartsAt!!.millis, gson.fromJson(back, Trip::class.java).actualStartsAt!!.millis)
        assertEquals("pat@example.com", back["organizer"].asJsonObject["email"].asString)
    }

    @Test
    fun equalRepeatAttributesFindEachOtherInAHashSet() {
        // the same series, its start read in two time zones
        fun attributes(zone: String) = TripTemplateAttributes().withTimeZoneName(zone).apply {
            // 13:00Z is 08:00 in New York and 07:00 in Chicago, so the lookup succeeds only if
            // equals and hashCode treat these as one series.
            startDate = org.joda.time.DateTime("2026-12-14T13:00:00Z").withZone(org.joda.time.DateTimeZone.forID(zone))
            setDays(listOf(java.util.Calendar.MONDAY))
        }
        assertTrue(hashSetOf(attributes("America/New_York")).contains(attributes("America/Chicago")))
    }

    @Test
    fun unknownEnumTextReadsAsNull() {
        // "teleported" matches no TripState, and id must still be read, so one unknown value
        // doesn't drop the whole trip.
        val trip = gson.fromJson("""{"id":1,"state":"teleported"}""", Trip::class.java)
        assertNull(trip.state)
        assertEquals(1, trip.id)
    }

    @Test
    fun signInSessionIsStoredEncryptedAndCleared() {
        val context = RuntimeEnvironment.getApplication()
        assertFalse(StringCipher.isLoggedIn(context))
        // the sign-in response, as the server sends it
        val session = gson.fromJson("""{"auth_email":"pat@example.com","auth_token":"tok-1","user_type":"Organizer"}""", Session::class.java)
        StringCipher.storeSession(session, context)

        // All stored values are joined so the check covers any key the token is saved under.
        val stored = StringCipher.getSecureSharedPrefsInstance(context).all.values.joinToString()
        assertFalse(stored.contains("tok-1"))
        assertTrue(StringCipher.isLoggedIn(context))
        val loaded = StringCipher.loadSession(context)!!
        assertEquals("tok-1", loaded.getAuthToken())
        assertEquals("pat@example.com", loaded.getAuthEmail())
        assertEquals("Organizer", loaded.getUserType())

        StringCipher.clear(null, context)
        assertNull(StringCipher.getAuthToken(context))
    }

    @Test
    fun organizerRoundTripKeepsNames() {
        val organizer = gson.fromJson("""{"id":3,"first_name":"Ann","display_name":"Ann B","time_zone_name":"America/Los_Angeles"}""", Organizer::class.java)
        val again = gson.fromJson(gson.toJson(organizer), Organizer::class.java)
        assertEquals("America/Los_Angeles", again.timeZoneName)
        // last_name is absent, so fullName joins "Ann" with the text "null" and ignores
        // display_name.
        assertEquals("Ann null", again.fullName)
    }
}
