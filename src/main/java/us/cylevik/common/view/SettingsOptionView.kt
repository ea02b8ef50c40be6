/*
 * Row view with a header and a body message, both filled from XML attributes at construction. The
 * body is made visible only when body text is supplied, either by attribute or through
 * setBodyText.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.binding.SettingsOptionBinding
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.map.show

/**
 * Navigation style option view with a header and an optional body message.
 */
class SettingsOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so binding is already set when applyAttributes runs; placed
     * below it, binding would still be null there.
     */
    private val binding = SettingsOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, CalendarStyleable.SettingsOptionView)

        typedArray.getString(CalendarStyleable.SettingsOptionView_optionHeaderText)?.let {
            binding.headerMessage.text = it
        }

        // Only a non-null body text makes the body visible; when the attribute is absent, its
        // visibility stays as the layout defines it.
        typedArray.getString(CalendarStyleable.SettingsOptionView_optionBodyText)?.let {
            binding.bodyMessage.text = it
            binding.bodyMessage.show()
        }

        typedArray.recycle()
    }

    /**
     * Shows the body as well, because it may have stayed hidden when no body attribute was given.
     */
    fun setBodyText(@StringRes textRes: Int) {
        binding.bodyMessage.setText(textRes)
        binding.bodyMessage.show()
    }
}
