/*
 * Checks whether Google Play services can be used and puts a custom, centred title view into an
 * activity's action bar. The title helpers inflate a layout and size its text in pixels from a
 * dimension resource. They set a font from Fonts, then attach the view to the support action bar
 * for an AppCompatActivity or to the framework action bar otherwise. The resource-id and default
 * variants both delegate to setActionBarTitle with single-line mode off. Each call inflates a
 * fresh view, so the TextView it returns belongs only to that call's custom view.
 */
package app.location2;

import com.teltanix.hsd_android_v2.R;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import android.util.Pair;
import app.resources.ResourceIds;
import us.cylevik.client.util.AppLog;

public class ActionBarUtils {
    
    /**
     * Returns false only for an update-required, missing or disabled status (after showing the
     * error dialog) or for sign-in required (after starting resolution). Every other status, and
     * any exception thrown while showing UI, ends in true. The request codes 201 and 202 are what
     * the passed activity receives in its result callback.
     */
    public static final boolean checkPlayServices(Activity activity) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        try {
            if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || 
                status == ConnectionResult.SERVICE_MISSING ||
                status == ConnectionResult.SERVICE_DISABLED) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, status, 201).show();
                AppLog.logFormatted("checkGooglePlayServices() - update required or play services missing");
                return false;
            }
            else if (status == ConnectionResult.SIGN_IN_REQUIRED) {

                ConnectionResult connectionResult = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null);
                connectionResult.startResolutionForResult(activity, 202);
                AppLog.logFormatted("checkGooglePlayServices() - sign in required");
                return false;
            }
        }
        catch (Exception e) {
            // A failure here is only logged, and execution falls through to return true, so
            // callers treat the services as available.
            AppLog.logThrowable(e, e.getMessage());
        }
        return true;
    }

    /**
     * The display options are OR'd with DISPLAY_SHOW_CUSTOM so the custom view is always shown;
     * passing 0, for example, leaves only DISPLAY_SHOW_CUSTOM set. The title view is returned even
     * when the activity has no action bar, in which case it is never attached.
     */
    public static final TextView setActionBarTitle(final Activity activity, final String actionBarTitle, final int displayOptions, final boolean singleLineTitle) {
        // Inflating with a null parent means the layout's own root layout params are not applied;
        // the LayoutParams passed to setCustomView below supply the size and centring instead.
        final View customView = LayoutInflater.from(activity).inflate(R.layout.action_bar_centered_title, null, false);
		final TextView titleTextView = (TextView) customView.findViewById(ResourceIds.ActionBarTextView);
		final float titleTextSize = activity.getResources().getDimension(R.dimen.action_bar_text);
		// getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; the default sp
		// unit would scale the size a second time.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		titleTextView.setText(actionBarTitle);
		titleTextView.setTypeface(Fonts.getProximaRegular(activity));

		// One line with an end ellipsis keeps a long title from wrapping into a taller bar.
		if (singleLineTitle) {
			titleTextView.setSingleLine(true);
			titleTextView.setEllipsize(TextUtils.TruncateAt.END);
		}

		// The support and framework action bars are different classes with separate LayoutParams
		// types, so the same steps are written once for each API.
		if (activity instanceof AppCompatActivity) {
			final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
			final ActionBar actionBar = appCompatActivity.getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayOptions(displayOptions | ActionBar.DISPLAY_SHOW_CUSTOM);
				// WRAP_CONTENT width with Gravity.CENTER centres the title horizontally, and
				// MATCH_PARENT height fills the bar vertically.
				actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		} else {
			if (activity.getActionBar() != null) {
				activity.getActionBar().setDisplayOptions(displayOptions | android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
				activity.getActionBar().setCustomView(customView, new android.app.ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		}

		return titleTextView;
    }

    /**
     * Returns a raw Pair whose first element is the title view and second the footer view. A null
     * footerText hides the footer with GONE so it takes no space, but an empty string still leaves
     * it visible.
     */
    public static final Pair setActionBarTitleWithFooter(final Activity activity, final String actionBarTitle, final String footerText, final int displayOptions) {
        final View customView = LayoutInflater.from(activity).inflate(R.layout.action_bar_centered_titles, null, false);
		final TextView titleTextView = (TextView) customView.findViewById(ResourceIds.ActionBarTextView);
		final TextView footerTextView = (TextView) customView.findViewById(ResourceIds.ActionBarFooterTextView);
		// Title and footer share one text size, again given in pixels.
		final float textSize = activity.getResources().getDimension(R.dimen.action_bar_text);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		titleTextView.setTypeface(Fonts.getProximaRegular(activity));
		footerTextView.setTypeface(Fonts.getProximaRegular(activity));

		titleTextView.setText(actionBarTitle);

		if (footerText != null) {
			footerTextView.setText(footerText);
			footerTextView.setVisibility(View.VISIBLE);
		} else {
			footerTextView.setVisibility(View.GONE);
		}

		// The attachment logic is the same as in setActionBarTitle, including forcing
		// DISPLAY_SHOW_CUSTOM.
		if (activity instanceof AppCompatActivity) {
			final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
			final ActionBar actionBar = appCompatActivity.getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayOptions(displayOptions | ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		} else {
			if (activity.getActionBar() != null) {
				activity.getActionBar().setDisplayOptions(displayOptions | android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
				activity.getActionBar().setCustomView(customView, new android.app.ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		}

		return new Pair(titleTextView, footerTextView);
    }

    
    /**
     * The string is resolved before delegating, so an invalid id throws
     * Resources.NotFoundException before any view is inflated.
     */
    public static final TextView setActionBarTitleRes(final Activity activity, final int actionBarTitleResId, final int displayOptions) {
        return setActionBarTitle(activity, activity.getResources().getString(actionBarTitleResId), displayOptions, false);
    }
    
    public static final TextView setActionBarTitleDefault(final Activity activity, final String actionBarTitle, final int displayOptions) {
    	return setActionBarTitle(activity, actionBarTitle, displayOptions, false);
    }
}
