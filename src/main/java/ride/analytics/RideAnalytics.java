/*
 * Builds and sends analytics events and screen views through the Segment Analytics client for the
 * ride booking, sign-up, login, first-time onboarding, help and error flows. Public static methods
 * choose an event or screen name and assemble a Properties object from small private builders:
 * category, "screen", the Carpool flag, fare values, and error code and message. Optional string
 * maps are then copied on top, so their keys overwrite earlier ones. Events go out through
 * Analytics.with(context).track, some directly and others through track2; screens go out through
 * screenWithProperties and screenWithOptions. The only static field is a timestamp formatter, and
 * organizer and deep-link data are read from the preference stores on each call.
 */
package ride.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.segment.analytics.Analytics;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.core.AppPreferenceStore;

import us.cylevik.client.data.ClientObject;
import us.cylevik.client.data.Organizer;
import us.cylevik.client.data.Region;
import us.cylevik.client.data.User;

import app.location2.PrefsStore;
import app.location2.ViewUtils;

public class RideAnalytics {

    /**
     * The pattern gives year-month-day, a hyphen, 24-hour time with seconds and the numeric zone
     * offset, always in US digits; trackBookRideCutoff uses it on every call.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ssZ", Locale.US);

    /**
     * Copies every map entry into the given object and returns that same object, so a key that is
     * already present, such as "screen", takes the map's value; a null map leaves the object
     * untouched.
     */
    private static Properties copyProperties(Properties properties, Map<String, String> paramMap) {
        if (paramMap == null) {
            return properties;
        }
        for (String key : paramMap.keySet()) {
            properties.putValue(key, paramMap.get(key));
        }
        return properties;
    }

    public static void trackSignedUp(Organizer organizer, Context appContext) {

        // Deep-link params are copied first and the organizer fields are put afterwards, so an
        // organizer field overwrites a deep-link param that has the same key.
        Properties signedUpProperties = copyProperties(signUpProperties(), PrefsStore.getDeepLinkParams(appContext));

        if (organizer != null) {
            signedUpProperties.put("firstName", organizer.getFirstName());
            signedUpProperties.put("lastName", organizer.getLastName());
            signedUpProperties.put("id", organizer.getId());
            signedUpProperties.put("phone", organizer.getMobilePhoneNumber());
            signedUpProperties.put("userId", organizer.getSlug());
            signedUpProperties.put("organizer_status", organizer.getState());
        }

        // Added even when there is no organizer; anonymousIdOf yields "Unknown" when the client
        // has no context or traits.
        signedUpProperties.put("anonymousId", anonymousIdOf(appContext));

        track2(appContext, "Signed Up", signedUpProperties);
    }

    public static void trackRideBooked(Context appContext,
                                       Integer pre,
                                       Integer post,
                                       boolean regulatedRide) {

        // Because isReview is true, the screen is "Review Booking" whatever isCommunity says. For
        // example, pre 2500, post 2000 and regulatedRide true send category "Book Ride", both
        // fares, Ride Type "carpool" and Repeating Ride "NO".
        Properties rideBookingProperties = rideBookingProperties(true, false, pre, post, regulatedRide);
        track2(appContext, "Ride Booked", rideBookingProperties);
    }

    public static void trackLoggedIn(Context appContext) {
        track2(appContext, "Logged In", loginProperties());
    }

    public static void trackPasswordRecovered(Context appContext) {
        track2(appContext, "Password Recovered", loginProperties());
    }

    public static void trackAcceptedTerms(Context appContext) {
        track2(appContext, "Accepted Terms", signUpProperties());
    }

    public static void trackRideCanceled(Context appContext, boolean regulatedRide, boolean repeating) {
        // repeating true picks "Matched Ride Canceled". regulatedRide only feeds the Carpool "YES"
        // or "NO" value, sent with screen "Review Booking" under category "Manage Ride".
        final String event = repeating ? "Matched Ride Canceled" : "Unmatched Ride Canceled";
        Properties props = manageRideProperties("Review Booking", regulatedRide);
        track2(appContext, event, props);
    }

