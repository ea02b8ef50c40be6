/*
 * Shows a rating screen for one trip and returns the outcome to the activity that started it.
 * onCreate parses the trip from JSON in the launch intent, asks the presenter for display info and
 * binds it to the views. Star taps record a rating, switch between the collapsed and expanded
 * constraint sets and style the submit button. Submit passes the feedback text, trip id, slug,
 * rating and block switch state to the presenter, which calls onRatingSubmitted to finish with
 * RESULT_OK. The back button first clears a selection, and only a later press leaves with
 * RESULT_CANCELED.
 */
package com.teltanix.hsd_android_v2.rating.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Picasso
import databinding.ActivityRatingBinding
import app.map.hide
import app.map.hideKeyboard
import app.map.show
import extensions.toIntentExtra
import json.JsonProvider
import model.RatingInfo
import notifications.NotificationCenter
import presentation.RatingPresenter
import ratingrules.RatingRules
import ui.FontApplier
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripRating
import us.cylevik.common.mvp.BaseActivityView
import viewcontract.RatingView

/**
 * Serves as the RatingView for RatingPresenter, so the presenter updates the submit button and
 * reports success through the overrides at the end of this class.
 */
class RatingActivity :
    BaseActivityView<RatingView, RatingPresenter>(),
    RatingView {
    /**
     * Null until onCreate reads EXTRA_TRIP; submitRating does nothing while this or its id is
     * null.
     */
    private var trip: Trip? = null
    private var feedbackVisible = false
    private var ratingSelected = false
    private var forceRating = false
    /**
     * Holds the last star chosen; resetRatingSelection does not clear it, so submitRating checks
     * ratingSelected first.
     */
    private var rating: TripRating? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * because the binding is only used from activity callbacks and view listeners.
     */
    private val binding: ActivityRatingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRatingBinding.inflate(layoutInflater)
    }
    /**
     * Both sets are filled from the same layout in setupInitialLayout, and showFeedbackSection
     * applies one or the other.
     */
    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()

    override fun createPresenter(): RatingPresenter = RatingPresenter()

    private fun navigateBack() {
        onBackPressed()
    }
    /**
     * Each star fills itself and the stars before it with one image and leaves the rest with the
     * other. For example, tapping star 2 fills stars 1 and 2 and sets HAPPY. Taps are ignored
     * while the presenter is submitting.
     */
    private fun selectRating(v: View?) {
        v?.run {
            if (presenter.isSubmitting()) return
            when (id) {
                R.id.starRating1 -> {
                    binding.starRating1.setImageResource(2131231157)
                    binding.starRating2.setImageResource(2131231158)
                    binding.starRating3.setImageResource(2131231158)
                    rating = TripRating.UNHAPPY
                }
                R.id.starRating2 -> {
                    binding.starRating1.setImageResource(2131231157)
                    binding.starRating2.setImageResource(2131231157)
                    binding.starRating3.setImageResource(2131231158)
                    rating = TripRating.HAPPY
                }
                R.id.starRating3 -> {
                    binding.starRating1.setImageResource(2131231157)
                    binding.starRating2.setImageResource(2131231157)
                    binding.starRating3.setImageResource(2131231157)
                    rating = TripRating.SUPER_HAPPY
                }
            }
            // Only stars 1 and 3 expand the feedback area, and star 3 alone counts as high; star 2
            // takes the collapse branch.
            showFeedbackSection(
                id == R.id.starRating1 || id == R.id.starRating3,
                id == R.id.starRating3
            )
            ratingSelected = true
            updateSubmitButton(true)
        }
    }

    private fun submitRating() {
        // Ensure rating selected
        if (!ratingSelected) return
        
        // Use let to safely unwrap both trip.id and rating
        trip?.id?.let { tripId ->
            rating?.let { auxRating ->
                presenter.submitRating(
                    binding.feedbackEt.text.toString(),
                    tripId,
                    trip?.slug,
                    auxRating,
                    binding.blockCdSwitch.isChecked,
                    this
                )
            }
        }
    }

    /**
     * Only the images, the flag and the button look are reset; feedback text and the switch state
     * are kept.
     */
    private fun resetRatingSelection() {
        binding.starRating1.setImageResource(2131231158)
        binding.starRating2.setImageResource(2131231158)
        binding.starRating3.setImageResource(2131231158)
        ratingSelected = false
        updateSubmitButton(false)
    }

    /**
     * Changes only background and label; whether the button is enabled is set separately by the
     * presenter through setSubmitEnabled.
     */
    private fun updateSubmitButton(isActive: Boolean) {
        if (isActive) {
            binding.ratingSubmitButton.apply {
                setBackgroundResource(R.drawable.action_button_background)
                setText(R.string.submit_rating)
            }
        } else {
            binding.ratingSubmitButton.apply {
                setBackgroundResource(R.drawable.action_button_disabled)
                setText(R.string.selecting_rating)
            }
        }
    }

    /**
     * Always a cancelled result, carrying the force flag from the launch intent so the caller can
     * tell whether this rating was required.
     */
    private fun setForceRatingResult(force: Boolean) {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().apply {
                putExtra(
                    EXTRA_FORCE_RATING,
                    force
                )
            },
        )
    }

    /**
     * The close button goes straight here, bypassing onBackPressed, so no result is set on this
     * path.
     */
    private fun closeActivity() {
        FontApplier.dismissKeyboard(binding.feedbackEt)
        finish()
    }

    /**
     * Photo, driver name and vehicle are each set only when present. The question is always
     * rebuilt, with an empty string for any missing part.
     */
    private fun bindTripInfo(info: RatingInfo?) {
        if (info == null) return
        info.photoUrl?.let { photoUrl ->
            Picasso.get().load(photoUrl).into(binding.driverPhoto)
        }
        info.driverName?.let { driverName ->
            binding.driverName.text = driverName
        }
        info.vehicleInfo?.let { vehicleInfo ->
            binding.vehicleInfo.text = vehicleInfo
        }

        val firstName = info.firstName.orEmpty()
        val monthDay = info.monthDay.orEmpty()
        val time = info.time.orEmpty()

        binding.feedbackQuestion.text = Html.fromHtml(getString(R.string.rating_feedback_question, firstName, monthDay, time))
    }

    private fun setupListeners() {
        binding.ratingCloseButton.setOnClickListener { closeActivity() }
        binding.ratingSubmitButton.setOnClickListener { submitRating() }
        binding.ratingBackButton.setOnClickListener { navigateBack() }
        // One listener serves all three stars; selectRating picks the branch by the view's id.
        val starClickListener: (View) -> Unit = { selectRating(it) }
        binding.starRating1.setOnClickListener(starClickListener)
        binding.starRating2.setOnClickListener(starClickListener)
        binding.starRating3.setOnClickListener(starClickListener)
    }

    /**
     * Both sets are filled from the inflated layout, so this must run after setContentView. Only
     * the expanded set is then changed.
     */
    private fun setupInitialLayout() {
        collapsedConstraints.p(binding.ratingLayout)
        expandedConstraints.p(binding.ratingLayout)

        with(expandedConstraints) {
            T(R.id.horizontal_center_guideline, 0.0f)
            V(R.id.feedbackQuestion, ConstraintSet.GONE)
            V(R.id.rating_close_button, ConstraintSet.GONE)
            V(R.id.feedback_scroll_container, ConstraintSet.VISIBLE)
            V(R.id.rating_back_button, ConstraintSet.VISIBLE)
        }
    }

    /**
     * Expanding sets feedbackVisible at once and picks the title by rating. Collapsing hides the
     * keyboard first and applies the collapsed set 300 ms later, while feedbackVisible is cleared
     * immediately.
     */
    private fun showFeedbackSection(showFeedback: Boolean, isHighRating: Boolean) {
        if (showFeedback) {
            TransitionManager.a(binding.ratingLayout)
            // The block switch is never offered after the top rating
            if (isHighRating) {
                binding.blockCdSwitch.hide()
            } else {
                // Offer the block switch only to non-emergency contacts whose trip allows it
                if (trip?.userIsEmergencyContact() != true && !RatingRules.hidesBlockSwitch(trip?.id)) {
                    binding.blockCdSwitch.show()
                } else {
                    binding.blockCdSwitch.hide()
                }
            }
            expandedConstraints.i(binding.ratingLayout)
            feedbackVisible = true
            binding.feedbackTitle.setText(
                if (isHighRating) {
                    R.string.awesome_tell_us_more
                } else {
                    R.string.where_can_we_improve
                },
            )
        } else {
            binding.feedbackEt.hideKeyboard()
            binding.feedbackEt.postDelayed(
                {
                    TransitionManager.a(binding.ratingLayout)
                    collapsedConstraints.i(binding.ratingLayout)
                },
                300L,
            )
            feedbackVisible = false
        }
    }

    /**
     * Back works in two steps: with a selection or open feedback it only collapses and resets, and
     * the next press leaves. Nothing happens while submitting. The true argument is not read when
     * collapsing.
     */
    override fun onBackPressed() {
        if (presenter.isSubmitting()) return
        if (feedbackVisible || ratingSelected) {
            showFeedbackSection(false, true)
            resetRatingSelection()
        } else {
            setForceRatingResult(forceRating)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupInitialLayout()

        intent?.let {
            // trip stays whatever the parser returns for the extra; later uses go through safe
            // calls.
            trip = JsonProvider.get().fromJson(
                it.getStringExtra(EXTRA_TRIP),
                Trip::class.java,
            )

            bindTripInfo(presenter.buildRatingInfo(trip))
            // Defaults to false when the caller gave no flag.
            forceRating = it.getBooleanExtra(EXTRA_FORCE_RATING, false)
        }

        // Listeners are attached after trip and forceRating are set.
        setupListeners()
    }

    /**
     * Called by the presenter after a successful submit. The updated trip is attached only when
     * present, but the rating_updated flag always is. Notification happens before setResult and
     * finish.
     */
    override fun onRatingSubmitted(
        trip: Trip?,
        ratingFulfillmentActive: Boolean,
    ) {
        val intent = Intent()
        
        trip?.let {
            intent.putExtra(
                "extraTrip",
                toIntentExtra(it),
            )
        }
        intent.putExtra(
            "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.rating_updated",
            true
        )
        NotificationCenter.notifyRatingUpdated(ratingFulfillmentActive, applicationContext)

        setResult(
            Activity.RESULT_OK,
            intent,
        )
        finish()
    }

    /**
     * Lets the presenter change the label during submission; a later star tap or reset overwrites
     * it through updateSubmitButton.
     */
    override fun setSubmitText(@StringRes stringId: Int) {
        binding.ratingSubmitButton.setText(stringId)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.ratingSubmitButton.isEnabled = enabled
    }

    companion object {
        /**
         * Launch extras: the trip as a JSON string, and the force flag that is read in onCreate
         * and echoed back on cancel.
         */
        const val EXTRA_TRIP = "RatingActivity.extra_trip"
        const val EXTRA_FORCE_RATING = "RatingActivity.extra_force_rating"
    }
}
