/*
 * Settings row whose header and body come from XML attributes and whose switch reports changes
 * through settingsListener. A click on the row flips the switch and so reaches onSwitchChanged the
 * same way a direct tap does. listenerEnabled decides whether the callback fires, and setEnabled
 * enables or disables the row and the switch together.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.binding.SettingsToggleBinding
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.map.setBoldIndicator
import app.map.show

/**
 * Navigation style options toggle view for enabling/disabling user settings.
 */
class SettingsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var settingsListener: ((Boolean) -> Unit)? = null
    /**
     * Set to true in init; a caller can clear it to change isChecked without invoking
     * settingsListener, then set it back.
     */
    var listenerEnabled = false
    private val binding = SettingsToggleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        listenerEnabled = true
        binding.container.setOnClickListener {
            binding.settingsSwitch.isChecked = !binding.settingsSwitch.isChecked
        }
        binding.settingsSwitch.setOnCheckedChangeListener(this::onSwitchChanged)
        // applyAttributes is skipped when no attribute set is given, as when the view is built in
        // code.
        attrs?.let {
            applyAttributes(it)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, CalendarStyleable.SettingsToggleView)

        typedArray.getString(CalendarStyleable.SettingsToggleView_headerText)?.let {
            binding.headerMessage.text = it
        }

        typedArray.getString(CalendarStyleable.SettingsToggleView_bodyText)?.let {
            binding.bodyMessage.text = it
            binding.bodyMessage.show()
        }

        // Bold styling applies only when the attribute is present, so the default of true is never
        // used and an absent attribute leaves the header style alone.
        if (typedArray.hasValue(CalendarStyleable.SettingsToggleView_boldHeaderText)) {
            val value = typedArray.getBoolean(CalendarStyleable.SettingsToggleView_boldHeaderText, true)
            binding.headerMessage.setBoldIndicator(value)
        }

        typedArray.recycle()
    }

    private fun onSwitchChanged(toggleButton: CompoundButton, checked: Boolean) {
        if (!listenerEnabled) {
            return
        }

        settingsListener?.invoke(checked)
    }

    var isChecked: Boolean
        get() = binding.settingsSwitch.isChecked
        set(checked) {
            binding.settingsSwitch.isChecked = checked
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.container.isEnabled = enabled
        binding.settingsSwitch.isEnabled = enabled
    }
}