    public static void trackRideEdited(Context appContext, boolean carpool) {
        track2(appContext, "Ride Edited", manageRideProperties("Review Booking", carpool));
    }

    public static void trackRideDetails(Context appContext, boolean carpool, boolean matched) {
        // Sent as a screen view, not an event. matched picks the screen name, and carpool becomes
        // Carpool "YES" or "NO" next to category "Manage Ride".
        screenWithProperties(appContext, null, matched ? "Matched Ride Details" : "Unmatched Ride Details",
                withCategory(carpoolProperties(carpool), "Manage Ride"));
    }

    public static void trackCompletedRideDetails(Context appContext) {
        screenWithProperties(appContext, null, "Completed Ride Details", withCategory(null, "Post Ride"));
    }

    public static void trackBookingLocation(Context appContext, boolean pickupLocation) {
        trackBookingScreen(appContext, pickupLocation ? "Booking Pickup Location" : "Booking Dropoff Location");
    }

    public static void trackBookingPassengerSelect(Context appContext) {
        trackBookingScreen(appContext, "Booking Passenger Select");
    }

    /**
     * Writes category "Sign Up" into the caller's props object, or into a new one when props is
     * null.
     */
    public static void trackSignUpScreen(Context appContext, String screenName, Properties props) {
        screenWithProperties(appContext, null, screenName, withCategory(props, "Sign Up"));
    }

    public static void trackBookingRouteOptions(Context appContext) {
        trackBookingScreen(appContext, "Booking Route Options");
    }

    public static void trackBookingRouteOrder(Context appContext) {
        trackBookingScreen(appContext, "Booking Route Order");
    }

    public static void trackBookingDropoffTime(Context appContext) {
        trackBookingScreen(appContext, "Booking Dropoff Time");
    }

    public static void trackReviewBookingScreen(Context appContext) {
        trackBookingScreen(appContext, "Review Booking");
    }

    public static void trackCreditCardEntered(Context appContext) {
        // The event carries category "Book Ride" and screen "Review Booking";
        // trackBookRideCanceled builds the same properties with the caller's screen name.
        trackWithScreen(appContext, "Credit Card Entered", "Review Booking");
    }

    /**
     * @param appContext
     * @param screenFlowName the screen the booking was canceled from
     */
    public static void trackBookRideCanceled(Context appContext, String screenFlowName) {
        trackWithScreen(appContext, "Book Ride Canceled", screenFlowName);
    }

    public static void trackPromoCodeAdded(Context appContext, String promoCode) {
        // Copied by trackWithParams on top of category "Book Ride" and screen "Review Booking".
        Map<String, String> props = Collections.singletonMap("Promo Code", promoCode);
        trackWithParams(appContext, "Promo Code Added", "Review Booking", props);
    }

    /** The signed-in organizer's attributes for the survey SDK. */
    public static Map<String, String> userProperties(Organizer organizer) {
        // The organizer must be non-null here, because getRegion is called on it before
        // organizerProperties can test for null.
        return organizerProperties(organizer, organizer.getRegion());
    }

    /** The organizer's attributes for feature flags: empty when logged out; absent values are left out. */
    public static Map<String, String> organizerProperties(Organizer organizer, Region region) {
        // LinkedHashMap keeps insertion order: id first, then whichever optional fields are set,
        // then timezoneOffset.
        Map<String, String> props = new LinkedHashMap<>();
        if (organizer == null) {
            return props;
        }
        // id is always written, as text through String.valueOf, while the fields below are skipped
        // when null.
        props.put("id", String.valueOf(organizer.getId()));
        putIfSet(props, "firstName", organizer.getFirstName());
        putIfSet(props, "lastName", organizer.getLastName());
        putIfSet(props, "email", organizer.getEmail());
        putIfSet(props, "organizer_status", organizer.getState());
        putIfSet(props, "zipcode", organizer.getZipcode());
        // Written only when both the region and its offset exist.
        if (region != null && region.getTimezoneOffset() != null) {
            props.put("timezoneOffset", String.valueOf(region.getTimezoneOffset()));
        }
        return props;
    }

