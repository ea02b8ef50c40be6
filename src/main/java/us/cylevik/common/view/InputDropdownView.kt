/*
 * A labeled dropdown field with an optional header, hint, required marker and error message.
 * Header, hint and the required flag come from XML at construction, and the plain header is cached
 * so the marker can be added again whenever the header changes. setDropdownData builds a new
 * ArrayAdapter only when the choices differ from the current ones, and setSelectedDropdownIndex
 * writes the chosen item into the field as text. setErrorState shows or hides the message together
 * with the field border.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import app.ui.binding.InputDropdownBinding
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.resources.ColorResources
import errors.ErrorState
import app.map.colorSubstring
import app.map.getColorCompat
import app.map.hide
import androidx.core.view.isVisible
import app.map.sameItems
import app.map.show

class InputDropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyle,
) {
    interface Listener

    // No listener is kept; reads always give null
    var listener: Listener?
        get() = null
        set(value) {}

    /**
     * Plain header text without the marker, kept so updateHeader can rebuild the shown text.
     */
    private var header: String? = null
    /**
     * Set only from XML; setHeader applies it again to each new header.
     */
    private var showRequiredIndicator = false

    private var adapter: ArrayAdapter<String>? = null

    private val binding: InputDropdownBinding

    init {
        binding = InputDropdownBinding.inflate(LayoutInflater.from(context), this, true)

        // attrs may be null here; the typed array is read either way and entries that are not set
        // fall back to their defaults.
        applyAttributes(attrs)

        binding.autoCompleteField.setOnItemClickListener(::onItemClick)
    }

    private fun onItemClick(adapterView: AdapterView<*>, clickedView: View, position: Int, id: Long) {
        // Item clicks trigger no action
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val attributeArray = context.obtainStyledAttributes(
            attrs, CalendarStyleable.InputDropdownView
        )

        attributeArray.getString(CalendarStyleable.InputDropdownView_ddHeader)?.let { text ->
            binding.header.text = text
            header = text
        }

        attributeArray.getString(CalendarStyleable.InputDropdownView_ddHint)?.let { hint ->
            binding.autoCompleteField.hint = hint
        }

        showRequiredIndicator = attributeArray.getBoolean(
            CalendarStyleable.InputDropdownView_ddShowRequiredIndicator,
            false
        )

        updateHeader(showRequiredIndicator)

        attributeArray.recycle()
    }

    /**
     * Does nothing while no header is set, so the required flag alone shows no marker.
     */
    private fun updateHeader(showRequired: Boolean) = header?.let { text ->
        val color = context.getColorCompat(ColorResources.red_orange)

        if (showRequired) {
            // Appends " *" and colors the asterisk red-orange; e.g. header "Country" is shown as
            // "Country *".
            binding.header.text = "$text *".colorSubstring(color, "*")
        } else {
            binding.header.text = text
        }
    }

    fun setDropdownData(choices: List<String>, selectedIndex: Int? = null) {
        // Reusing the adapter when the items match avoids replacing the field's adapter each time
        // the same list is passed again.
        if (adapter == null || !adapter!!.sameItems(choices)) {
            adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_1,
                choices
            )

            binding.autoCompleteField.setAdapter(adapter)
        }

        // Selection comes after any adapter swap, so the index refers to the new choices.
        selectedIndex?.let { setSelectedDropdownIndex(it) }
    }

    fun setErrorState(state: ErrorState) {
        when (state) {
            is ErrorState.NoError -> {
                // The visibility check skips the hide calls when no error is shown.
                if (binding.errorMessage.isVisible) {
                    hide(binding.errorMessage)
                    hide(binding.autocompleteBorder)
                }
            }

            is ErrorState.ErrorMessage -> {
                // Updates only when the error is hidden or its text changed, so setting the same
                // message again does nothing.
                if (!binding.errorMessage.isVisible || binding.errorMessage.text.toString() != state.message) {
                    binding.errorMessage.text = (state.message)
                    show(binding.errorMessage)
                    show(binding.autocompleteBorder)
                }
            }
        }
    }

    fun setHeader(text: String) {
        binding.header.text = text
        header = text
        // Reapplies the marker, since the assignment above shows the header without it.
        updateHeader(showRequiredIndicator)
    }

    fun setSelectedDropdownIndex(i: Int) {
        // With no adapter yet nothing happens; an index outside the list makes getItem throw.
        // Passing false to setText fills the field without filtering the dropdown list.
        adapter?.getItem(i)?.let {
            binding.autoCompleteField.setText(
                it,
                false,
            )
        }
    }
}
