/*
 * Wraps one inflated layout of header, input field and error message into a single view. The
 * constructor reads the XML attributes once and pushes them into the children. The header string
 * and the required-indicator flag are kept in fields, so updateHeader can rebuild the header
 * whenever setHeader changes it. setErrorState toggles the error message and swaps the field's
 * background between a neutral and a red-orange drawable.
 */
package us.cylevik.common.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.InputEditTextBinding
import errors.ErrorState
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.resources.ColorResources
import app.resources.DrawableResources
import app.map.colorSubstring
import app.map.getColorCompat
import app.map.hide
import androidx.core.view.isVisible
import app.map.nullIfZero
import app.map.show

/**
 * Custom input edit text view with an optional header, required indicator and error message.
 */
class InputEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface Listener {
    }

    var listener: InputEditTextView.Listener?
        get() = null
        set(value) {}

    private val binding: InputEditTextBinding
    /**
     * Plain header text without the asterisk; it stays null when neither etHeader nor setHeader
     * supplied one, and then updateHeader leaves the header untouched.
     */
    private var header: String? = null
    /**
     * Read once from etShowRequiredIndicator and reused by setHeader, so a header set at runtime
     * still gets the asterisk.
     */
    private var showRequiredIndicator = false

    init {
        // Must come before applyAttributes, because every attribute is written into a child of
        // this binding.
        binding = InputEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        applyAttributes(attrs)

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * With the indicator, "Name" becomes "Name *" and colorSubstring colours the "*" red-orange;
     * without it the stored string is shown as is.
     */
    private fun updateHeader(showRequiredIndicator: Boolean) {
        header?.let {
            val color = context.getColorCompat(ColorResources.red_orange)
            if (showRequiredIndicator) {
                val formattedText = "$it *"
                binding.header.text = formattedText.colorSubstring(color, "*")
            } else {
                binding.header.text = it
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, CalendarStyleable.InputEditTextView)

        typedArray.getString(CalendarStyleable.InputEditTextView_etHeader)?.let {
            binding.header.text = it
            header = it
        }

        typedArray.getString(CalendarStyleable.InputEditTextView_etHint)?.let {
            binding.inputField.hint = it
        }

        // Each attribute read with a default of 0 goes through nullIfZero, so an unset or zero
        // value keeps the input field's own setting instead of writing 0 over it.
        typedArray.getInt(CalendarStyleable.InputEditTextView_etGravity, 0).nullIfZero()
            ?.let {
                binding.inputField.gravity = it
            }

        typedArray.getDimensionPixelSize(
            CalendarStyleable.InputEditTextView_etMinHeight, 0
        ).nullIfZero()?.let {
            binding.inputField.minHeight = it
        }

        typedArray.getInteger(CalendarStyleable.InputEditTextView_etMaxLines, 0).nullIfZero()
            ?.let {
                binding.inputField.maxLines = it
            }

        // Appends a length filter to the existing filters instead of replacing them; for example,
        // etMaxChars 50 caps the input at 50 characters.
        typedArray.getInteger(CalendarStyleable.InputEditTextView_etMaxChars, 0).nullIfZero()
            ?.let {
                binding.inputField.filters =
                    binding.inputField.filters + InputFilter.LengthFilter(it)
            }

        showRequiredIndicator = typedArray.getBoolean(
            CalendarStyleable.InputEditTextView_etShowRequiredIndicator,
            false
        )
        // Runs after the header text was set above, so with the flag on that text gains its
        // coloured asterisk.
        updateHeader(showRequiredIndicator)

        typedArray.getInt(CalendarStyleable.InputEditTextView_android_inputType, 0).nullIfZero()
            ?.let {
                binding.inputField.inputType = it
            }
        typedArray.recycle()
    }

    /**
     * Update error state of the view to provide visual feedback on input validation.
     *
     * @param state error state value to check to update the error message visibility state.
     */
    fun setErrorState(state: ErrorState) {
        when (state) {
            is ErrorState.NoError -> {
                // Hides the message and resets the background only while the message is visible,
                // so repeated NoError calls change nothing.
                if (binding.errorMessage.isVisible) {
                    binding.errorMessage.hide()
                    binding.inputField.setBackgroundResource(
                        DrawableResources.rectangle_rounded_geyser_grey_light_white_10
                    )
                }
            }
            is ErrorState.ErrorMessage -> {
                // Reapplies when the message is hidden or shows different text; the same message
                // twice in a row is skipped.
                if (!binding.errorMessage.isVisible
                    || binding.errorMessage.text.toString() != state.message
                ) {
                    binding.errorMessage.text = state.message
                    binding.errorMessage.show()
                    binding.inputField.setBackgroundResource(
                        DrawableResources.rectangle_rounded_red_orange_white_10
                    )
                }
            }
        }
    }

    /**
     * Writes the raw text first; updateHeader then replaces it with the asterisk form when the
     * indicator flag is on.
     */
    fun setHeader(text: String) {
        binding.header.text = text
        this.header = text
        updateHeader(showRequiredIndicator)
    }

    /**
     * Text to be displayed in the edit text view.
     */
    fun setText(text: String) {
        binding.inputField.setText(text)
    }
}