    /**
     * Leaves the key out instead of storing null, so no key reaches the map with a null value
     * through this helper.
     */
    private static void putIfSet(Map<String, String> props, String key, String value) {
        if (value != null) {
            props.put(key, value);
        }
    }

    public static void trackBranchLinkClicked(Map<String, String> branchLinkParams, Context appContext) {
        // Each Branch param becomes a property under its own key; a null map sends the event with
        // empty properties.
        track2(appContext, "Branch Link Clicked", mapToProperties(branchLinkParams));
    }

    public static void trackPhoneVerification(String phoneNumber, Context appContext) {
        Properties props = new Properties();
        // The number is added only when one is given; the result goes out as a screen view named
        // "Phone Verification".
        if (phoneNumber != null) {
            props.put("mobilePhoneNumber", phoneNumber);
        }
        Analytics.with(appContext).screen("Phone Verification", props);
    }

    public static void trackInstallAttributed(Context context, Map<String, String> deepLinkParams) {
        // anonymousId and platform_type are put after the deep-link params, so they overwrite any
        // params that use those keys.
        Properties props = mapToProperties(deepLinkParams);
        props.put("anonymousId", anonymousIdOf(context));
        props.put("platform_type", "Android");
        track2(context, "Install Attributed", props);
    }

    public static void trackAddRiderChoice(Context appContext, boolean isAddRider) {

        // true gives "Chose to Add Another Rider" and false gives "Chose Not to Add Another
        // Rider", both under category "FTUE".
        final String event = (isAddRider)
                ? "Chose to Add Another Rider"
                : "Chose Not to Add Another Rider";

        Analytics.with(appContext).track(event, new Properties().putCategory("FTUE"));
    }

    public static void trackDeclinedInvitation(Context appContext) {
        // Sent by name only, with no properties, like the other bare track calls below.
        Analytics.with(appContext).track("Declined Invitation");
    }

    public static void trackSkippedAddRiderSchool(Context appContext) {
        Properties props = new Properties().putCategory("FTUE");
        Analytics.with(appContext).track("Skipped Add Rider School", props);
    }

    /**
     * @param appContext
     * @param category A category name. If empty, no category is set.
     * @param screenName A screen name.
     */
    public static void trackScreenWithCategory(Context appContext, String category, String screenName) {
        // A null or empty category adds nothing, because withCategory checks TextUtils.isEmpty;
        // screenWithOptions then receives a null category and adds nothing again.
        screenWithProperties(appContext, null, screenName, withCategory(null, category));
    }

    public static void trackInviteFriends(Context ctx, String event) {
        // The caller's event name is sent unchanged, with category "Invite friends".
        track2(ctx, event, withCategory(null, "Invite friends"));
    }

    public static void trackAddAnotherRiderFtue(Context context) {
        trackScreenWithCategory(context, "FTUE", "Add Another Rider");
    }

    public static void trackFtue(Context context, String screenName) {
        trackScreenWithCategory(context, "FTUE", screenName);
    }

    public static void trackNewRider(Context context, String screenName) {
        trackScreenWithCategory(context, "New Rider", screenName);
    }

    public static void trackMyRidesFtue(Context context) {
        Properties props = new Properties().putCategory("FTUE");
        // Sent as an event under "FTUE", while trackMyRides sends a screen view of the same name
        // under "Manage Ride".
        Analytics.with(context).track("My Rides", props);
    }

    public static void trackMyRides(Context context) {
        screenWithProperties(context, null, "My Rides", withCategory(null, "Manage Ride"));
    }

    public static void trackWatchRide(Context context) {
        screenWithProperties(context, null, "Watch Ride", withCategory(null, "Manage Ride"));
    }

    public static void trackComingSoon(Context context) {
        screenWithProperties(context, null, "Coming Soon", withCategory(null, "Feature"));
    }

