/*
 * Shows the screen for rating a trip's driver, which slides in from the bottom and slides out the
 * same way on every close. It passes star taps, comment edits, submit and support clicks to
 * RateTripViewModel. It renders that view model's LiveData as the driver card, the star form, the
 * comment text and the loading state. When the view model emits the rated trip, the screen stores
 * it as JSON under "extraTrip" as an OK result and closes. createIntent uses the same key to pass
 * the trip in when the screen is launched.
 */
package com.teltanix.hsd_android_v2.rating

import us.cylevik.common.mvvm.BaseMvvmActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityRateDriverBinding
import com.bumptech.glide.Glide
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.model.StarRating
import com.dranebex.ui.Dranebex
import dagger.hilt.android.AndroidEntryPoint
import ratingfeedback.DriverCard
import ratingfeedback.RatingFormState
import stars.StarRatingDisplay
import app.map.setVisible
import app.map.show
import us.cylevik.client.data.Trip
import extensions.TripParcels

@AndroidEntryPoint
class RateTripActivity : Hilt_RateTripActivity<RateTripViewModel>() {

    /**
     * Not thread-safe, which fits because the binding is only touched from UI callbacks; it is
     * first inflated by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRateDriverBinding.inflate(layoutInflater)
    }

    /**
     * Every exit comes through here, including the exit button and finishWithTrip, so the
     * slide-out animation always plays.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)

        bindListeners()
    }

    override fun createViewModel(): RateTripViewModel {
        return ViewModelProvider(this).get(RateTripViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.uiState.observe(this, ::renderState)
        viewModel.feedback.observe(this, ::bindRating)
        viewModel.comment.observe(this) { text ->
            binding.commentEt.setText(text)
        }
        viewModel.loading.observe(this, ::showLoading)
        viewModel.ratedTrip.observe(this, ::finishWithTrip)
    }

    /**
     * Wires all clicks and the comment watcher once; the returned watcher is the one registered on
     * the comment field.
     */
    private fun bindListeners(): TextWatcher {
        binding.exitButton.setOnClickListener(::onBackClick)
        binding.submitButton.setOnClickListener(::onSubmitClick)

        binding.contactSupportButton.setOnClickListener(::onContactSupportClick)

        binding.starRating1.setOnClickListener(::onOneStarClick)
        binding.starRating2.setOnClickListener(::onTwoStarsClick)
        binding.starRating3.setOnClickListener(::onThreeStarsClick)

        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than the callback argument and pushes the whole
                // text on every edit.
                viewModel.setComment(binding.commentEt.text.toString())
            }
        }

        binding.commentEt.addTextChangedListener(textWatcher)

        return textWatcher
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        viewModel.submitRating()
    }

    private fun onContactSupportClick(view: View) {
        Dranebex.getInstance().open()
    }

    private fun onOneStarClick(view: View) {
        viewModel.selectRating(StarRating.ONE_STAR)
    }

    private fun onTwoStarsClick(view: View) {
        viewModel.selectRating(StarRating.TWO_STARS)
    }

    private fun onThreeStarsClick(view: View) {
        viewModel.selectRating(StarRating.THREE_STARS)
    }

    private fun renderState(state: DriverCard) {
        Glide.with(this)
            .load(state.driverImageUrl)
            .dontAnimate()
            .into(binding.driverImage)

        binding.driverName.text = state.driverName
        binding.vehicleInfo.text = state.vehicleDescription
        binding.feedbackPrompt.text = state.feedbackPrompt
    }

    /**
     * Submit is enabled only when nothing is loading and the view model already holds a rating,
     * e.g. loading false with no rating keeps it disabled; the inputs are all locked while
     * loading.
     */
    private fun showLoading(loading: Boolean) {
        binding.progressIndicator.setVisible(loading)
        binding.submitButton.isEnabled = !loading && (viewModel.rating != null)

        binding.commentEt.isEnabled = !loading
        binding.starRating1.isEnabled = !loading
        binding.starRating2.isEnabled = !loading
        binding.starRating3.isEnabled = !loading
    }

    /**
     * Each new form state redraws the three stars from starCount and then enables submit
     * unconditionally.
     */
    private fun bindRating(state: RatingFormState) {
        StarRatingDisplay.update(
            starViews = listOf(
                binding.starRating1,
                binding.starRating2,
                binding.starRating3
            ),
            starCount = state.starCount
        )

        // The description is shown from the first form state on.
        binding.ratingDescription.let { view ->
            view.text = state.ratingDescription
            view.show()
        }

        binding.commentHeader.text = state.commentHeader
        binding.commentHeader.setVisible(state.allowComment)

        binding.commentEt.setVisible(state.allowComment)
        // The disclaimer and the support button share one flag, so they always appear together.
        binding.blockDriverDisclaimer.setVisible(state.showBlockDriverDisclaimer)
        binding.contactSupportButton.setVisible(state.showBlockDriverDisclaimer)

        binding.submitButton.isEnabled = true
    }

    /**
     * The result must be set before onBackPressed finishes the activity, or the caller would not
     * receive the trip.
     */
    private fun finishWithTrip(trip: Trip) {
        val resultIntent = Intent().apply {
            putExtra("extraTrip", TripParcels.toJson(trip))
        }

        setResult(RESULT_OK, resultIntent)

        onBackPressed()
    }

    companion object {

        /**
         * Builds the launch intent, storing the trip as JSON under the same "extraTrip" key used
         * for the result.
         */
        fun createIntent(
            context: Context,
            trip: Trip
        ): Intent {
            val intent = Intent(context, RateTripActivity::class.java)
            intent.putExtra("extraTrip", TripParcels.toJson(trip))

            return intent
        }
    }
}
