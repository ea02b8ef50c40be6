/*
 * Renders one row of a rides list for a single Trip, or a bare filler when the trip is null.
 * setTrip is the entry point. It stores the trip and picks a text color by whether the trip is
 * complete. It then hands off to setLayoutVisibility, showPassengerNames, updateWaypoints and the
 * calendar square, and finally writes the time label. The stop list is backed by one
 * WaypointAdapter that the init block attaches, and the three colors are resolved lazily on first
 * read.
 */
package com.teltanix.hsd_android_v2.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.teltanix.hsd_android_v2.R

import app.extensions.hasGuardianOrNoPassengers
import app.extensions.isMonitoringOrGuardian

import app.core.AppPreferenceStore

import app.map.hide
import app.map.lazyColor
import app.map.show
import app.map.setVisible
import app.map.toUpperCaseLocale
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState

import app.location2.BookingDates
import app.location2.Fonts
import app.location2.ListJoiner
import app.location2.TripWaypoints
import app.location2.WaypointLocations
import app.location2.isActiveTrip

import app.binding.MyRidesAdapterBinding

import waypoints.WaypointAdapter

class MyRidesAdapterView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
  /**
   * NONE hides the past-rides header; COMPLETED_WITH_SEE_ALL shows the header together with the
   * see-all link.
   */
  enum class PastRidesStyle {
    NONE, COMPLETED_WITH_SEE_ALL
  }

  /**
   * Inflated with attachToParent true, so the layout's views become children of this LinearLayout
   * itself.
   */
  private val binding: MyRidesAdapterBinding =
    MyRidesAdapterBinding.inflate(LayoutInflater.from(context), this, true)
  private val primaryTextColorLazy = lazyColor(R.color.text_primary)
  private val secondaryTextColorLazy = lazyColor(R.color.text_secondary)
  private val accentColorLazy = lazyColor(R.color.accent)
  /**
   * Only setTrip assigns this, and it becomes null again after setTrip(null).
   */
  var trip: Trip? = null
    private set
  private val waypointAdapter = WaypointAdapter()

  /**
   * Runs from the init block after the adapter is attached; it sets the row background, vertical
   * stacking and the fonts of the header, see-all, names, feedback and time labels.
   */
  private fun init(context: Context) {
    val binding: MyRidesAdapterBinding = binding
    setBackgroundColor(ContextCompat.getColor(context, R.color.my_rides_background))
    orientation = VERTICAL
    binding.myRidesPastRidesHeaderLayout.findViewById<TextView>(R.id.myRidesPastRidesHeaderTextView)
      .typeface = Fonts.getProximaRegular(context)
    binding.myRidesPastRidesSeeAllTextView.typeface = Fonts.getProximaSemibold(context)
    binding.myRidesPassengerNamesTextView.typeface = Fonts.getProximaRegular(context)
    binding.myRidesLeaveFeedbackView.findViewById<TextView>(R.id.MyRidesLeaveFeedbackTextView)
      .typeface = Fonts.getProximaRegular(context)
    binding.myRidesPickupTimeTextView.typeface = Fonts.getProximaRegular(context)
  }

  /**
   * A null trip leaves the label untouched. Only passengers whose organizer role passes
   * isMonitoringOrGuardian are named, and those without a first name are dropped. The icon shows
   * only when the trip has a driver and is not complete.
   */
  private fun showPassengerNames(trip: Trip?, invColor: Int) {
    val binding = binding
    if (trip == null) {
      return
    }
    binding.myRidesPassengerNamesTextView.setTextColor(invColor)
    val passengers = TripWaypoints.passengersOnTrip(trip)
    val adults = passengers.filter { it.organizerRole.isMonitoringOrGuardian() }
    val names = adults.mapNotNull { it.firstName }
    val joined: String =
      ListJoiner.join(names, ",", "&")
    binding.myRidesPassengerNamesTextView.text = joined
    setIconVisible((trip.hasDriver() && trip.state != TripState.COMPLETE))
  }

  /**
   * A completed trip that has not been rated yet, viewed by the lead organizer stored in
   * preferences, shows the feedback prompt instead of the stops and returns early.
   */
  private fun updateWaypoints(trip: Trip, showCompleted: Boolean) {
    val binding = binding
    val organizer = AppPreferenceStore.getOrganizer(context)
    if (showCompleted && trip.ratedByOrganizerAt == null && organizer?.id != null && TripWaypoints.isLeadOrganizer(
        organizer.id!!,
        trip
      )
    ) {
      binding.myRidesLeaveFeedbackView.show()
      binding.waypointList.hide()
      return
    }
    binding.myRidesLeaveFeedbackView.hide()
    binding.waypointList.show()
    // Layout is unsuppressed so the list can take the new items, then suppressed again after
    // setWaypoints so it stays frozen until the next update.
    binding.waypointList.suppressLayout(false)
    // Keeps only waypoints with a guardian or no passengers, and drops those for which no label is
    // produced; a null waypoint list becomes empty.
    val waypoints = trip.waypoints?.filter { it.hasGuardianOrNoPassengers() }
      ?.mapNotNull { WaypointLocations.accountLocationLabel(it, context) }
    val wpList = waypoints ?: emptyList()
    waypointAdapter.setWaypoints(wpList)
    binding.waypointList.suppressLayout(true)
    // Completed trips show their stops at half opacity.
    binding.waypointList.alpha = if (showCompleted) 0.5f else 1f
  }

  /**
   * Undoes the hiding that setTrip(null) applies, so a row reused for a real trip shows its main
   * content and divider again.
   */
  private fun setLayoutVisibility(style: PastRidesStyle) {
    val binding = binding
    binding.myRidesBottomFillerView.hide()
    binding.myRidesMainLayout.show()
    binding.myRidesAdapterDivider.show()
    if (style != PastRidesStyle.NONE) {
      binding.myRidesPastRidesHeaderLayout.show()
      binding.myRidesPastRidesSeeAllTextView.setVisible(style == PastRidesStyle.COMPLETED_WITH_SEE_ALL)
    } else {
      binding.myRidesPastRidesHeaderLayout.hide()
    }
  }

  private val primaryTextColor: Int
    get() = primaryTextColorLazy.value

  private val secondaryTextColor: Int
    get() = secondaryTextColorLazy.value
  private val accentColor: Int
    private get() = accentColorLazy.value

  /**
   * When visible, the drawable is scaled to a square of the XL margin on each side and placed at
   * the start of the names label; false clears every compound drawable on that label.
   */
  fun setIconVisible(isVisible: Boolean) {
    val binding: MyRidesAdapterBinding = binding
    if (isVisible) {
      val width =
        resources.getDimensionPixelSize(R.dimen.standard_margin_XL)
      val height =
        resources.getDimensionPixelSize(R.dimen.standard_margin_XL)
      val iconPadding =
        resources.getDimensionPixelSize(R.dimen.standard_margin)
      // person icon shown before the passenger names
      val bitmap =
        (ContextCompat.getDrawable(context, 2131230933) as BitmapDrawable).bitmap
      val icon = Bitmap.createScaledBitmap(
        bitmap,
        width,
        height,
        true
      )
      val drawablePerson = BitmapDrawable(resources, icon)
      binding.myRidesPassengerNamesTextView.setCompoundDrawablesWithIntrinsicBounds(
        drawablePerson,
        null,
        null,
        null
      )
      binding.myRidesPassengerNamesTextView.compoundDrawablePadding = iconPadding
      return
    }
    binding.myRidesPassengerNamesTextView.setCompoundDrawablesWithIntrinsicBounds(
      null,
      null,
      null,
      null
    )
  }

  /** Shows or hides the row's stop list. */
  fun setShowDetails(show: Boolean) {
    binding.waypointList.setVisible(show)
  }

  fun setDividerColor(color: Int) {
    binding.myRidesAdapterDivider.setBackgroundColor(color)
  }

  /**
   * A null trip hides the header, main layout and divider and shows only the filler view.
   */
  fun setTrip(trip: Trip?, style: PastRidesStyle) {
    val binding = binding
    this.trip = trip
    if (trip == null) {
      binding.myRidesPastRidesHeaderLayout.hide()
      binding.myRidesMainLayout.hide()
      binding.myRidesAdapterDivider.hide()
      binding.myRidesBottomFillerView.show()
      return
    }
    val isCompletedTrip = trip.state == TripState.COMPLETE
    val userIsEmergencyContact = trip.userIsEmergencyContact ?: false
    val tripTextColor = colorFor(isCompletedTrip)
    binding.monitoringRideLabel.setVisible(userIsEmergencyContact && !isCompletedTrip)
    setLayoutVisibility(style)
    showPassengerNames(trip, tripTextColor)
    updateWaypoints(trip, isCompletedTrip)
    binding.myRidesCalendarSquareView.completedTripColor = tripTextColor
    binding.myRidesCalendarSquareView.setTrip(trip)
    // PICK_UP-anchored trips use the start time, other trips use the end time, and completed trips
    // always use billingStartsAt instead.
    var dateTime =
      if (trip.timeAnchor == TimeAnchor.PICK_UP) trip.getActualOrEstimatedStart() else trip.getActualOrEstimatedEnd()
    if (trip.state == TripState.COMPLETE) {
      dateTime = trip.billingStartsAt
    }
    val time = BookingDates.formatCompactTimeLower(dateTime, trip.timeZoneName)
    // Trips that are neither active nor checked in show the formatted time followed by its zone
    // abbreviation; otherwise the label shows the localized "now" string in upper case, bold and
    // in the accent color.
    if (!trip.isActiveTrip() && trip.state != TripState.CHECKED_IN) {
      binding.myRidesPickupTimeTextView.text = String.format(
        "%s %s", *arrayOf(
          time,
          BookingDates.timeZoneAbbreviation(dateTime, trip.timeZoneName)
        )
      )
      binding.myRidesPickupTimeTextView.setTextColor(tripTextColor)
      binding.myRidesPickupTimeTextView.setTextColor(secondaryTextColor)
      binding.myRidesPickupTimeTextView
        .setTypeface(binding.myRidesPickupTimeTextView.typeface, Typeface.NORMAL)
    } else {
      binding.myRidesPickupTimeTextView.text =
        context.getString(R.string.now).toUpperCaseLocale()
      binding.myRidesPickupTimeTextView.setTextColor(accentColor)
      binding.myRidesPickupTimeTextView
        .setTypeface(binding.myRidesPickupTimeTextView.typeface, Typeface.BOLD)
    }
  }

  /**
   * Completed trips get the secondary color; all others get the primary color.
   */
  private fun colorFor(isCompletedTrip: Boolean): Int {
    return if (isCompletedTrip) {
      secondaryTextColor
    } else {
      primaryTextColor
    }
  }

  fun getTripImageView(): ImageView {
    return binding.animatedDrawableOnly
  }

  /**
   * The adapter is attached before init(context) runs, so the waypoint list is bound as soon as
   * the view exists.
   */
  init {
    binding.waypointList.adapter = waypointAdapter
    init(context)
  }
}