    public static void trackGetMoreInfo(Context context) {
        Properties props = new Properties().putCategory("FTUE");
        Analytics.with(context).track("Get more info", props);
    }

    public static void trackPlayedFtueVideo(Context context) {
        Properties props = new Properties().putCategory("FTUE");
        Analytics.with(context).track("Played FTUE video", props);
    }

    public static void trackLocationCreated(Context context) {
        Properties props = new Properties().putCategory("FTUE");
        Analytics.with(context).track("Location Created", props);
    }

    public static void trackSkippedRidersCapture(Context context) {
        Properties props = new Properties().putCategory("FTUE");
        Analytics.with(context).track("Skipped Riders & Locations Capture", props);
    }

    public static void trackSnoozedInvitation(Context context) {
        Analytics.with(context).track("Snoozed Invitation");
    }

    public static void trackFtue70Complete(Context context) {
        trackScreenWithCategory(context, "FTUE", "70% Complete");
    }

    public static void trackLogIn(Context context) {
        screenWithProperties(context, null, "Log In", withCategory(null, "Log In"));
    }

    public static void trackSignUpStarted(Map<String, String> params, Context context) {
        Properties props = mapToProperties(params);

        props.put("anonymousId", anonymousIdOf(context));
        props.put("platform_type", "Android");
        // putCategory writes into the same props object after anonymousId and platform_type, and
        // that chained object is what track receives.
        Analytics.with(context).track("Start Sign Up", props.putCategory("Sign Up"));
    }

    public static void trackFareEstimator(Context context) {
        Properties props = new Properties().putCategory("Menu");
        Analytics.with(context).track("Fare Estimator", props);
    }

    public static void trackInvalidPromoCode(Context context, String promoCode) {
        Map<String, String> params = Collections.singletonMap("Promo Code", promoCode);
        // The error code is fixed at 0 and the message is the event name itself; the promo code is
        // then copied over the "Error" properties.
        trackErrorWithParams(context, "Invalid Promo Code", 0, "Invalid Promo Code", params);
    }

    public static void trackBookRideStarted(Context context) {
        trackBookingScreen(context, "Book Ride");
    }

    public static void trackScheduledAgain(Context context) {
        // Category "Post Ride" with screen "Review Booking"; trackScheduleAgain sends a screen
        // view under "Post Ride" instead.
        Properties props = namedScreenProperties("Post Ride", "Review Booking");
        track2(context, "Scheduled Again", props);
    }

    public static void trackScheduleAgain(Context context) {
        screenWithProperties(context, null, "Schedule Again", withCategory(null, "Post Ride"));
    }

    // error methods

    public static void trackLoginError(Context context, Integer code, ClientObject errorResponse) {
        // The response is turned into display text by ViewUtils.errorMessageFor on the way through
        // trackErrorObject.
        trackErrorObject(context, "Error - Login", code, errorResponse);
    }

    public static void trackCreditCardErrorMessage(Context context, Integer code, String message) {
        // The message text is sent as given, not derived from a response object.
        trackErrorMessage(context, "Error - Credit Card", code, message);
    }

    public static void trackCreditCardFailure(Context context, Integer code, ClientObject errorResponse) {
        trackErrorObject(context, "Error - Credit Card", code, errorResponse);
    }

    public static void trackScheduleAgainError(Context context, Integer code, ClientObject errorResponse) {
        trackErrorObject(context, "Error - Schedule Again", code, errorResponse);
    }

    public static void trackEditingRideError(Context context, Integer code, ClientObject errorResponse) {
        trackErrorObject(context, "Error - Editing Ride", code, errorResponse);
    }

    public static void trackScheduleAlert(Context appContext, String organizerUUID, String deviceTimestamp) {
        // Category "Book Ride"; Slug and Device Time are added only when they are non-null.
        Properties schedulingAlertProperties = regulatedRideProperties();
        if (organizerUUID != null) {
            schedulingAlertProperties.put("Slug", organizerUUID);
        }
        if (deviceTimestamp != null) {
            schedulingAlertProperties.put("Device Time", deviceTimestamp);
        }
        track2(appContext, "Book Ride Cutoff Alert", schedulingAlertProperties);
    }

