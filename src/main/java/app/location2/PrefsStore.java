/*
 * Stores string and long preferences, plus two string maps kept as JSON, in the SharedPreferences
 * returned by StringCipher. The map setters encode with GsonExtras' shared Gson, and a null map
 * removes the key. The map getters decode into an ArrayMap and return null when the key is missing
 * or empty. Every write uses apply, so it reaches disk asynchronously but is visible to later
 * reads in the same process. clearPreferences acts on PreferenceManager's default preferences,
 * obtained separately from the StringCipher store that all the other methods use.
 */
package app.location2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import us.cylevik.client.gson.GsonExtras;
import us.cylevik.client.util.StringCipher;

public class PrefsStore {

    private static final String KEY_INSTALL_ATTRIBUTION = "install_attribution";
    private static final String KEY_DEEP_LINK_KVPS = "deep_link_key_value_pairs";

    public static Map<String, String> getDeepLinkParams(Context context) {
        String json = getStringPref(KEY_DEEP_LINK_KVPS, context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = GsonExtras.getGson();
        // The anonymous TypeToken subclass keeps the generic type so Gson builds an
        // ArrayMap<String, String>. Malformed stored JSON makes fromJson throw
        // JsonSyntaxException.
        Type type = new TypeToken<ArrayMap<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static Map<String, String> getInstallAttribution(Context context) {
        String json = getStringPref(KEY_INSTALL_ATTRIBUTION, context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = GsonExtras.getGson();
        Type type = new TypeToken<ArrayMap<String,String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * A null map removes the key instead of storing the JSON text "null", so the getter then
     * reports null through its empty-string check.
     */
    public static void setDeepLinkParams(Map<String, String> params, Context context) {
        if (params == null) {
            getEditor(context).remove(KEY_DEEP_LINK_KVPS).apply();
        } else {
            Gson gson = GsonExtras.getGson();
            String json = gson.toJson(params);
            putStringPref(KEY_DEEP_LINK_KVPS, json, context);
        }
    }

    public static void setInstallAttribution(Map<String, String> params, Context context) {
        if (params == null) {
            getEditor(context).remove(KEY_INSTALL_ATTRIBUTION).apply();
        } else {
            Gson gson = GsonExtras.getGson();
            String json = gson.toJson(params);
            putStringPref(KEY_INSTALL_ATTRIBUTION, json, context);
        }
    }

    public static void clearPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .clear()
                .apply();
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return StringCipher.getSharedPreferences(context).edit();
    }

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0; getLongPrefOrDefault
     * lets the caller choose the fallback.
     */
    public static long getLongPref(String prefName, Context context) {
        return StringCipher.getSharedPreferences(context).getLong(prefName, 0);
    }

    /**
     * The result is boxed from a primitive long, so it is never null.
     */
    public static Long getLongPrefOrDefault(String prefName, long defValue, Context context) {
        return StringCipher.getSharedPreferences(context).getLong(prefName, defValue);
    }

    /**
     * Returns null when the key is absent, which the map getters rely on.
     */
    public static String getStringPref(String prefName, Context context) {
        return StringCipher.getSharedPreferences(context).getString(prefName, null);
    }

    public static void putLongPref(String prefName, long pref, Context context) {
        getEditor(context).putLong(prefName, pref).apply();
    }

    public static void putStringPref(String prefName, String pref, Context context) {
        getEditor(context).putString(prefName, pref).apply();
    }

    public static void removePref(String prefName, Context context) {
        getEditor(context).remove(prefName).apply();
    }
}
