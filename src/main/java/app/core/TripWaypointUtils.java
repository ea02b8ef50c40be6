package app.core;

import android.app.Activity;

import com.teltanix.hsd_android_v2.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listeners2.SelectionListener;
import messages.DialogText;

import us.cylevik.client.data.Passenger;
import us.cylevik.client.data.Trip;
import us.cylevik.client.data.Waypoint;
import us.cylevik.client.data.WaypointsAttribute;

import app.dialog.MessageDialogBuilder;
/**
 * Helpers for building trip waypoint payloads and confirmation dialogs.
 */
public class TripWaypointUtils {

    /**
     * Builds a list of {@link WaypointsAttribute} for a specific {@link Trip}
     */
    public static List<WaypointsAttribute> buildWaypointAttributes(Trip trip) {
        ArrayList<WaypointsAttribute> waypoints = new ArrayList<>();

        List<Waypoint> allWaypoints = trip.getWaypoints();

        for (Waypoint wp : allWaypoints) {
            List<Passenger> passengers = wp.getPassengers();
            // Waypoints without passengers are left out entirely, so the result can be shorter
            // than the trip's waypoint list.
            if (passengers == null || passengers.size() <= 0) {
                continue;
            }

            List<Integer> passengerIdList = new LinkedList<>();

            for (Passenger passenger : wp.getPassengers()) {
                // Passenger ids are copied as is, so null ids pass through.
                passengerIdList.add(passenger.getId());
            }

            // Only the waypoint id and passenger ids are set; the first two constructor arguments
            // are null.
            WaypointsAttribute waypoint = new WaypointsAttribute(null, null, passengerIdList);
            waypoint.setId(wp.getId());
            waypoints.add(waypoint);
        }

        return waypoints;
    }

    /**
     * Shows a message dialog of the specified title and message using {@link MessageDialogBuilder}
     * <p>
     * This will display a white circle with check icon.
     *
     * @param activity Activity that triggered dialog display.
     */
    public static void showCheckDialog(DialogText dialogText, Activity activity, SelectionListener<Boolean> listener) {
        // Title and message come from dialogText; the listener receives the dialog's selection
        // result.
        new MessageDialogBuilder(activity)
                .setOkButton()
                .setListener(listener)
                .setHeaderIcon(R.drawable.circle_white_with_check)
                .setTitleAndBody(dialogText.getTitle(), dialogText.getMessage())
                .show();
    }
}