    public static void trackBookRideCutoff(Context appContext) {
        // Formatted from the device clock at call time with the shared pattern.
        String dateStr = timestampFormat.format(new Date());
        User operator = AppPreferenceStore.getOrganizer(appContext);
        // Falls back to an empty string, so trackScheduleAlert always adds Slug on this path,
        // empty when no organizer or slug is stored.
        String uuid = (operator == null || operator.getSlug() == null) ? "" : operator.getSlug();

        trackScheduleAlert(appContext, uuid, dateStr);
    }

    public static void trackServerError(Context context, Integer code, ClientObject errorResponse, String rideBookingId) {

        // Category "Book Ride" and screen "Booking Review", then the code, the display text from
        // errorMessageFor and the booking id, all chained onto the same object.
        Properties properties = namedScreenProperties("Book Ride", "Booking Review")
                .putValue("Error Code", code)
                .putValue("Error Message", ViewUtils.errorMessageFor(context, errorResponse))
                .putValue("Trip ID", rideBookingId);

        track2(context, "Server Error", properties);
    }

    /**
     * @param appContext
     * @param screenName screen name
     */
    private static void trackBookingScreen(Context appContext, String screenName) {
        screenWithProperties(appContext, null, screenName, withCategory(null, "Book Ride"));
    }

    /**
     * @param appContext
     * @param category A category name.
     * @param screenTrackProps A properties object, such as bookRideScreenProperties.
     */
    private static void screenWithProperties(Context appContext, String category, String screenName, Properties screenTrackProps) {
        // Every caller in this class passes a null category, so the category arrives inside
        // screenTrackProps.
        final Options options = null;
        screenWithOptions(appContext, category, screenName, screenTrackProps, options);
    }

    /**
     * @param appContext
     * @param category A category name to be used in the screen track props.
     * @param screenTrackProps A properties object, such as bookRideScreenProperties.
     * @param options
     */
    private static void screenWithOptions(Context appContext, String category, String screenName, Properties screenTrackProps, Options options) {
        // withCategory runs again here. With a null or empty category it returns the props
        // unchanged, and null props become an empty Properties object.
        Analytics.with(appContext).screen(null, screenName, withCategory(screenTrackProps, category), options);
    }

    private static void trackWithScreen(Context ctx, String event, String screenFlowName) {
        trackWithParams(ctx, event, screenFlowName, null);
    }
    private static void trackWithParams(Context ctx, String event, String screenFlowName, Map<String, String> props) {
        // Category "Book Ride" with the given screen name, then props copied on top; a null map
        // leaves just those two keys.
        Properties properties = copyProperties(bookRideScreenProperties(screenFlowName), props);
        track2(ctx, event, properties);
    }

    public static void trackGalreNoSplash(Context ctx) {
        Analytics.with(ctx).screen("Caregiver Invitation Splash");
    }

    public static void trackConfirmedRelationship(Context ctx) {
        Analytics.with(ctx).track("Confirmed Relationship");
    }

    public static void trackFailedConfirmRelationship(Context ctx) {
        Analytics.with(ctx).track("Failed to Confirm Relationship");
    }

    public static void trackVerifiedPhone(Context ctx) {
        Analytics.with(ctx).track("Verified Phone");
    }

    public static void trackFailedVerifyPhone(Context ctx) {
        Analytics.with(ctx).track("Failed to Verify Phone");
    }

    public static void trackResendCode(Context ctx) {
        Analytics.with(ctx).track("Clicked Resend Code");
    }

    public static void trackWavLinkClicked(Context ctx) {
        Analytics.with(ctx).track("Clicked Need a WAV link");
    }

    public static void trackGenderPreference(Context ctx) {
        Analytics.with(ctx).track("Clicked CareDriver Gender Preference");
    }

