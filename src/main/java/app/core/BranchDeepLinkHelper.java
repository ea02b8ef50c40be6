package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity;
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.AddRiderPromptActivity;
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.LocationListActivity;
import com.teltanix.hsd_android_v2.helpCenter.HelpCenterFragment;
import com.teltanix.hsd_android_v2.myRides.view.MyRidesFragmentContainer;
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity;
import com.teltanix.hsd_android_v2.profile.view.ProfileFragmentContainer;
import com.teltanix.hsd_android_v2.referral.ReferralCodeShareFragment;
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity;

import deeplink.DeepLinkPath;
import deeplink.NavigationTarget;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.cylevik.client.data.User;
import us.cylevik.client.util.AppLog;

import app.location2.PrefsStore;
import app.location2.StringUtils;

public class BranchDeepLinkHelper {
    /**
     * Substrings matched by isOrganizerLink; "http" also matches any "https" link.
     */
    public static final String[] allowedSchemes = new String[]{"hsd-organizer", "shdl-organizer", "http", "https"};

    /**
     * Converts the specified <code>JSONObject</code> into a parameter key-value
     * map. Can be used to transfer <code>referringParams</code> to a bundle or to
     * {@link PrefsStore#setDeepLinkParams(Map, Context)}
     *
     * @param linkParams a <code>JSONObject</code> representing link parameters
     * @return a map of link parameters key-value pairs
     */
    public static Map<String, String> toParamMap(JSONObject linkParams) {
        // Null input yields null rather than an empty map; callers must check.
        if (linkParams == null) {
            return null;
        }
        Map<String, String> paramMap = new ArrayMap<>();

        // handle marketing params
        String[] marketingParams = {"~channel", "~campaign"};
        // Parallel to marketingParams by index: "~channel" is stored as "source", "~campaign" as
        // "name".
        String[] mappedParams = {"source", "name"};
        // Marketing keys are also copied under their original names by the loop below, so both
        // forms end up in the map.
        for (int ii = 0; ii < marketingParams.length; ii++) {
            if (linkParams.has(marketingParams[ii])) {
                try {
                    paramMap.put(mappedParams[ii], linkParams.getString(marketingParams[ii]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // handle other link params
        JSONArray keysArray = linkParams.names();
        // names() returns null for an object with no keys, so an empty object gives an empty map.
        int numKeys = keysArray == null ? 0 : keysArray.length();
        for (int ii = 0; ii < numKeys; ii++) {
            String key;
            try {
                key = keysArray.getString(ii);
                // getString coerces non-string values to their text; a key that fails to read is
                // skipped and the loop continues.
                paramMap.put(key, linkParams.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paramMap;
    }

    /**
     * Returns true if the specified <code>JSONObject</code> represents a Branch link deep linked to the app.
     *
     * @param linkParams a <code>JSONObject</code> representing link parameters
     * @return a boolean indicating if the link is a Branch link deep linked to the app.
     */
    public static boolean isClickedBranchLink(JSONObject linkParams) {
        return getBooleanFlag(linkParams, "+clicked_branch_link");
    }

    /**
     * Returns the app deep link path for the specified <code>JSONObject</code>.
     *
     * @param linkParams a <code>JSONObject</code> representing link parameters
     * @return a {@link String} representing the app deep link path for the specified link parameters
     */
    public static String getDeepLinkPath(JSONObject linkParams) {
        // Lookup order: $android_deeplink_path, then $deeplink_path, then +non_branch_link; the
        // first non-empty value wins.
        if (linkParams == null) {
            return null;
        }
        try {
            // fetch $android_deeplink_path
            if (linkParams.has("$android_deeplink_path")) {
                String path = linkParams.getString("$android_deeplink_path");
                // An empty value does not stop the search; it falls through to the next key.
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
            // fetch $deeplink_path
            if (linkParams.has("$deeplink_path")) {
                String path = linkParams.getString("$deeplink_path");
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
            // fetch +non_branch_link
            if (linkParams.has("+non_branch_link")) {
                String path = linkParams.getString("+non_branch_link");
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        } catch (JSONException e) {
            // A read failure abandons the remaining keys and returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves navigation to a screen in a specific module based on the link path.
     *
     * @param path the link path
     * @return the navigation target (screen and module info) for the deep link
     */
    public static NavigationTarget resolveNavigation(String path, Context context) {

        User latestPassenger;
        Bundle args;
        Intent intent;

        // Null or empty path goes straight to the main screen without parsing.
        if (TextUtils.isEmpty(path)) {
            intent = new Intent(context, MainActivity.class);
            return new NavigationTarget(intent);
        }

        // parse the path and identify the intended navigation target
        DeepLinkPath linkPath = parseLink(path);
        // Segments are compared case-insensitively, and branch order decides which target wins for
        // a given path.
        if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "invite".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to referral code share
            return new NavigationTarget(ReferralCodeShareFragment.class.getName());
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "add_location".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to add location
            latestPassenger = AppPreferenceStore.getLatestPassenger(context);
            intent = new Intent(context, LocationListActivity.class);
            intent.putExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.LocationListActivity.add_school", true);
            intent.putExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.LocationListActivity.deep_link_used", true);
            if (latestPassenger != null && latestPassenger.getFirstName() != null) {
                intent.putExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.LocationListActivity.rider_name", latestPassenger.getFirstName());
            }
            return new NavigationTarget(intent);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "add_rider".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to add rider prompt
            intent = new Intent(context, AddRiderPromptActivity.class);
            // The second argument is passed through to NavigationTarget as is.
            return new NavigationTarget(intent, 125);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && ("view_riders".equalsIgnoreCase(linkPath.getSecondSegment()) || "riders".equalsIgnoreCase(linkPath.getSecondSegment()))) {
            // navigate to profile, rider list
            args = new Bundle();
            // "riders" and "view_riders" both map to the same "view_riders" path argument.
            args.putString("path", "view_riders");
            return new NavigationTarget(ProfileFragmentContainer.class.getName(), args);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "book_ride".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to my rides, book a ride
            args = new Bundle();
            args.putString("path", "book_ride");
            return new NavigationTarget(MyRidesFragmentContainer.class.getName(), args);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "profile".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to profile
            return new NavigationTarget(ProfileFragmentContainer.class.getName());
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "add_credit_card".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to add credit card
            intent = new Intent(context, CreditCardActivity.class);
            return new NavigationTarget(intent);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "fare_estimator".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // Never null when context is non-null, because the getter supplies a default URL, so
            // the fallback below only happens for a null context.
            String uri = AppPreferenceStore.getFareEstimatorUrl(context);
            if (uri != null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                return new NavigationTarget(intent);
            }
            // falls back to default case
        } else if ("ride_details".equalsIgnoreCase(linkPath.getFirstSegment())) {
            // view trip details
            intent = TripDetailsAndTripTrackingActivity.createIntent(context, linkPath.getSecondSegment());
            return new NavigationTarget(intent);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "my_rides".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to my rides
            return new NavigationTarget(MyRidesFragmentContainer.class.getName());
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "chat".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to help center, show chat
            args = new Bundle();
            args.putBoolean("open_chat", true);
            return new NavigationTarget(HelpCenterFragment.class.getName(), args);
        } else if ("static".equalsIgnoreCase(linkPath.getFirstSegment())
                && "help_center".equalsIgnoreCase(linkPath.getSecondSegment())) {
            // navigate to help center
            return new NavigationTarget(HelpCenterFragment.class.getName());
        }

        // default case, returns intent with main activity
        intent = new Intent(context, MainActivity.class);
        // Unknown paths, and a fare estimator link without a URL, land on the main screen.
        return new NavigationTarget(intent);
    }

    /**
     * Parses the specified link and returns a {@link DeepLinkPath} representing the deep link.
     *
     * @param link the link url
     * @return {@link DeepLinkPath} that represents the deep link
     */
    public static DeepLinkPath parseLink(String link) {
        // if the link has shdl-organizer://, remove it
        if (link.startsWith("shdl-organizer://") && link.length() > "shdl-organizer://".length()) {
            link = link.substring("shdl-organizer://".length());
        } else if (link.startsWith("hsd-organizer://") && link.length() > "hsd-organizer://".length()) {
            link = link.substring("hsd-organizer://".length());
        } else if (link.startsWith("https://") && link.length() > "https://".length() + 1) {
            // Web links also need a host, so the length must exceed the prefix by at least two
            // characters.
            link = link.substring("https://".length());
            // remove domain
            int indexOfForwardSlash = link.indexOf('/');
            if (indexOfForwardSlash > 0) {
                link = link.substring(indexOfForwardSlash + 1);
            }
        } else if (link.startsWith("http://") && link.length() > "http://".length() + 1) {
            link = link.substring("http://".length());
            // remove domain
            int indexOfForwardSlash = link.indexOf('/');
            if (indexOfForwardSlash > 0) {
                link = link.substring(indexOfForwardSlash + 1);
            }
        }
        // Only the first two segments are kept; "ride_details/42/x" gives screen "ride_details"
        // and param "42".
        String[] pathParts = link.split("/");
        String screen = pathParts[0];
        // A single-segment link yields a null param.
        String param = pathParts.length > 1 ? pathParts[1] : null;
        return new DeepLinkPath(screen, param);
    }

    /**
     * Returns the link scheme e.g shdl-organizer, hsd-organizer, http. Returns null if it's not found.
     */
    public static String getLinkScheme(JSONObject linkParams) {
        // Reads only +non_branch_link; Branch-path keys are not considered.
        String scheme = null;
        String path;
        try {
            if (linkParams.has("+non_branch_link")) {
                path = linkParams.getString("+non_branch_link");
                if (!StringUtils.isBlank(path)) {
                    int ind = path.indexOf(':');
                    if (ind > 0) {
                        scheme = path.substring(0, ind);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.logThrowable(e, e.getMessage());
        }
        return scheme;
    }

    /**
     * Returns true if using one of the allowed schemes
     */
    public static boolean isOrganizerLink(String path) {
        if (StringUtils.isBlank(path)) {
            return false;
        }
        // Substring match against allowedSchemes, not a check of the scheme prefix.
        return StringUtils.contains(path, allowedSchemes);
    }

    /**
     * Returns true if the specified <code>JSONObject</code> represents the first session deep link parameter.
     *
     * @param linkParams a <code>JSONObject</code> representing link parameters
     * @return a boolean indicating if the link represents a the first session deep link parameter
     */
    public static boolean isFirstSession(JSONObject linkParams) {
        return getBooleanFlag(linkParams, "+is_first_session");
    }

    /**
     * Returns a boolean indicating if the current link parameter, represented by the specified
     * <code>JSONObject</code> and <code>key</code> has a boolean flag
     * set to <code>true</code>. The parameter name is <code>key</code>.
     *
     * @param linkParams a <code>JSONObject</code> representing link parameters
     * @param key        a {@link String} indicating the name of the parameter to check
     * @return boolean flag value corresponding to the linkParam and key
     */
    private static boolean getBooleanFlag(JSONObject linkParams, String key) {
        // A missing key, a null object or a non-boolean value all count as false.
        if (linkParams == null) return false;
        try {
            // has() is checked first so an absent key returns false without throwing.
            boolean val = linkParams.has(key) && linkParams.getBoolean(key);
            return val;
        } catch (JSONException e) {
            AppLog.logThrowable(e, e.getMessage());
        }
        return false;
    }

    /**
     * Converts the specified <code>JSONObject</code> into a parameter key-value
     * map and stores them into {@link PrefsStore}.
     *
     * @param linkParams    a <code>JSONObject</code> representing link parameters
     * @param clearExisting whether or not to clear previously stored link params
     * @param context       the context
     */
    public static void storeLinkParams(JSONObject linkParams, boolean clearExisting, Context context) {
        if (linkParams == null) {
            return;
        }
        Map<String, String> existingParams = PrefsStore.getDeepLinkParams(context);
        // clearExisting replaces stored params instead of merging; otherwise new values overwrite
        // same-named old ones.
        if (existingParams == null || clearExisting) {
            existingParams = new ArrayMap<>();
        }
        Map<String, String> linkParamsMap = toParamMap(linkParams);
        existingParams.putAll(linkParamsMap);
        // An empty result is not written, so stored params stay unchanged when nothing was parsed.
        if (!existingParams.isEmpty()) {
            PrefsStore.setDeepLinkParams(existingParams, context);
        }
    }
}
