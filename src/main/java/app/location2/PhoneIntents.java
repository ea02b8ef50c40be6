/*
 * Launches dialer, SMS and browser intents, and shows a confirmation dialog for calling support.
 * dialNumber and openUri ask IntentChecker first and return false instead of launching when it
 * rejects the intent. dialSupport and sendSms start their intents without that check. The dialog's
 * positive button notifies the optional listener with null and then opens the dialer on the
 * support number, while the negative button cancels the dialog.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;
import app.map.IntentChecker;

import listeners2.SelectionListener;
import app.resources.StringResources;

public class PhoneIntents {
	
	/**
	 * ACTION_DIAL only fills in the number and does not place the call. A non-activity context
	 * needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
	 */
	public static void dialSupport(Context context){
		Intent i = new Intent(Intent.ACTION_DIAL);
	    i.setData(Uri.parse(context.getString(StringResources.support_number_uri)));
	    if (!(context instanceof Activity)) {
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    }
	    context.startActivity(i);
	}
	
	/**
	 * Returns true only after the dial activity has been started, and false for null arguments or
	 * when no handler is accepted.
	 */
	public static boolean dialNumber(Activity activity, String str) {
        if ((activity == null) || (str == null)) {
            return false;
        }
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
        if (!IntentChecker.canHandle(dial, activity)) {
            return false;
        }
        activity.startActivity(dial);
        return true;
    }
	
	public static void sendSms(Activity activity, String number) {
		// The body is prefilled through the "sms_body" extra with the sms_header string, and the
		// user still has to send it.
		Uri sms_uri = Uri.parse("sms:" + number);
		String sms_body = activity.getString(StringResources.sms_header);
		Intent sms_intent = new Intent(Intent.ACTION_VIEW, sms_uri)
		                .putExtra("sms_body", sms_body);
		activity.startActivity(sms_intent);
	}
	
	/**
	 * The listener is notified before the dialer opens, and a null listener is skipped.
	 */
	private static void onCallConfirmed(SelectionListener callback, Context context, DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onSelected(null);
		}
		dialSupport(context);
	}

	public static boolean openUri(Activity context, Uri uri) {
		if ((context == null) || (uri == null)) {
			return false;
		}
        Intent link = new Intent(Intent.ACTION_VIEW, uri);
        if (!IntentChecker.canHandle(link, context)) {
            return false;
        }
        context.startActivity(link);
        return true;
    }

	/**
	 * Two conditions must both hold: at most ten digits once non-digits are removed, and a full
	 * match of Patterns.PHONE. For example, "+1 555 123 4567" has 11 digits and fails whatever the
	 * pattern says.
	 */
	public static boolean isValidPhone(String phone) {
		if (phone != null) {
			String digits = phone.replaceAll("[\\D]", "");
            if ((digits.length() <= 10) && Patterns.PHONE.matcher(phone).matches()) {
                return true;
            }
        }
        return false;
    }

	/**
	 * The dialog is built with AppCompat's AlertDialog, so the context must carry an AppCompat
	 * theme.
	 */
	public static void showCallSupportDialog(Context context, final SelectionListener<Void> callback) {
        new AlertDialog.Builder(context)
                .setTitle(StringResources.dialog_call_support_title)
                .setMessage(StringResources.dialog_call_support_message)
                .setPositiveButton(StringResources.action_call, (dialog, which) -> onCallConfirmed(callback, context, dialog, which))
                .setNegativeButton(StringResources.action_cancel, (dialog, id) -> onCancelClicked(dialog, id))
                .show();
    }

	private static void onCancelClicked(DialogInterface dialog, int id) {
		dialog.cancel();
	}

    /**
     * With a null callback, confirming only opens the dialer.
     */
    @Deprecated
	public static void showCallSupportDialogNoCallback(Context context) {
		showCallSupportDialog(context, null);

	}
}