    /** Which: 'on' or 'off' */
    public static void trackGenderSelection(Context ctx, String gender, Boolean selection) {
        // selection is unboxed, so it must be non-null; true sends "on" and false sends "off".
        String which = (selection) ? "on" : "off";
        Properties props = new Properties();
        props.put("Gender", gender);
        props.put("Selection", which);
        Analytics.with(ctx).track("Clicked CareDriver Gender Selection", props);
    }

    /** Which: 'on' or 'off' */
    public static void trackGenderAttestation(Context ctx, int attestation, boolean isSelection) {
        String which = (isSelection) ? "on" : "off";
        Properties props = new Properties();
        // Stored as a number, unlike the text Selection value.
        props.put("Attestation", attestation);
        props.put("Selection", which);
        Analytics.with(ctx).track("Clicked CareDriver Gender Attestation", props);
    }

    public static void trackParentTermsViewed(String url, Context ctx) {
        Properties props = new Properties();
        // The URL is sent under the key "slug" and left out when null.
        if (url != null) props.put("slug", url);

        Analytics.with(ctx).track("Parent Terms of Use Viewed", props);
    }

    public static void trackTappedHelpCenter(Context ctx) {
        Organizer o = AppPreferenceStore.getOrganizer(ctx);
        // Nothing is sent when no organizer is stored.
        if (o == null) return;

        String orgSlug = o.getSlug();
        Integer orgId = o.getId();

        Properties props = new Properties();
        props.put("caregiverSlug", orgSlug);
        props.put("caregiverId", orgId);
        Analytics.with(ctx).track("Tapped Help Center", props);
    }

    public static void trackTappedCallUs(Context ctx) {
        // Same guard and properties as trackTappedHelpCenter; only the event name differs.
        Organizer o = AppPreferenceStore.getOrganizer(ctx);
        if (o == null) return;

        String orgSlug = o.getSlug();
        Integer orgId = o.getId();

        Properties props = new Properties();
        props.put("caregiverSlug", orgSlug);
        props.put("caregiverId", orgId);
        Analytics.with(ctx).track("Tapped Call Us", props);
    }

    public static void trackCareDriverProfile(Context ctx, boolean hasGender) {
        final String reason = "Manage Ride";
        // hasGender is sent as Carpool "YES" or "NO" under category "Manage Ride".
        screenWithProperties(ctx, null, "CareDriver Profile", withCategory(carpoolProperties(hasGender), reason));
    }

    public static void trackCareDriverFeedbackLeft(Context ctx) {
        Properties props = namedScreenProperties("Post Ride", "Leave CareDriver Feedback");
        track2(ctx, "CareDriver Feedback Left", props);
    }

    // property builders
    // --------------------------------------

    private static Properties categoryProperties(String category) {
        return new Properties().putCategory(category);
    }

    /**
     * Fills the given object in place and returns it, or a new object when it is null; a null or
     * empty category adds no key. For example, withCategory(null, "") returns an empty Properties.
     */
    private static Properties withCategory(Properties properties, String category) {
        if (properties == null) {
            properties = new Properties();
        }
        if (!TextUtils.isEmpty(category)) {
            properties.putCategory(category);
        }
        return properties;
    }

    private static Properties namedScreenProperties(String categoryName, String screenName) {
        // Category plus a "screen" key; every screen-style builder below goes through this method.
        return categoryProperties(categoryName).putValue("screen", screenName);
    }

    private static Properties bookRideScreenProperties(String screenName) {
        return namedScreenProperties("Book Ride", screenName);
    }

    private static Properties manageRideProperties(String screenName, boolean hasGender) {
        // hasGender becomes the Carpool value; for example, true gives "YES".
        return namedScreenProperties("Manage Ride", screenName).putValue("Carpool", carpoolValue(hasGender));
    }

    private static Properties loginProperties() {
        return namedScreenProperties("Log In", "Log In");
    }

    private static Properties signUpProperties() {
        return namedScreenProperties("Sign Up", "Sign Up");
    }

