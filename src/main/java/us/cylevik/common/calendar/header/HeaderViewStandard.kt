/*
 * Calendar header that inflates a month label and two arrow buttons into itself. bind shows the
 * month of the given date and shows or hides each arrow depending on the page's position among
 * count pages. Arrow clicks are forwarded to the CalendarInteraction given to setInteraction, and
 * they do nothing until one is set. Subclasses restyle the arrows through the protected binding.
 */
package us.cylevik.common.calendar.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.calendar.CalendarHeaderView
import app.calendar.CalendarInteraction
import app.location2.BookingDates
import app.resources.ResourceIds
import app.ui.binding.CalendarHeaderBinding
import org.joda.time.DateTime
import app.map.hide
import app.map.show

open class HeaderViewStandard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CalendarHeaderView, View.OnClickListener {

    private var interaction: CalendarInteraction? = null
    protected val binding = CalendarHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The header fills the parent's width and takes only the height of its content.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.apply {
            buttonLeft.setOnClickListener(this@HeaderViewStandard)
            buttonRight.setOnClickListener(this@HeaderViewStandard)
        }
    }

    /**
     * With count 1, both arrows are hidden. With count 5, index 0 shows only the right arrow,
     * index 4 shows only the left, and index 2 shows both. The count check comes first, so a
     * single page at index 0 hides both arrows.
     */
    private fun updateNavigation(index: Int, count: Int) {
        when {
            count <= 1 -> {
                binding.buttonLeft.hide()
                binding.buttonRight.hide()
            }

            index == 0 -> {
                binding.buttonLeft.hide()
                binding.buttonRight.show()
            }
            index == count - 1 -> {
                binding.buttonLeft.show()
                binding.buttonRight.hide()
            }
            else -> {
                binding.buttonLeft.show()
                binding.buttonRight.show()
            }
        }
    }

    override fun bind(time: DateTime, index: Int, count: Int) {
        binding.monthLabel.text = formatMonth(time)
        updateNavigation(index, count)
    }

    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            // The left arrow maps to disableViewPager and the right to enableViewPager. A null
            // view or any other id matches neither branch and is ignored.
            ResourceIds.buttonLeft -> interaction?.disableViewPager()
            ResourceIds.buttonRight -> interaction?.enableViewPager()
        }
    }

    override fun setInteraction(interaction: CalendarInteraction) {
        this.interaction = interaction
    }

    /**
     * A null result from the formatter becomes an empty label.
     */
    private fun formatMonth(date: DateTime): String = BookingDates.formatFullMonth(date, null) ?: ""
}
