/*
 * A framed label with an expand indicator that reads optional horizontal and vertical padding from
 * XML attributes at construction and later switches between expanded and collapsed looks. setState
 * makes the view visible, sets the label text and rotates the indicator to 0 degrees when expanded
 * or 90 when collapsed. setLabelText changes only the text and leaves visibility and rotation as
 * they are.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ExpandableLabelBinding
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.map.nullIfEquals
import app.map.show

class ExpandableLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyle,
) {
    /**
     * Each state carries the text to show, so one setState call updates text and indicator
     * together.
     */
    interface LabelState {
        class Expanded(val text: String) : LabelState
        class Collapsed(val text: String) : LabelState
    }

    private val binding: ExpandableLabelBinding

    init {
        binding = ExpandableLabelBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Attributes are read only when the view is inflated from XML; a view built in code keeps
        // the layout's default padding.
        attrs?.let { applyAttributes(it) }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            CalendarStyleable.ExpandableLabelView,
        )

        // -1 is the default meaning the attribute is not set, and then the run block is skipped; a
        // value such as 8 sets left and right padding to 8 while top and bottom keep their current
        // values.
        nullIfEquals(
            attributeArray.getDimensionPixelSize(
                CalendarStyleable.ExpandableLabelView_labelPaddingHorizontal,
                -1
            ), -1
        )?.run {
            binding.labelContainer.setPadding(
                this,
                binding.labelContainer.paddingTop,
                this,
                binding.labelContainer.paddingBottom,
            )
        }

        // Runs after the horizontal step, so it keeps the left and right padding just set and
        // replaces only top and bottom.
        nullIfEquals(
            attributeArray.getDimensionPixelSize(
                CalendarStyleable.ExpandableLabelView_labelPaddingVertical,
                -1
            ), -1
        )?.run {
            binding.labelContainer.setPadding(
                binding.labelContainer.paddingLeft,
                this,
                binding.labelContainer.paddingRight,
                this,
            )
        }

        // The typed array is recycled only after its last read.
        attributeArray.recycle()
    }

    fun setLabelText(text: String) {
        binding.expandLabel.text = text
    }

    fun setState(state: LabelState) {
        when (state) {
            is LabelState.Expanded -> {
                show(this)
                binding.expandLabel.text = state.text
                binding.expandIndicator.rotation = (0f)
            }

            is LabelState.Collapsed -> {
                show(this)
                binding.expandLabel.text = state.text
                binding.expandIndicator.rotation = (90f)
            }
        }
    }
}