    /** Maps `true` into "YES" and `false` into "NO". */
    private static String carpoolValue(boolean hasGender) {
        return hasGender ? "YES" : "NO";
    }

    private static Properties carpoolProperties(boolean hasGender) {
        String carPoolVal = carpoolValue(hasGender);
        return new Properties().putValue("Carpool", carPoolVal);
    }

    private static Properties regulatedRideProperties() {
        return categoryProperties("Book Ride");
    }

    private static Properties errorProperties(Integer code, String displayMsg) {
        return categoryProperties("Error").putValue("Error Code", code).putValue("Error Message", displayMsg);
    }

    /**
     * Repeating Ride is always "NO", because carpoolValue is called with false; Ride Type is
     * "carpool" when regulatedRide is true and "single" otherwise.
     */
    private static Properties rideProperties(String screenName, Integer pre, Integer post, boolean regulatedRide) {
        return bookRideScreenProperties(screenName)
                .putValue("Fare Estimate Pre Discount", pre)
                .putValue("Fare Estimate Net Discount", post)
                .putValue("Ride Type", (regulatedRide) ?  "carpool" : "single")
                .putValue("Repeating Ride", carpoolValue(false));
    }

    private static Properties rideBookingProperties(boolean isReview,
                                                    boolean isCommunity,
                                                    Integer pre,
                                                    Integer post,
                                                    boolean regulatedRide) {

        // isReview wins; otherwise isCommunity true gives "Matched Ride Details" and false gives
        // "Unmatched Ride Details".
        String screenName = isReview
                ? "Review Booking"
                : isCommunity
                ? "Matched Ride Details"
                : "Unmatched Ride Details";

        return rideProperties(screenName, pre, post, regulatedRide);
    }

    /** Returns the Segment anonymous id, or "Unknown" when it is not available. */
    public static String anonymousIdOf(Context context) {
        // Checks the analytics context and then its traits; if either is missing, the fallback is
        // returned before traits.anonymousId is read.
        final AnalyticsContext ctx = Analytics.with(context).getAnalyticsContext();
        if (ctx == null) return "Unknown";

        final Traits traits = ctx.traits();
        if (traits == null) return "Unknown";

        return traits.anonymousId();
    }

    /**
     * Always returns a new object: empty for a null map, otherwise holding a copy of each entry.
     */
    private static Properties mapToProperties(Map<String, String> paramMap) {
        if (paramMap == null) {
            return new Properties();
        }

        Properties props = new Properties();
        for (String key : paramMap.keySet()) {
            props.putValue(key, paramMap.get(key));
        }
        return props;
    }

    private static void track2(Context ctx, String event, Properties props) {
        // Shared sender for events that carry properties; Analytics.with is looked up on every
        // call.
        Analytics.with(ctx).track(event, props);
    }

    // error events
    // --------------------------------------

    private static void trackErrorMessage(Context ctx, String event, Integer code, String displayMsg) {
        trackErrorWithParams(ctx, event, code, displayMsg, null);
    }

    /**
     * The error builder runs first (category "Error", code, message), then params go on top, so a
     * param named "Error Code" would replace the code.
     */
    private static void trackErrorWithParams(Context ctx, String event, Integer code, String displayMsg, Map<String, String> params) {
        Properties props = errorProperties(code, displayMsg);
        Properties properties = copyProperties(props, params);
        track2(ctx, event, properties);
    }

    private static void trackErrorObject(Context ctx, String event, Integer code, ClientObject errorResponse) {
        trackErrorObjectWithParams(ctx, event, code, errorResponse, null);
    }

    private static void trackErrorObjectWithParams(Context ctx, String event, Integer code, ClientObject errorResponse, Map<String, String> params) {
        // Converts the response into message text before the shared error path; trackLoginError,
        // trackCreditCardFailure and the other response-based error methods end here.
        String displayMsg = ViewUtils.errorMessageFor(ctx, errorResponse);
        trackErrorWithParams(ctx, event, code, displayMsg, params);
    }

}
