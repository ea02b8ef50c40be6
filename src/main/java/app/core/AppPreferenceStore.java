/*
 * Static helpers that keep app state in the SharedPreferences returned by
 * StringCipher.getSharedPreferences. Flags and timestamps are stored as booleans and longs, and
 * DateTimes are stored as epoch milliseconds, with -1 meaning never stored. The organizer, the
 * passenger list and zip-code availability are stored as JSON strings through one shared Gson.
 * Most methods first check for a null Context and then return false, null or the given default, or
 * write nothing. The passenger helpers load the whole list, change it and save the whole list back
 * under one key, and writes use apply(), so they are queued rather than written synchronously.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import us.cylevik.client.data.Organizer;
import us.cylevik.client.data.Passenger;
import us.cylevik.client.data.PassengerList;
import us.cylevik.client.data.User;
import us.cylevik.client.data.ZipCodeAvailability;
import us.cylevik.client.gson.GsonExtras;
import us.cylevik.client.util.StringCipher;

public class AppPreferenceStore {
    /**
     * Shared Gson for the organizer, passenger-list and zip-code availability JSON; the
     * snoozed-invite methods use GsonExtras' Gson instead.
     */
    private static final Gson gson = EditTypeGsonConfig.INSTANCE.getGson();

    public static void setDidSendSignUpEvent(boolean sentSignUpEvent, Context context) {

        if (context == null) {
            return;
        }

        getPreferences(context).edit().putBoolean("did_send_sign_up_event", sentSignUpEvent).apply();
    }

    public static boolean didSendSignUpEvent(Context context) {

        if (context == null) {
            return false;
        }

        return getPreferences(context).getBoolean("did_send_sign_up_event", false);
    }

    /**
     * Takes the slug from the stored organizer, so it is null when there is no context or no
     * organizer has been saved.
     */
    public static String getUserSlug(Context context) {

        User user = getOrganizer(context);

        if (user == null) {
            return null;
        }

        return user.getSlug();
    }


    public static void setDidShowDriverAssignedIndicator(boolean didShowDriverAssignedIndicator, Context context) {

        if (context == null) {
            return;
        }

        getPreferences(context).edit().putBoolean("did_show_driver_assigned_indicator", didShowDriverAssignedIndicator).apply();
    }

    public static boolean didShowDriverAssignedIndicator(Context context) {

        if (context == null) {
            return false;
        }

        return getPreferences(context).getBoolean("did_show_driver_assigned_indicator", false);
    }

    public static void setLastUserSync(long timeStamp, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context).edit().putLong("last_user_sync", timeStamp).apply();
    }

    /**
     * Returns defaultValue both for a null context and when the key has never been written.
     */
    public static long getLastUserSync(Context context, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        return getPreferences(context).getLong("last_user_sync", defaultValue);
    }

    /**
     * Returns defaultValue for a null context or when "last_location_sync" is not stored.
     */
    public static long getLastLocationSync(Context context, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        return getPreferences(context).getLong("last_location_sync", defaultValue);
    }

    /**
     * Serializes the organizer to JSON under "organizer" and replaces any earlier value.
     */
    public static void setOrganizer(Organizer organizer, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putString("organizer", gson.toJson(organizer))
                .apply();
    }

    /**
     * Each call deserializes the stored JSON into a new Organizer, so changes to the returned
     * object stay in memory until it is passed back to setOrganizer.
     */
    public static Organizer getOrganizer(Context context) {
        if (context == null) {
            return null;
        }

        String organizerString = getPreferences(context)
                .getString("organizer", null);

        if (organizerString != null) {
            return gson.fromJson(organizerString, Organizer.class);
        }
        return null;
    }

    /**
     * Uses the same "passengers" key as savePassengers, so either method replaces the whole stored
     * list; getPassengers reads it back as a PassengerList.
     */
    public static void setPassengers(List<Passenger> passengers, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putString("passengers", gson.toJson(passengers))
                .apply();
    }

    public static void savePassengers(PassengerList passengers, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putString("passengers", gson.toJson(passengers))
                .apply();
    }

    /**
     * Loads the stored list or a new empty one, appends the passenger only if contains finds no
     * equal entry, then saves the whole list back.
     */
    public static void addPassenger(Passenger passenger, Context context) {
        if (context == null) {
            return;
        }

        PassengerList passengers = getOrCreatePassengers(context);

        if (!passengers.contains(passenger)) {
            passengers.add(passenger);
        }

        savePassengers(passengers, context);
    }

    /**
     * Replaces the entry that indexOf treats as equal with this instance and saves. Nothing
     * happens when nothing is stored, the list is empty, or no match exists. A null context makes
     * getPassengers return null, so this also returns early.
     */
    public static void updatePassenger(Passenger passenger, Context context) {
        PassengerList passengers = getPassengers(context);

        if (passengers == null || passengers.isEmpty()) {
            return;
        }

        int ind = passengers.indexOf(passenger);
        if (ind < 0) {
            return;
        }

        passengers.set(ind, passenger);
        savePassengers(passengers, context);
    }

    /**
     * Returns the passenger with the largest non-null id. For ids [null, 7, 12, 3] the loop keeps
     * 7 and then 12 at index 2, so that entry is returned. Null entries and entries with null ids
     * are skipped, and if none has an id, ind stays 0 and the first element is returned.
     */
    public static Passenger getLatestPassenger(Context context) {
        PassengerList passengers = getPassengers(context);
        if (passengers == null || passengers.isEmpty()) {
            return null;
        }
        int size = passengers.size();
        // Starts as null so the first passenger with an id is taken before any comparison.
        Integer maxPassId = null;
        int ind = 0;
        for (int i = 0; i < size; ++i) {
            Passenger pass = passengers.get(i);
            if (pass != null && pass.getId() != null) {
                if (maxPassId == null || pass.getId().compareTo(maxPassId) > 0) {
                    maxPassId = pass.getId();
                    ind = i;
                }
            }
        }
        return passengers.get(ind);
    }

    /**
     * Null for a null context or when nothing is stored; otherwise a freshly deserialized list
     * that callers may change and then save.
     */
    public static PassengerList getPassengers(Context context) {
        if (context == null) {
            return null;
        }

        String passengerString = getPreferences(context)
                .getString("passengers", null);

        if (passengerString != null) {
            return gson.fromJson(passengerString, PassengerList.class);
        }
        return null;
    }

    /**
     * Never returns null; the new empty list is not stored until a caller saves it.
     */
    public static PassengerList getOrCreatePassengers(Context context) {
        PassengerList passengers = getPassengers(context);
        if (passengers == null) {
            passengers = new PassengerList();
        }
        return passengers;
    }

    /**
     * Keeps a set of denied permission names under "deniedPermissionGroups". Adding a name already
     * present or removing an absent one leaves the set the same, but it is still written back.
     */
    public static void setPermissionDenied(String permission, boolean isPermissionDenied, Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences preferences = getPreferences(context);

        // Copies into a new HashSet because the set returned by getStringSet must not be modified
        // in place; a missing key yields an empty set.
        Set<String> deniedPermissions = new HashSet<>(preferences.getStringSet("deniedPermissionGroups", new HashSet<String>(0)));
        if (isPermissionDenied) {
            deniedPermissions.add(permission);
        } else {
            deniedPermissions.remove(permission);
        }

        preferences
                .edit()
                .putStringSet("deniedPermissionGroups", deniedPermissions)
                .apply();
    }

    public static void setFareEstimatorUrl(String uri, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putString("last_fare_estimator_url", uri)
                .apply();
    }

    /**
     * Returns the built-in default URL when there is no context or no URL has been stored.
     */
    public static String getFareEstimatorUrl(Context context) {
        if (context == null) {
            return "https://www.rideservice.example/fare-estimator";
        }

        return getPreferences(context).getString("last_fare_estimator_url", "https://www.rideservice.example/fare-estimator");
    }

    public static void setLastRateAppRequestDate(long timeStamp, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putLong("last_rate_app_request_date", timeStamp)
                .apply();
    }

    public static void setShouldRequestAppRating(boolean requestAppRating, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context)
                .edit()
                .putBoolean("should_request_app_rating", requestAppRating)
                .apply();
    }

    public static boolean shouldRequestAppRating(Context context) {
        if (context == null) {
            return false;
        }


        return getPreferences(context).getBoolean("should_request_app_rating", false);
    }

    /**
     * Stores the moment as epoch milliseconds; a null date is ignored and does not clear the
     * stored value.
     */
    public static void setLastCovidInfoDisplayDate(DateTime dateTime, Context context) {
        if (context == null || dateTime == null) {
            return;
        }

        long millis = dateTime.getMillis();
        getPreferences(context)
                .edit()
                .putLong("last_covid_info_display_date", millis)
                .apply();
    }

    public static DateTime getLastCovidInfoDisplayDate(Context context) {
        if (context == null) {
            return null;
        }

        // -1 stands for a missing key and gives null; any other value becomes a DateTime in the
        // default time zone.
        long val = getPreferences(context).getLong("last_covid_info_display_date", -1);
        if (val == -1) {
            return null;
        } else {
            return new DateTime(val);
        }
    }

    /**
     * Stored as JSON with the shared Gson; getZipCodeAvailability returns null when nothing is
     * stored.
     */
    public static void setZipCodeAvailability(ZipCodeAvailability zipCodeAvailability, Context context) {
        if (context == null) {
            return;
        }

        getPreferences(context).edit().putString("zipCodeAvailability", gson.toJson(zipCodeAvailability)).apply();
    }

    public static ZipCodeAvailability getZipCodeAvailability(Context context) {
        if (context == null) {
            return null;
        }

        String json = getPreferences(context).getString("zipCodeAvailability", null);

        if (json == null) {
            return null;
        }

        return gson.fromJson(json, ZipCodeAvailability.class);
    }

    /**
     * True only when an organizer is stored and its state equals "active" exactly, with the same
     * case.
     */
    public static boolean isUserActive(Context context) {

        if (context == null) {
            return false;
        }

        User user = getOrganizer(context);
        return user != null && "active".equals(user.getState());
    }

    /**
     * Stores epoch milliseconds; getLastRidersSyncDate turns the missing-key value -1 back into
     * null.
     */
    public static void setLastRidersSyncDate(DateTime lastRidersSyncDate, Context context) {
        if (context == null) {
            return;
        }
        getPreferences(context).edit().putLong("last_riders_sync_date", lastRidersSyncDate.getMillis()).apply();
    }

    public static DateTime getLastRidersSyncDate(Context context) {
        if (context == null) {
            return null;
        }
        long val = getPreferences(context).getLong("last_riders_sync_date", -1);
        if (val == -1) {
            return null;
        } else {
            return new DateTime(val);
        }
    }

    public static void setScheduledRide(boolean scheduledRide, Context context) {
        if (context == null) {
            return;
        }
        getPreferences(context).edit().putBoolean("scheduled_a_ride", scheduledRide).apply();
    }

    /**
     * False for a null context or when the flag has never been set.
     */
    public static boolean hasScheduledRide(Context context) {
        if (context == null) {
            return false;
        }

        return getPreferences(context).getBoolean("scheduled_a_ride", false);
    }

    /**
     * A null map removes the key, so getSnoozedCareGiverInvites returns null again; otherwise the
     * whole map replaces the stored JSON.
     */
    public static void setSnoozedCareGiverInvites(Map<String, Long> invites, Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (invites == null) {
            editor.remove("snoozed_care_giver_invites").apply();
        } else {
            editor.putString("snoozed_care_giver_invites", GsonExtras.getGson().toJson(invites)).apply();
        }
    }

    /**
     * Records the current time in milliseconds for inviteId, overwriting an earlier snooze of the
     * same invite, and then writes the whole map back.
     */
    public static void snoozeCareGiverInvite(String inviteId, Context context) {
        long currentTime = new DateTime().getMillis();
        Map<String, Long> snoozedInvites = getSnoozedCareGiverInvites(context);
        if (snoozedInvites == null) {
            snoozedInvites = new ArrayMap<>();
        }
        snoozedInvites.put(inviteId, currentTime);
        setSnoozedCareGiverInvites(snoozedInvites, context);
    }

    /**
     * The TypeToken carries the generic ArrayMap<String, Long> type so Gson builds a map with Long
     * values; returns null when nothing is stored.
     */
    public static Map<String, Long> getSnoozedCareGiverInvites(Context context) {
        String jsonString = getPreferences(context).getString("snoozed_care_giver_invites", null);
        if (jsonString == null) {
            return null;
        } else {
            Type type = new TypeToken<ArrayMap<String, Long>>() {
            }.getType();
            return (Map) GsonExtras.getGson().fromJson(jsonString, type);
        }
    }

    /**
     * Clears every key of the default shared preferences from PreferenceManager; apply() queues
     * the removal rather than writing it synchronously.
     */
    public static void clearPreferences(Context context) {
        if (context == null) {
            return;
        }

        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .clear()
                .apply();
    }

    /**
     * All accessors go through here; a null context yields null, so callers check the context
     * before calling edit() or a getter on the result.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }

        return StringCipher.getSharedPreferences(context);
    }
}
