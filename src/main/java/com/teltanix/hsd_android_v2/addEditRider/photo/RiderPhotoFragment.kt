/*
 * Drives the rider-photo step of the add/edit rider flow. On view creation it passes the container
 * view model's bitmap and URL to RiderPhotoViewModel, whose photoState is drawn either as an empty
 * prompt or as the loaded photo. Tapping the photo, the prompt or the hint opens the
 * FileSelectionHelper picker, and its result goes back through viewModel.selectPhoto, which
 * produces a new state to draw. A loaded bitmap is also written into the container view model, and
 * the bottom button calls markSaving on the container.
 */
package com.teltanix.hsd_android_v2.addEditRider.photo

import ride.analytics.RideAnalytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.base.BaseAddEditRiderFragment
import com.squareup.picasso.Picasso
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.squareup.picasso.Callback
import app.photo.PhotoState
import app.map.genderPlaceholder
import app.map.showShortToastRes
import us.cylevik.common.helper.FileSelectionHelper
import app.location2.PermissionUtils
import app.location2.CircleTransform
import app.location2.SpanUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class RiderPhotoFragment : BaseAddEditRiderFragment<RiderPhotoViewModel>(R.layout.fragment_rider_photo) {

    /**
     * Built from the fragment's view through BindingFunction.
     */
    private val binding by viewBinding(BindingFunction)
    /**
     * The colors and the size below are resolved on first read through requireContext or
     * resources, so they must not be read before the fragment is attached.
     */
    private val accentColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.accent) }
    private val backgroundSecondaryColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.background_secondary) }
    private val whiteColor: Int by lazy { ContextCompat.getColor(requireContext(), android.R.color.white) }
    private val textSecondaryColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.text_secondary) }
    /**
     * Pixel edge of the square that Picasso scales URL photos to before cropping and rounding
     * them.
     */
    private val riderPhotoSize: Int by lazy { resources.getDimensionPixelSize(R.dimen.rider_photo_size) }
    private lateinit var photoHelper: FileSelectionHelper

    override fun createViewModel(): RiderPhotoViewModel =
        ViewModelProvider(this).get(RiderPhotoViewModel::class.java)

    /**
     * Builds the styled add-photo prompt, with the "optional" hint on a second line.
     */
    private fun buildPhotoPromptText(): CharSequence {
        // The two strings and the two text appearances pair up by position, so the prompt and the
        // optional hint get different styles.
        val parts = arrayOf(
            getString(R.string.add_rider_pic),
            getString(R.string.optional_in_parenthesis)
        )
        val text: SpannableString = SpanUtils.formatWithTextAppearance(
            activity,
            "%1\n%2",
            parts,
            intArrayOf(R.style.Body_SM_White, R.style.Body_XSM_White)
        )
        return text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // photoHelper is lateinit and is read in observeViewModel. Assigning it before
        // super.onCreate means it is already set even if the base class reaches that method during
        // its own onCreate.
        photoHelper = FileSelectionHelper(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
        // Load the photo currently held by the container view model
        viewModel.loadPhoto(containerViewModel.photoBitmap, containerViewModel.photoUrl)
    }

    private fun setUpClickListeners() {
        binding.apply {
            addPhotoButton.setOnClickListener {
                // The button, the photo and the hint all open the same picker, so any of them can
                // add or replace the photo.
                photoHelper.showSelectionDialog()
            }
            riderPhoto.setOnClickListener {
                photoHelper.showSelectionDialog()
            }
            photoTextHint.setOnClickListener {
                photoHelper.showSelectionDialog()
            }
            nextButton.setOnClickListener {
                // The same button reads "rather not add photo" or "next" depending on the drawn
                // state, and in both cases it only marks the container as saving.
                skipPhoto()
            }
        }
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Logs this step's name to analytics each time the index changes, after the base class has
        // handled the change.
        RideAnalytics.trackNewRider(context, "Rider Photo")
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // submittingLiveData carries the storage permission result (request 97): granted opens the
        // photo picker, refused opens the storage permission dialog.
        containerViewModel.submittingLiveData.observe(this) { submitting ->
            if (submitting) {
                photoHelper.showSelectionDialog()
            } else {
                showStoragePermissionDialog()
            }
        }

        // The picked bitmap goes to the view model, which emits a new photoState that the observer
        // below draws.
        photoHelper.result.observe(this) { photo ->
            viewModel.selectPhoto(photo.bitmap)
        }

        viewModel.photoState.observe(this) { state ->
            renderPhotoState(state)
        }
    }

    private fun skipPhoto() {
        containerViewModel.markSaving()
    }

    private fun showStoragePermissionDialog() {
        AlertDialogBuilder(
            requireActivity()
        ).setData(
            AlertDialogData(
                getString(R.string.storage_permission_header),
                getString(R.string.open_settings),
                getString(R.string.storage_permission_description_after_never),
                getString(R.string.cancel)
            )
        ).setListener(object : AlertDialogListener {
            override fun onPositive() {
                // Only onPositive is overridden here, and it sends the user to this app's system
                // settings page.
                PermissionUtils.openAppSettings(requireContext())
            }
        }).show()
    }

    private fun renderPhotoState(state: PhotoState) {
        when (state) {
            PhotoState.EmptyPhotoState -> showEmptyPhotoState()
            is PhotoState.LoadedPhotoState -> showLoadedPhoto(state)
        }
    }

    private fun showEmptyPhotoState() {
        binding.apply {
            // isInvisible hides the photo but keeps its layout space, unlike setting isVisible to
            // false.
            riderPhoto.isInvisible = true
            addPhotoButton.text = buildPhotoPromptText()
            addPhotoButton.isVisible = true
            nextButton.setText(R.string.rather_not_add_photo)
            nextButton.backgroundTintList = ColorStateList.valueOf(backgroundSecondaryColor)
            nextButton.setTextColor(textSecondaryColor)
            photoTextHint.text = getString(R.string.add_rider_photo_hint_basic)
        }
    }

    private fun showLoadedPhoto(loaded: PhotoState.LoadedPhotoState) {
        binding.apply {
            when {
                // A bitmap wins over a URL when both are set. With neither, no image is loaded,
                // but the views below still switch to the loaded look.
                loaded.image != null -> {
                    // Copies the bitmap into the container view model, so the container holds the
                    // chosen photo.
                    containerViewModel.setPhoto(loaded.image)
                    riderPhoto.setBitmap(loaded.image)
                }
                loaded.url != null -> {
                    // For example, with rider_photo_size at 120 px, the download is scaled to
                    // cover 120x120, center-cropped, then clipped to a circle.
                    Picasso.get()
                        .load(loaded.url)
                        .resize(riderPhotoSize, riderPhotoSize)
                        .centerCrop()
                        .transform(CircleTransform())
                        .into(riderPhoto.imageView, object : Callback.EmptyCallback() {
                            override fun onError(e: Exception?) {
                                // context is null-checked because the callback can run after the
                                // fragment is detached.
                                context?.showShortToastRes(R.string.failed_to_load_photo)
                                // Falls back to ic_female when the container has no gender.
                                val placeholder = containerViewModel.gender
                                    ?.genderPlaceholder()
                                    ?: R.drawable.ic_female
                                riderPhoto.setImageResource(placeholder)
                            }
                        })
                }
            }
            // These lines run for the bitmap case, the URL case and the case with neither, and
            // they reverse what showEmptyPhotoState set.
            riderPhoto.isVisible = true
            addPhotoButton.isVisible = false
            photoTextHint.setText(R.string.add_rider_change_photo)
            nextButton.setText(R.string.next)
            nextButton.backgroundTintList = ColorStateList.valueOf(accentColor)
            nextButton.setTextColor(whiteColor)
        }
    }
}
