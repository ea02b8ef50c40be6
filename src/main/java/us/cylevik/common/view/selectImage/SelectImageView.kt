/*
 * Shows one of three preview states for a picked file: an empty prompt, a file name, or a rounded,
 * centre-cropped bitmap. Callers pass a FilePreviewState to setState, whose exhaustive when sends
 * each state to one private show method. Each show method calls hide or show on the same four view
 * groups, so a new state sets all of them and none keeps the previous state's setting. Images are
 * drawn by Glide with a corner radius read from a dimension resource.
 */
package us.cylevik.common.view.selectImage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ViewTarget
import app.ui.binding.SelectImageBinding
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.map.hide
import app.map.lazyDimen
import app.map.show

class SelectImageView : FrameLayout {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding = SelectImageBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Corner radius in pixels for RoundedCorners, taken from corner_radius_standard through the
     * lazyDimen delegate.
     */
    private val imageBorder by lazyDimen(Dimen.corner_radius_standard)

    private fun showEmptyState() {
        binding.selectedFileViews.hide()
        binding.selectedFileBorder.hide()
        binding.imageView.hide()
        binding.emptyViews.show()
    }

    private fun showFileSelected(fileSelected: FilePreviewState.FileSelected) {
        binding.emptyViews.hide()
        binding.imageView.hide()
        binding.selectedFileViews.show()
        binding.fileNameView.text = fileSelected.fileName
        binding.selectedFileBorder.show()
    }

    private fun showImageSelected(fileSelected: FilePreviewState.ImageSelected): ViewTarget<ImageView, Drawable> {
        binding.emptyViews.hide()
        binding.selectedFileViews.hide()
        binding.imageView.show()
        binding.selectedFileBorder.show()

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap. In the reverse order the uncropped image would be rounded and the crop could cut
        // the rounded corners off.
        return Glide.with(context)
            .load(fileSelected.scaledImage)
            .transform(
                CenterCrop(),
                RoundedCorners(imageBorder)
            )
            .into(binding.imageView)
    }

    fun setState(filePreviewState: FilePreviewState) {
        when (filePreviewState) {
            is FilePreviewState.Empty -> {
                showEmptyState()
            }
            is FilePreviewState.FileSelected -> {
                showFileSelected(filePreviewState)
            }
            is FilePreviewState.ImageSelected -> {
                showImageSelected(filePreviewState)
            }
        }
    }

    @Keep
    sealed interface FilePreviewState {
        @Keep
        object Empty : FilePreviewState

        @Keep
        class FileSelected(val fileName: String) : FilePreviewState

        @Keep
        class ImageSelected(val scaledImage: Bitmap) : FilePreviewState
    }
}
