/*
 * Lets the user pick a rider photo for the invite flow and shows it. When flow data changes, the
 * fragment asks its view model for a PhotoCard built from the rider's stored URL, bitmap and
 * display name. The observed card sets the header and then either shows the placeholder or loads
 * the photo. A photo picked through FileSelectionHelper is shown at once and saved back to the
 * flow view model as a bitmap. All three photo views open the same picker, and both the next and
 * skip buttons advance the flow.
 */
package com.teltanix.hsd_android_v2.galreNo.photo

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.binding.FragmentEditRiderPhotoBinding
import app.photo.PhotoCard
import app.photo.PhotoState
import riderphoto.EditRiderPhotoViewModel
import app.map.hide
import app.map.show
import us.cylevik.common.helper.FileSelectionHelper

class EditRiderPhotoFragment : BaseCareGiverInviteFragment<EditRiderPhotoViewModel>(R.layout.fragment_edit_rider_photo) {

    private val binding by viewBinding(FragmentEditRiderPhotoBinding::bind)
    private var fileSelectionHelper: FileSelectionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is built before super.onCreate so that it exists before any base-class setup
        // runs. observeViewModel reads it only through a null-safe call, so a missing helper means
        // its result is never observed.
        fileSelectionHelper = FileSelectionHelper(this, properties = FileSelectionHelper.SelectionOptions(1, 1))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        contactSupportButton.text = contactSupportText()

        contactSupportButton.setOnClickListener(::onBackClick)
        photoFaqButton.setOnClickListener(::onNextClick)
        nextButton.setOnClickListener(::onSaveClick)
        skipPhotoButton.setOnClickListener(::onDoneClick)

        riderPhotoPreview.setOnClickListener(::onPhotoPreviewClick)
        riderPhoto.setOnClickListener(::onRiderPhotoClick)
        editPhotoFab.setOnClickListener(::onAddPhotoClick)
    }

    override fun onDataChanged(which: Int) {
        super.onDataChanged(which)
        // Values are read fresh from the shared flow view model on every change, so the card
        // includes a bitmap that the picker observer below stored there.
        viewModel.updateForRider(flowViewModel.riderPhotoUrl(), flowViewModel.riderPhotoBitmap(), flowViewModel.riderDisplayName())
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emitted PhotoCard redraws the whole photo section through applyUiModel.
        viewModel.model.observe(this) { uiModel ->
            applyUiModel(uiModel)
        }

        // The picked image is shown with a null URL, so bindPhoto takes its bitmap branch. It is
        // also stored in the flow view model so that later steps and onDataChanged see it.
        fileSelectionHelper?.result?.observe(this) {
            bindPhoto(PhotoState.LoadedPhotoState(null, it.bitmap))
            flowViewModel.setRiderPhotoBitmap(it.bitmap!!)
        }
    }

    private fun onBackClick(view: View) {
        emailSupport()
    }

    private fun onNextClick(view: View) {
        viewModel.openPhotoFaq()
    }

    private fun onSaveClick(view: View) {
        flowViewModel.goToNextStep()
    }

    private fun onDoneClick(view: View) {
        flowViewModel.goToNextStep()
    }

    private fun onPhotoPreviewClick(view: View) {
        requestFilePicker()
    }

    private fun onRiderPhotoClick(view: View) {
        requestFilePicker()
    }

    private fun onAddPhotoClick(view: View) {
        requestFilePicker()
    }

    /**
     * Empty state: the photo and edit button are hidden and Next is disabled, which leaves skip as
     * the way forward. The preview stays visible and opens the picker when tapped.
     */
    private fun showPlaceholder() {
        val b = binding
        hide(b.riderPhoto)
        b.editPhotoFab.visibility = View.GONE
        b.nextButton.isEnabled = false
        show(b.skipPhotoButton)
        show(b.riderPhotoPreview)
    }

    /**
     * Switches the views to the loaded state and loads the image with Glide, cropped to a circle.
     * A bitmap wins over a URL when both are set. When neither is set, the views still switch but
     * nothing is loaded and null is returned.
     */
    private fun bindPhoto(state: PhotoState.LoadedPhotoState): ViewTarget<ImageView, Drawable>? {
        val b = binding
        hide(b.riderPhotoPreview)
        hide(b.skipPhotoButton)

        b.nextButton.isEnabled = true

        show(b.riderPhoto)
        b.editPhotoFab.visibility = View.VISIBLE

        val image = state.image
        val url = state.url

        return when {
            image != null ->
                Glide
                    .with(requireContext())
                    .load(image)
                    .circleCrop()
                    .into(b.riderPhoto)

            url != null ->
                Glide
                    .with(requireContext())
                    .load(url)
                    .circleCrop()
                    .into(b.riderPhoto)

            else -> null
        }
    }

    /**
     * The result is whatever the chosen branch returns, either Unit or a Glide target, hence Any?.
     * Since the when has no else, these two cases cover every PhotoState.
     */
    private fun applyUiModel(model: PhotoCard): Any? {
        val b = binding

        b.header.text = model.header

        return when (val state = model.photoState) {
            is PhotoState.EmptyPhotoState -> showPlaceholder()
            is PhotoState.LoadedPhotoState -> bindPhoto(state)
        }
    }

    private fun requestFilePicker() {

        // Does nothing when the helper is null.
        fileSelectionHelper?.showSelectionDialog()
    }

    override fun createViewModel(): EditRiderPhotoViewModel {
        return ViewModelProvider(this).get(EditRiderPhotoViewModel::class.java)
    }
}
