/*
 * Animates a progress indicator and shows one of two circle views, switching to the complete
 * circle and green colour once progress reaches 100.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.map.hide
import app.map.lazyColor
import app.map.show
import app.resources.ColorResources
import android.widget.FrameLayout
import app.ui.binding.ProgressCheckBarBinding

/**
 * Progress checkbar view with custom supported to show an updated status (0-100% complete).
 */
class ProgressCheckBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProgressCheckBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both colours are resolved lazily on the first setProgress call, not at construction.
     */
    private val colorIncomplete: Int by lazyColor(ColorResources.theme)
    private val colorComplete: Int by lazyColor(ColorResources.green_mountain_meadow)

    /**
     * @param progress Percentage of the view that is filled in for progress.
     */
    fun setProgress(progress: Int) {
        binding.progressCheckIndicator.setProgressCompat(progress, true)
        // Values above 100 also count as complete: 99 keeps the incomplete circle and theme
        // colour, while 100 or 120 switch to the complete ones.
        if (progress >= 100) {
            binding.completeCircle.show()
            binding.incompleteCircle.hide()
            binding.progressCheckIndicator.setIndicatorColor(colorComplete)
        } else {
            binding.incompleteCircle.show()
            binding.completeCircle.hide()
            binding.progressCheckIndicator.setIndicatorColor(colorIncomplete)
        }
    }

}
