/*
 * Drives a ride details screen by restoring a trip from saved state as JSON, building display rows
 * with its template, and turning menu edit options into dialogs and then into cancel or
 * rider-removal calls on the repository. The flow takes two steps: selectEditOption publishes an
 * EditDialogState through dialogConfig, and confirmEditOption runs the chosen action in
 * viewModelScope, raising loading flags and finally publishing a RideCancelState. The saved-state
 * keys are shared state: resolveTrip falls back to the stored trip JSON, and the stored template
 * JSON stops a repeat template fetch. Each coroutine failure reaches errorDialog through its own
 * CoroutineExceptionHandler.
 */
package com.teltanix.hsd_android_v2.tripDetails.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.cancelwindow.CancelWindowResolver
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType
import dialog.AlertDialogData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.core.RideLogger
import menu.RideMenuResult
import app.location2.TripWaypoints
import app.map.displayMessage
import ridedetails.RideDetailsMapper
import app.ride.RideDetailsRepo
import ridedetails.RideDetailsHelper
import app.tripdetails.EditDialogState
import app.tripdetails.RideCancelState
import app.tripdetails.TripDetailsModel
import app.tripdetails.TripWithTemplate
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.client.response.CancellationCostResponse
import app.extensions.toJson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RideDetailsViewModel @Inject constructor(
  application: Application,
  private val savedState: SavedStateHandle,
  private val rideMapper: RideDetailsHelper,
  private val menuMapper: RideDetailsMapper,
  private val repository: RideDetailsRepo
) : BaseViewModel(application) {

  /**
   * Rows built by rideMapper.toRides from a trip and its optional template; replaced on setup and
   * after a rider is removed.
   */
  private val mutableRides: MutableLiveData<List<TripDetailsModel>> = MutableLiveData()
  val rides: LiveData<List<TripDetailsModel>> get() = mutableRides

  /**
   * Carries a single row with repeatingItem set and viewType 3, emitted by refreshRepeatingSection
   * once a template is fetched.
   */
  private val mutableRideState: MutableLiveData<TripDetailsModel> = MutableLiveData()
  val rideState: LiveData<TripDetailsModel> get() = mutableRideState

  /**
   * Emits the resolved trip when EditTrip is selected.
   */
  private val mutableTrip: MutableLiveData<Trip> = MutableLiveData()
  val trip: LiveData<Trip> get() = mutableTrip

  /**
   * Emits the trip returned by updateWaypoints after a rider removal, only when that result is
   * non-null.
   */
  private val mutableUpdatedTrip: MutableLiveData<Trip> = MutableLiveData()
  val updatedTrip: LiveData<Trip> get() = mutableUpdatedTrip

  /**
   * Pairs dialog text with the EditType that the screen should pass back to confirmEditOption.
   */
  private val mutableDialogConfig: MutableLiveData<EditDialogState> = MutableLiveData()
  val dialogConfig: LiveData<EditDialogState> get() = mutableDialogConfig

  /**
   * Final result of a cancel or removal, read again through confirmedCancelState.
   */
  private val mutableConfirmation = MutableLiveData<RideCancelState>()
  val confirmation: LiveData<RideCancelState> get() = mutableConfirmation

  /**
   * Loading state [LiveData]
   */
  private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
  val loadingState: LiveData<Boolean> get() = mutableLoading

  /**
   * Checked first by resolveTrip and driver; when null, both read the trip from saved state
   * instead.
   */
  private var currentTrip: Trip? = null

  init {
    // The saved trip may be null here, in which case toRides receives a TripWithTemplate with no
    // trip and no template.
    setUpWithTrip(getTripFromState())
  }

  /**
   * Default argument resolveTrip() is evaluated at call time, outside the handler, so a missing
   * trip throws to the caller rather than showing the error dialog.
   */
  private fun cancelCaregiverRide(
    editType: EditType,
    trip: Trip = resolveTrip()
  ) {
    val handler = CoroutineExceptionHandler { _, throwable ->
      errorDialog.value = AlertDialogData(message = throwable.displayMessage(appContext()))
      mutableLoading().value = false
      mutableLoading.value = false
    }
    mutableLoading().value = true
    mutableLoading.value = true

    viewModelScope.launch(handler) {
      // The !! throws inside the coroutine when the mapper has no cancel type for editType, so the
      // handler shows the error and clears both loading flags.
      val type = rideMapper.toTripCancelType(editType)!!
      repository.cancelCaregiverRide(uuid = trip.uuid!!, tripId = trip.id!!, type = type)
      // Only the this-and-future caregiver option sets the flag passed into RideCancelState.
      val isCaregiver = editType is EditType.CancelThisAndFutureCaregiver
      // Coming from confirmEditOption, editType is one of the two caregiver cancels, so only
      // CancelTripCaregiver can fetch preemptive options, and it passes no rider ids.
      val preemptOptions = if (shouldConfirmCancel(editType, trip)) {
        repository.retrievePreemptiveCancelRides(trip.uuid, emptyArray())
      } else {
        null
      }

      mutableConfirmation.value = RideCancelState(trip, isCaregiver, preemptOptions)

      // Both loading flags are reset on success, as on the error path.
      mutableLoading().value = false
      mutableLoading.value = false
    }
  }

  private fun cancelRideOrSeries(
    editType: EditType,
    trip: Trip = resolveTrip()
  ) {
    val handler = CoroutineExceptionHandler { _, throwable ->
      errorDialog.value = AlertDialogData(message = throwable.displayMessage(appContext()))
      mutableLoading().value = false
      mutableLoading.value = false
    }
    mutableLoading().value = true
    mutableLoading.value = true

    viewModelScope.launch(handler) {
      // series is true only for CancelThisAndFuture; templateId and startsAt go with it either
      // way.
      repository.cancelRideOrSeries(
        tripId = trip.id!!,
        templateId = trip.tripTemplateId,
        startsAt = trip.getPlannedStartsAt(),
        series = editType is EditType.CancelThisAndFuture
      )
      val isFuture = editType is EditType.CancelThisAndFuture
      // Only CancelTrip reaches the fetch here; riderIds is null when passengersOnTrip returns
      // null, and riders without an id are dropped.
      val preemptOptions = if (shouldConfirmCancel(editType, trip)) {
        val riderIds = TripWaypoints.passengersOnTrip(trip)
            ?.mapNotNull { it.id }
            ?.toTypedArray()
        repository.retrievePreemptiveCancelRides(trip.uuid, riderIds)
      } else {
        null
      }

      mutableConfirmation.value = RideCancelState(trip, isFuture, preemptOptions)

      mutableLoading().value = false
      mutableLoading.value = false
    }
  }

  /**
   * Raises only the mutableLoading() flag; the handler clears it on failure and
   * handleCancellationCost clears it on success.
   */
  private fun checkCostAndConfirmEdit(editType: EditType, tripId: Int = resolveTrip().id!!) {
    mutableLoading().value = true
    val handler = CoroutineExceptionHandler { _, throwable ->
      errorDialog.value = AlertDialogData(message = throwable.displayMessage(appContext()))
      mutableLoading().value = false
    }
    viewModelScope.launch(handler) {
      // The !! makes an unmapped EditType fail inside the coroutine and reach the handler.
      val costType = rideMapper.toTripCostType(editType)!!
      val response = repository.retrieveCancellationCost(costType, tripId)
      handleCancellationCost(response, editType)
    }
  }

  /**
   * Caregiver cancels skip the cost lookup and always show the fixed series-cancel text.
   */
  private fun showCancelDialog(type: EditType) {
    val dialogData = buildCancelSeriesDialog()
    val dialogConfig = EditDialogState(dialogData, type)
    mutableDialogConfig.value = dialogConfig
  }

  private fun showRemoveRiderDialog(rider: EditType.RemoveRider) {
    val alertTitle = repository.getFormattedString(R.string.remove, rider.riderName)
    val alertMessage = repository.getFormattedString(
      R.string.rider_details_dialog_single_rider_cancel_text,
      rider.riderName
    )
    val removeText = repository.getFormattedString(R.string.yes_remove)
    val cancelText = repository.getFormattedString(R.string.no)
    // AlertDialogData takes title, positive text, message, negative text in that order, matching
    // handleCancellationCost.
    val dialogData = AlertDialogData(alertTitle, removeText, alertMessage, cancelText)
    val dialogConfig = EditDialogState(dialogData, rider)
    mutableDialogConfig.value = dialogConfig
  }

  /**
   * The current trip, or the one stored in the saved state.
   */
  private fun resolveTrip(): Trip = currentTrip ?: getTripFromState()!!

  /**
   * Returns null when the key is absent; otherwise parses the stored JSON back into a Trip with
   * Gson.
   */
  private fun getTripFromState(): Trip? =
    savedState.get<String>(GET_TRIP)?.let { json ->
      EmptyGsonHolder.gson.fromJson<Trip>(json, object : TypeToken<Trip>() {}.type)
    }

  private fun handleCancellationCost(
    response: CancellationCostResponse?,
    type: EditType
  ) {
    // A null response still produces a dialog, with the title left to the mapper and an empty
    // message.
    val title = rideMapper.toCancelTitle(response)
    val messsage = response?.trip?.message.orEmpty()
    val positiveButton = repository.getFormattedString(R.string.yes_cancel)
    val negativeButton = repository.getFormattedString(R.string.no)
    val dialogData =
      AlertDialogData(title, positiveButton, messsage, negativeButton)
    val dialogConfig = EditDialogState(dialogData, type)
    mutableDialogConfig.value = dialogConfig

    mutableLoading().value = false
  }

  /**
   * Drops the rider from the trip's waypoints, saves the updated trip, rebuilds rows, and confirms
   * only when no dependent rides remain.
   */
  private fun removeRider(
    editType: EditType,
    riderId: Int,
    trip: Trip = resolveTrip()
  ) {
    val handler = CoroutineExceptionHandler { _, throwable ->
      errorDialog.value = AlertDialogData(message = throwable.displayMessage(appContext()))
      mutableLoading().value = false
    }

    mutableLoading().value = true

    viewModelScope.launch(handler) {
      // The preemptive check below uses the trip from before the update, and sends just this
      // rider's id.
      val waypoints = rideMapper.toWaypointAttributes(riderId, trip)
      val updatedTrip = repository.updateWaypoints(
        tripId = trip.id!!,
        attrs = waypoints
      )
      val preemptOptions = if (shouldConfirmCancel(editType, trip)) {
        repository.retrievePreemptiveCancelRides(trip.uuid, arrayOf(riderId))
      } else {
        null
      }

      updatedTrip?.let {
        mutableUpdatedTrip.value = it
        // Writing the JSON back makes later resolveTrip calls see the trip without the rider while
        // currentTrip is null.
        savedState[GET_TRIP] = it.toJson()
      }

      // Child launch: the template load runs apart from the confirmation below, and the rows are
      // built from the updated trip, with its template.
      viewModelScope.launch {
        val tripTemplate = updatedTrip?.tripTemplateId?.let { templateId ->
          repository.loadTripTemplate(templateId)
        }

        mutableRides.value = rideMapper.toRides(TripWithTemplate(updatedTrip, tripTemplate))
      }
      // When the repository reports dependent rides or the update returned null, no confirmation
      // is sent and the screen keeps the rebuilt rows.
      if (repository.hasNoDependentRides(updatedTrip) && updatedTrip != null) {
        mutableConfirmation.value = RideCancelState(updatedTrip, false, preemptOptions)
      }
      RideLogger.logRideScheduling(
        "Rider with ID $riderId removed from trip with slug ${trip.slug}"
      )
      // Cleared without waiting for the child template load to finish.
      mutableLoading().value = false
    }
  }

  /**
   * `true` if [editType] is either a [EditType.CancelTrip],
   * [EditType.CancelTripCaregiver], or [EditType.RemoveRider] and [trip] is
   * [CancelWindowResolver.isPreemptiveCancelable].
   */
  private fun shouldConfirmCancel(editType: EditType, trip: Trip): Boolean {
    val validOption = (
        editType is EditType.CancelTrip ||
            editType is EditType.CancelTripCaregiver ||
            editType is EditType.RemoveRider
        ) &&
        CancelWindowResolver.isPreemptiveCancelable(trip = trip)

    return validOption
  }

  /**
   * Returns the same text whichever caregiver option is being cancelled.
   */
  fun buildCancelSeriesDialog(): AlertDialogData {
    val alertTitle = repository.getFormattedString(R.string.confirm_cancel)
    val alertMessage = repository.getFormattedString(R.string.cancel_message_series_ride)
    val removeText = repository.getFormattedString(R.string.yes_cancel)
    val cancelText = repository.getFormattedString(R.string.no)
    return AlertDialogData(alertTitle, removeText, alertMessage, cancelText)
  }

  fun selectEditOption(option: EditType) {
    // A busy view model ignores new selections; types not matched below also do nothing.
    if (isBusy) return
    when {
      // Editing needs no dialog, so the trip is emitted at once; the other branches only show a
      // confirmation dialog.
      option is EditType.EditTrip -> mutableTrip.value = resolveTrip()

      option is EditType.CancelTrip ||
          option is EditType.CancelThisAndFuture -> checkCostAndConfirmEdit(option)

      option is EditType.CancelTripCaregiver ||
          option is EditType.CancelThisAndFutureCaregiver -> showCancelDialog(option)

      option is EditType.RemoveRider -> showRemoveRiderDialog(option)
    }
  }

  fun confirmEditOption(type: EditType) {
    // Unlike selectEditOption there is no busy check, so each confirmation starts its action.
    when {
      type is EditType.EditTrip -> Unit

      type is EditType.CancelTrip ||
          type is EditType.CancelThisAndFuture -> cancelRideOrSeries(type)

      type is EditType.CancelTripCaregiver ||
          type is EditType.CancelThisAndFutureCaregiver -> cancelCaregiverRide(type)

      // The rider id comes from the RemoveRider option that the dialog carried.
      type is EditType.RemoveRider -> removeRider(type, type.riderId)
    }
  }

  /**
   * Loads the template for the rows in a coroutine, stores the trip JSON, and fetches the
   * repeating section only when no template JSON is saved yet and the trip has a template id.
   */
  fun setUpWithTrip(trip: Trip?) {
    viewModelScope.launch {
      val tripTemplate = trip?.tripTemplateId?.let { templateId ->
        repository.loadTripTemplate(templateId)
      }
      mutableRides.value = rideMapper.toRides(TripWithTemplate(trip, tripTemplate))
    }
    savedState[GET_TRIP] = trip?.toJson()
    val shouldLoadTripTemplate = savedState.get<String>(GET_TEMPLATE) == null &&
        trip?.tripTemplateId != null
    if (shouldLoadTripTemplate) {
      // The !! holds because shouldLoadTripTemplate already required a non-null tripTemplateId.
      refreshRepeatingSection(trip?.tripTemplateId!!)
    }
  }

  private fun refreshRepeatingSection(templateId: Int) {
    viewModelScope.launch {
      // runCatching drops any failure without an error dialog; a null template returns before
      // anything is saved or emitted.
      runCatching {
        repository.getTripTemplate(templateId)
          ?.also { template ->
            val templateSubtitle = rideMapper.toRepeatingItem(template)
            // Saving the template JSON stops setUpWithTrip from fetching it again while this saved
            // state lives.
            savedState[GET_TEMPLATE] = template.toJson()
            mutableRideState.value = TripDetailsModel(
              repeatingItem = templateSubtitle,
              viewType = 3
            )
          }
          ?: return@launch
      }
    }
  }

  fun getMenuFor(trip: Trip?): RideMenuResult = menuMapper.buildMenu(trip)

  val confirmedCancelState: RideCancelState? get() = confirmation.value

  /**
   * Null when neither currentTrip nor a stored trip exists.
   */
  val driver: Driver? get() = (currentTrip ?: getTripFromState())?.driver

  /**
   * Keys under which the trip and template JSON live in the SavedStateHandle.
   */
  companion object {
    private const val GET_TRIP = "trip"
    private const val GET_TEMPLATE = "template"
  }
}
