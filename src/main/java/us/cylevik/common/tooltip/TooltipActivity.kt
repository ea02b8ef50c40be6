/*
 * Shows a tooltip built from a TooltipConfig read from the launching intent's "config" extra.
 * Placement waits until the text view has been laid out, so its measured width and height are
 * known. The view model then computes a TooltipPlacement for the right or bottom side, and
 * applyPosition moves the arrow and text to it. A placement that carries a width resizes the text
 * later. For a tooltip above its anchor, the text's bottom is then moved back to the arrow once
 * its new height is known. Tapping the root view closes the activity, which fades in on entry and
 * out on exit.
 */
package us.cylevik.common.tooltip

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TooltipBinding
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import tooltips.TooltipPlacement
import tooltips.TooltipViewModel
import app.map.getRootView
import app.map.lazyDimensionPixelSize
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.common.mvvm.BaseMvvmActivity

class TooltipActivity : BaseMvvmActivity<TooltipViewModel>() {
    /**
     * Built on first use; NONE skips locking, so it must only be read on the main thread, as every
     * use here is.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TooltipBinding.inflate(layoutInflater) }
    private val arrowSize by lazyDimensionPixelSize(Dimen.tooltip_arrow_size)
    private val standardMargin by lazyDimensionPixelSize(Dimen.standard_margin_SM)
    private val statusBarHeight by lazyDimensionPixelSize(Dimen.standard_status_bar_height)

    override fun createViewModel() = ViewModelProvider(this).get(TooltipViewModel::class.java)

    companion object

    private fun placeBottomTooltip(point: Point, position: PointerPosition) {
        val placement = viewModel.bottomPlacement(
            arrowSize = arrowSize,
            margin = standardMargin,
            maxWidth = computeMaxWidth(),
            textWidth = binding.tooltipText.width,
            textHeight = binding.tooltipText.height,
            point = point,
            position = position)
        // Turns the arrow for the bottom side; the right side keeps the arrow's layout rotation.
        binding.arrow.rotation = 90F
        applyPosition(placement)
    }

    private fun placeRightTooltip(point: Point, position: PointerPosition) {
        applyPosition(viewModel.rightPlacement(
            arrowSize = arrowSize,
            margin = standardMargin,
            maxWidth = computeMaxWidth(),
            textWidth = binding.tooltipText.width,
            textHeight = binding.tooltipText.height,
            point = point,
            position = position))
    }

    private fun onCloseTapped(view: View) = finish()

    /**
     * Returns null when the placement has no width, otherwise the result of posting applyWidth;
     * callers ignore it.
     */
    private fun applyPosition(position: TooltipPlacement): Boolean? {
        binding.arrow.x = position.arrowX
        binding.arrow.y = position.arrowY
        binding.tooltipText.x = position.textX
        binding.tooltipText.y = position.textY
        return position.width?.let {
            // Posting delays the resize until after the current positioning has been handled.
            binding.tooltipText.post { applyWidth(it, position) }
        }
    }

    private fun applyWidth(width: Int, position: TooltipPlacement) {
        val params = binding.tooltipText.layoutParams
        params.width = width
        binding.tooltipText.layoutParams = params
        // A changed width can change the text's height. Below the anchor that is harmless, but
        // above it the text's bottom must stay on the arrow.
        if(!position.isAbove) {
            return
        }
        val textView = binding.tooltipText
        if(ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
            // The text's bottom meets the arrow's top: with arrowY 400 and a height of 120, the
            // text ends up at y 280.
            textView.y = position.arrowY - textView.height
        } else {
            textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes the re-anchoring run once, not on every
                    // later layout.
                    v.removeOnLayoutChangeListener(this)
                    binding.tooltipText.y = position.arrowY - v.height
                }
            })
        }
    }

    private fun showTooltip(config: TooltipConfig?) {
        config?.let {
            binding.tooltipText.text = it.text
            val textView = binding.tooltipText
            // Before layout, the text's width and height are zero, so placement waits for the
            // first layout change.
            if(ViewCompat.isLaidOut(textView) && !textView.isLayoutRequested) {
                when(it.pointerSide) {
                    PointerSide.RIGHT -> placeRightTooltip(it.anchor, it.pointerPosition)
                    PointerSide.BOTTOM -> placeBottomTooltip(it.anchor, it.pointerPosition)
                }
            } else {
                textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        when(it.pointerSide) {
                            PointerSide.RIGHT -> placeRightTooltip(it.anchor, it.pointerPosition)
                            PointerSide.BOTTOM -> placeBottomTooltip(it.anchor, it.pointerPosition)
                        }
                    }
                })
            }
        }
    }

    /**
     * For example, a 1080-pixel screen with a 16-pixel margin gives 1048.
     */
    private fun computeMaxWidth(): Int {
        // The screen's width less the standard margin on each side.
        return resources.displayMetrics.widthPixels - 2 * standardMargin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Fades this activity in, with no animation for the screen it covers.
        overridePendingTransition(android.R.anim.fade_in, 0)
        // If the extra is missing or unreadable (null), the screen shows no tooltip text and
        // nothing is placed.
        showTooltip(EmptyGsonHolder.readExtra(intent, "config", TooltipConfig::class.java))
        // If no root view is found, tapping does not close the screen.
        getRootView()?.setOnClickListener { onCloseTapped(it) }
    }

    override fun onPause() {
        // Sets the fade-out used as the activity leaves.
        overridePendingTransition(0, android.R.anim.fade_out)
        super.onPause()
    }
}
