package com.teltanix.hsd_android_v2.rating

import dialog.AlertDialogData
import app.map.displayMessage

import ride.analytics.RideAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.core.EditTypeGsonConfig
import us.cylevik.client.data.Trip
import app.extensions.intOrZero
import app.rating.RateTripRepo
import app.rating.DriverCardMapper
import app.rating.RatingFormMapper
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.model.StarRating
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import dranebex.DranebexRepo
import ratingfeedback.DriverCard
import ratingfeedback.RatingFormState

/**
 * @param application [Application] context.
 * @property savedStateHandle access to the saved trip, comment and rating.
 */
class RateTripViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    mapper: DriverCardMapper,
    private val feedbackMapper: RatingFormMapper,
    private val ratingRepo: RateTripRepo,
    private val dranebexRepo: DranebexRepo
) : BaseViewModel(application) {

    /**
     * The trip to be rated, parsed from the saved JSON on every access.
     */
    private val trip: Trip
        get() {
            // Fails fast with the class name if the trip JSON was never put in saved state.
            val extraTrip = requireNotNull(savedStateHandle.get<String>(EXTRA_TRIP)) { "$CLASS_NAME.trip is required" }
            // Writes the same JSON back so the key stays in saved state.
            savedStateHandle[EXTRA_TRIP] = extraTrip
            return EditTypeGsonConfig.gson.fromJson<Trip>(extraTrip, TripTypeToken().type)!!
        }

    /**
     * The trip details shown to the user.
     */
    private val mutableUiState = MutableLiveData<DriverCard>()
    val uiState: LiveData<DriverCard> = mutableUiState

    /**
     * The predefined comments for the current rating.
     */
    private val mutableFeedback = MutableLiveData<RatingFormState>()
    val feedback: LiveData<RatingFormState> = mutableFeedback

    /**
     * The current user input.
     */
    private val mutableComment = MutableLiveData<String>()
    val comment: LiveData<String> = mutableComment

    /**
     * The [trip] after a rating has been successfully submitted.
     */
    private val mutableTrip = MutableLiveData<Trip>()
    val ratedTrip: LiveData<Trip> = mutableTrip

    /**
     * The rating selected by the user.
     */
    val rating: StarRating?
        get() = savedStateHandle[EXTRA_RATING]

    private class TripTypeToken() : TypeToken<Trip>()

    init {
        /**
         * The driver card is built once from the trip at creation and is not rebuilt later.
         */
        mutableUiState.value = mapper.toDriverCard(trip)
        savedComment()?.let { mutableComment.value = it }
        /**
         * Restores the feedback options for a rating that survived process death.
         */
        rating?.let { selectRating(it) }
        viewModelScope.launch {
            dranebexRepo.verifyDranebexLogin()
        }
    }

    /**
     * Invoked when the user selects or edits additional feedback comments.
     */
    fun setComment(comment: String) {
        // Only saved state is updated; the comment LiveData is filled from saved state only at
        // creation.
        savedStateHandle[EXTRA_COMMENT] = comment
    }

    /**
     * Invoked when the user selects a rating.
     */
    fun selectRating(rating: StarRating) {
        savedStateHandle[EXTRA_RATING] = rating
        mutableFeedback.value = feedbackMapper.toFormState(RatingFormMapper.DataModel(trip, rating))
    }

    /**
     * Invoked to send the selected [rating] and [comment] to the backend.
     */
    fun submitRating() {
        // Any failure in the launched block, including a null slug or a repository error, clears
        // the loading flag and posts the error instead of crashing.
        val handler = CoroutineExceptionHandler { _, throwable ->
            mutableLoading().value = false
            errorDialog.value = AlertDialogData(message = throwable.displayMessage(appContext()))
        }

        // Without a selected rating there is nothing to submit, so the call returns before any
        // loading state or request starts.
        val rating = rating ?: return
        // The comment is read and mapped before launching, so edits made while the request runs
        // are not sent.
        val comment = feedbackMapper.filterComment(rating, savedComment())

        viewModelScope.launch(handler) {
            mutableLoading().value = true

            // The trip returned by the repository replaces the one from saved state, and analytics
            // and the confirmation run only after the call returns without throwing.
            val trip = ratingRepo.updateTripRating(trip.slug!!, rating, comment).also {
                RideAnalytics.trackCareDriverFeedbackLeft(appContext())
                stringResToast.value = R.string.submitted
            }

            // The app review check runs only after a successful rating and its result is stored
            // before the rated trip is published.
            val displayAppReviewFlow = mayRequestAppReview(rating)
            ratingRepo.setShouldRequestAppRating(displayAppReviewFlow)
            mutableTrip.value = trip
        }
    }

    /**
     * Returns the user's most recently saved [comment].
     *
     * The user may or may not have edited a predefined string, so don't assume a valid
     * [StarRating.name] key.
     */
    private fun savedComment() = savedStateHandle.get<String?>(EXTRA_COMMENT)

    /**
     * Determines if the user may continue to a flow that requests an app review.
     * Only a three-star rating from a user with at least four trips qualifies.
     */
    private suspend fun mayRequestAppReview(rating: StarRating): Boolean {
        if (rating != StarRating.THREE_STARS) return false

        // Asks for at most four recent trips; a null result counts as zero, so the answer is
        // false.
        val completedTrips = ratingRepo.getCompletedTrips(4)
        val numberOfTrips = completedTrips?.size.intOrZero()
        return numberOfTrips >= 4
    }

    companion object {
        /**
         * The class name used in error messages.
         */
        private const val CLASS_NAME = "RateTripViewModel"

        /**
         * A [Trip] containing details related to a trip.
         */
        const val EXTRA_TRIP = "extraTrip"

        /**
         * The comment saved from the UI.
         */
        const val EXTRA_COMMENT = "comment"

        /**
         * The [StarRating] selected by the user.
         */
        const val EXTRA_RATING = "rating"
    }
}
