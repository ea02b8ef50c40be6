/*
 * Shows one of four upload states (empty, error, a chosen file's name or a chosen image) by hiding
 * and showing groups of child views from a single binding. Callers drive it only through setState,
 * which dispatches on the sealed SelectedFileState to one show method per state. Border drawables
 * and the corner radius are resolved lazily on first use and then reused. Taps on the inner upload
 * button are re-issued as clicks of the whole view, so a click listener set on UploadFileView
 * handles them.
 */
package us.cylevik.common.view.selectFile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import app.ui.binding.UploadFileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ViewTarget
import com.teltanix.hsd_android_v2.R
import app.map.hide
import app.map.lazyDimenPixel
import app.map.lazyDrawable
import app.map.show

/** Used to select a file to upload */
class UploadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /* region Private fields *************************************************************************/

    private val binding = UploadFileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each is resolved on first access and then cached, so repeated state changes reuse the same
     * drawables and pixel value.
     */
    private val borderErrorLazy = lazyDrawable(R.drawable.rounded_border_red_orange_10)
    private val borderEmptyLazy = lazyDrawable(R.drawable.rounded_border_geyser_grey_dashed_10)
    private val imageBorderLazy = lazyDimenPixel(R.dimen.corner_radius_standard)

    /* endregion *************************************************************************************/

    init {
        // The button would otherwise consume the tap itself, so the click is re-issued on this
        // view.
        binding.uploadButton.setOnClickListener {
            simulateClick(this, it)
        }
    }

    /* region Public methods/members *****************************************************************/

    fun setState(state: SelectedFileState) {
        when (state) {
            is SelectedFileState.Empty -> showEmptyState()
            is SelectedFileState.Error -> showErrorState()
            is SelectedFileState.FileSelected -> showFileSelected(state)
            is SelectedFileState.ImageSelected -> showImageSelected(state)
        }
    }

    /* endregion *************************************************************************************/

    /* region Private methods ************************************************************************/

    private fun showEmptyState() {
        // Sets the empty border as the foreground, replacing an error border left by an earlier
        // Error state.
        binding.selectedFileViews.hide()
        binding.imageView.hide()
        binding.selectedFileBorder.hide()
        binding.emptyImageBorder.foreground = getBorderEmpty()
        binding.emptyViews.show()
    }

    /**
     * Unlike the empty state, this shows the empty image, upload button and border one by one, and
     * sets the error border in place of the empty one.
     */
    private fun showErrorState() {
        binding.selectedFileViews.hide()
        binding.imageView.hide()
        binding.selectedFileBorder.hide()
        binding.emptyImageView.show()
        binding.uploadButton.show()
        binding.emptyImageBorder.foreground = getBorderError()
        binding.emptyImageBorder.show()
    }

    /**
     * Only the file name text is set here; no border foreground is changed.
     */
    private fun showFileSelected(state: SelectedFileState.FileSelected) {
        binding.emptyViews.hide()
        binding.imageView.hide()
        binding.selectedFileViews.show()
        binding.fileNameView.text = state.fileName
        binding.selectedFileBorder.show()
    }

    /**
     * Glide loads the bitmap into imageView asynchronously, tied to the context's lifecycle.
     * CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image,
     * using a radius of corner_radius_standard in pixels. A new load into the same view replaces a
     * pending one.
     */
    private fun showImageSelected(state: SelectedFileState.ImageSelected): ViewTarget<ImageView, Drawable> {
        binding.emptyViews.hide()
        binding.selectedFileViews.hide()
        binding.imageView.show()
        binding.selectedFileBorder.show()

        // use glide for image
        return Glide.with(context)
            .load(state.scaledImage)
            .transforms(CenterCrop(), RoundedCorners(getImageBorder()))
            .into(binding.imageView)
    }

    private fun getBorderEmpty(): Drawable = borderEmptyLazy.value

    private fun getBorderError(): Drawable = borderErrorLazy.value

    private fun getImageBorder(): Int = imageBorderLazy.value

    /* endregion *************************************************************************************/

    /* region Other **********************************************************************************/

    /** Represents possible states for [UploadFileView] */
    @Keep
    sealed interface SelectedFileState {

        /** The state when the view should show the empty state */
        @Keep
        object Empty : SelectedFileState

        /** The state when the view should show an error state */
        @Keep
        object Error : SelectedFileState

        /** The state when the view should present the selected [fileName] (not a photo) */
        @Keep
        class FileSelected(val fileName: String) : SelectedFileState

        /** The state when the view should present the selected [scaledImage] */
        @Keep
        class ImageSelected(val scaledImage: Bitmap) : SelectedFileState
    }

    companion object {

        /**
         * Sets and then clears the pressed state before performClick, which runs this view's click
         * listener as if the view itself had been tapped.
         */
        private fun simulateClick(v: UploadFileView, it: View) {
            v.isPressed = true
            v.isPressed = false
            v.performClick()
        }
    }

    /* endregion *************************************************************************************/
}
