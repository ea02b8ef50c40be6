/*
 * Draws a numbered pin marker. The frame view inflates a text label into itself and sizes itself
 * to wrap its content. bindModel writes the model's number into that label and, when a color is
 * given, tints both the text and the outline of the label's gradient background. It returns the
 * model's color unchanged, so the caller gets null when nothing was tinted.
 */
package us.cylevik.common.map.markers.numberOutlined

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.ui.binding.NumberOutlinedPinBinding
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.map.getDimensionPixels

class NumberOutlinedPinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: NumberOutlinedPinBinding =
        NumberOutlinedPinBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updateStrokeColor(color: Int) {
        // The cast assumes the label's background is a GradientDrawable; the stroke width is read
        // from a dimension resource in pixels.
        with (binding.textView.background as GradientDrawable) {
            setStroke(context.getDimensionPixels(Dimen.pin_stroke_width), color)
        }
    }

    fun bindModel(model: Model): Int? {
        binding.textView.text = model.number

        // With a null color the label keeps whatever text and stroke colors it already had,
        // including those set by an earlier bind.
        model.color?.let {
            binding.textView.setTextColor(it)
            updateStrokeColor(it)
        }

        return model.color
    }

    class Model(val number: String, @ColorInt val color: Int?)
}
