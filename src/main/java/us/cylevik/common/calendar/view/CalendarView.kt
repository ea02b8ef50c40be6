/*
 * Hosts a month-paging calendar: a header view, a row of seven weekday labels and a
 * CalendarViewPager backed by a CalendarPageAdapter, with most display state held in one shared
 * CalendarProps. Construction must run in a fixed order: the pager reference is bound first, then
 * props and adapter are built, then XML attributes override colors, margins, the first weekday and
 * the header style. Callers then set the displayable range through setDateAndDisplayableMonths and
 * feed day data into props. Page swipes flow back through the page listener, which rebinds the
 * header and notifies props, while the header drives paging through the CalendarInteraction
 * callbacks.
 */
package us.cylevik.common.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import app.resources.ColorResources
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.resources.DrawableResources
import app.resources.ResourceIds
import app.resources.StringResources

import adapter.CalendarPageAdapter
import api.CalendarHeaderView
import api.CalendarInteraction
import api.CalendarPageChangeListener
import api.DayClickListener
import listener.PageSelectionListener
import model.CalendarProps
import model.DayConfiguration

import app.extensions.intOrZero
import app.map.goToNextPage
import app.map.goToPreviousPage
import app.map.setMargins

import us.cylevik.common.calendar.header.HeaderViewHighlightable
import us.cylevik.common.calendar.header.HeaderViewStandard

import app.ui.binding.CalendarViewBinding

import org.joda.time.DateTime
import org.joda.time.Months

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CalendarInteraction {

    private val pageChangeListener = object : PageSelectionListener() {
        override fun onPageSelected(position: Int) {
            // The month is read once so the header and the page-change notification get the same
            // value; a null month yields 0 as the month number.
            val selectedMonth = selectedMonth
            headerView?.bind(
                month = selectedMonth,
                position = position,
                monthCount = pageAdapter.count
            )
            onPageChanged(position, selectedMonth?.monthOfYear.intOrZero())
        }
    }

    private lateinit var props: CalendarProps
    private lateinit var pageAdapter: CalendarPageAdapter
    private lateinit var viewPager: CalendarViewPager

    private val binding: CalendarViewBinding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val dayLabels = arrayOf(
        binding.dayLabel1,
        binding.dayLabel2,
        binding.dayLabel3,
        binding.dayLabel4,
        binding.dayLabel5,
        binding.dayLabel6,
        binding.dayLabel7
    )
    /**
     * Filled in initWeekdayLabels, so it is null only during construction before that call.
     */
    private var weekdayLabels: Array<String>? = null
    /**
     * Order starts on Monday; updateWeekdayLabels counts its rotation from this order.
     */
    private val weekdayIds = listOf(
        StringResources.calendar_monday,
        StringResources.calendar_tuesday,
        StringResources.calendar_wednesday,
        StringResources.calendar_thursday,
        StringResources.calendar_friday,
        StringResources.calendar_saturday,
        StringResources.calendar_sunday
    )
    private var headerView: CalendarHeaderView? = null

    /**
     * Used only as the fallback when the cvHideOtherMonths attribute is absent.
     */
    private var hideOtherMonths: Boolean = true

    init {
        // Must run first: it binds viewPager, which setupPager and setupStyleOverrides read.
        initWeekdayLabels()
        setupPager()
        attrs?.apply { setupStyleOverrides(this) }
    }

    /**
     * Style -1 (attribute absent) leaves the calendar headerless and skips the placeholder bind;
     * any value other than 0 or 1 attaches nothing but still reaches the bind.
     */
    private fun updateHeaderView(headerStyle: Int) {
        when (headerStyle) {
            -1 -> return
            0 -> attachHeaderView(HeaderViewStandard(context))
            1 -> attachHeaderView(HeaderViewHighlightable(context))
        }
        // Placeholder bind with the current time and zero months until setDateAndDisplayableMonths
        // supplies the real range.
        headerView?.bind(DateTime(), 0, 0)
    }

    private fun <V> attachHeaderView(header: V) where V : View, V : CalendarHeaderView {
        // ConstraintSet works on view ids, so a header without one gets a generated id before it
        // is constrained.
        if (header.id == View.NO_ID) header.id = View.generateViewId()
        header.setInteraction(this)
        headerView = header
        binding.container.addView(header, 0)

        // Cloned after addView so the set includes the new header; the top spacer is then moved
        // from the parent top to the header's bottom, pushing the content below it.
        ConstraintSet().apply {
            clone(binding.container)
            connect(header.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(header.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(header.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            clear(ResourceIds.topSpacer, ConstraintSet.TOP)
            connect(ResourceIds.topSpacer, ConstraintSet.TOP, header.id, ConstraintSet.BOTTOM)
            applyTo(binding.container)
        }
    }

    private fun initWeekdayLabels() {
        viewPager = binding.calendarViewPager
        weekdayLabels = Array(7) {
            context.getString(weekdayIds[it])
        }

    }

    private fun setupPager() {
        props = CalendarProps()
        val alto = ContextCompat.getColor(context, ColorResources.alto_grey)
        val lavender = ContextCompat.getColor(context, ColorResources.lavender_grey50)
        val nevada = ContextCompat.getColor(context, ColorResources.nevada_grey_dark)
        val white = ContextCompat.getColor(context, android.R.color.white)

        with(props) {
            setColors(
                primaryTextColor = alto,
                secondaryTextColor = lavender,
                otherMonthTextColor = nevada,
                defaultMonthTextColor = ContextCompat.getColor(context, ColorResources.nevada_grey_dark),
                disabledTextColor = nevada,
                selectedTextColor = white,
                background = DrawableResources.calendar_background_transparent,
                selectedBackground = DrawableResources.circle_outline_theme_clear_5
            )
        }
        pageAdapter = CalendarPageAdapter(props)
        with(viewPager) {
            adapter = pageAdapter
            clearOnPageChangeListeners()
            addOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Rotates the Monday-first names so the label row starts at firstDayOfWeek: 1 gives
     * Monday…Sunday, 7 gives firstDay 6, so Sunday then Monday…Saturday. Values above 7 wrap, but
     * 0 or less gives a negative index.
     */
    private fun updateWeekdayLabels(firstDayOfWeek: Int) {
        weekdayLabels?.also { days ->
            var firstDay = firstDayOfWeek - 1
            for (i in 0 until 7) {
                dayLabels[i].text = days[firstDay++ % 7]
            }
        }
    }

    /**
     * Only configurations flagged selected affect props here; the rest are left as stored by the
     * callers.
     */
    private fun applyDayConfigurations(dayConfigurations: Collection<DayConfiguration>) {
        for (config in dayConfigurations) {
            if (config.isSelected) { props.addSelectedDay(config.date) }
        }
    }

    /**
     * The pager gets both margins while only the outer labels get one, so the label row lines up
     * with the pager's edges.
     */
    private fun setHorizontalMargin(margin: Int) {
        viewPager.setMargins(left = margin, right = margin)
        binding.dayLabel1.setMargins(left = margin)
        binding.dayLabel7.setMargins(right = margin)
    }

    private fun setWeekdayLabelStyle(resourceId: Int) {
        dayLabels.forEach { it.setTextAppearance(resourceId) }
    }

    private fun setupStyleOverrides(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, CalendarStyleable.CalendarView).run {
            val headerStyle = getInt(CalendarStyleable.CalendarView_cvHeaderStyle, -1)
            val firstDayOfWeek = getInt(CalendarStyleable.CalendarView_cvFirstDayOfWeek, -1)
            val weekdayLabelStyle = getResourceId(CalendarStyleable.CalendarView_cvDayOfWeekStyle, -1)
            val swipeLocked = getBoolean(CalendarStyleable.CalendarView_cvSwipeLocked, viewPager.isSwipeLocked)
            val horizontalMargin = getDimensionPixelSize(CalendarStyleable.CalendarView_cvHorizontalMargin, -1)

            // Each override falls back to the value already in props, so an absent attribute keeps
            // the default set in setupPager.
            props.hideOtherMonths = getBoolean(CalendarStyleable.CalendarView_cvHideOtherMonths, hideOtherMonths)
            props.disableNoConfigDates = getBoolean(CalendarStyleable.CalendarView_cvDisableNoConfigDates, props.disableNoConfigDates)
            props.otherMonthTextColor = getColor(CalendarStyleable.CalendarView_cvOtherMonthTextColor, props.otherMonthTextColor)
            props.defaultMonthTextColor = getColor(CalendarStyleable.CalendarView_cvDefaultMonthTextColor, props.defaultMonthTextColor)
            // Falls back to otherMonthTextColor as just read above, so setting only
            // cvOtherMonthTextColor also changes the disabled color.
            props.disabledTextColor = getColor(CalendarStyleable.CalendarView_cvDisabledTextColor, props.otherMonthTextColor)

            // -1 marks an absent attribute, so only explicitly set values are applied.
            firstDayOfWeek.takeIf { it != -1 }?.also { setFirstDayOfWeek(it) }
            weekdayLabelStyle.takeIf { it != -1 }?.also { setWeekdayLabelStyle(it) }
            horizontalMargin.takeIf { it != -1 }?.also { setHorizontalMargin(it) }
            setSwipeLocked(swipeLocked)
            updateHeaderView(headerStyle)
            // The TypedArray is recycled only after every value has been read.
            recycle()
        }
    }

    /**
     * Normalised to the first of props.selectedMonth and shifted by the pager position: a selected
     * month of 15 March with page 2 gives 1 May.
     */
    val selectedMonth: DateTime?
        get() = props.selectedMonth?.run {
            withDayOfMonth(1).plusMonths(viewPager.currentItem.intOrZero())
        }

    /**
     * Sets the month displayed on the calendar.
     * @param earliestMonth The first month to display
     * @param latestMonth The latest month to display. Provides cap to # months displayed
     * @param monthIndex starting position to index of the calendar view, or -1 to start at the first month
     */
    fun setDateAndDisplayableMonths(
        earliestMonth: DateTime,
        latestMonth: DateTime,
        monthIndex: Int = 0
    ) {
        val earliest = earliestMonth.withTimeAtStartOfDay()
        val latest = latestMonth.withTimeAtStartOfDay()
        props.apply {
            setEarliestMonth(earliest)
            // Counting from day 1 to day 25 makes the span whole months whatever the days are:
            // earliest 31 January and latest 1 February gives 1 to 25 February, one month, so two
            // pages.
            val monthCount =
                Months.monthsBetween(
                    earliest.withDayOfMonth(1),
                    latest.withDayOfMonth(25)
                ).months + 1
            pageAdapter.setMonthCount(monthCount)
            // -1 means start at the first month, so it maps to index 0 for the header and the
            // pager alike.
            val startDate = when (monthIndex) {
                -1 -> 0
                else -> monthIndex
            }
            headerView?.bind(earliest.plusMonths(startDate), startDate, monthCount)
        }

        with(pageAdapter) {
            notifyDataSetChanged()
        }
        // Set after notifyDataSetChanged so the pager moves within the new month count.
        with(viewPager) {
            currentItem = if (monthIndex == -1) 0 else monthIndex
        }
    }

    /**
     * A null map stores null and marks no days selected.
     */
    fun setDayConfigurations(dayConfigurations: Map<DateTime, DayConfiguration>?) {
        props.dayConfigurations = dayConfigurations
        applyDayConfigurations(dayConfigurations?.values.orEmpty())
    }

    fun setFirstDayOfWeek(firstDayOfWeek: Int) {
        pageAdapter.setFirstDayOfWeek(firstDayOfWeek)
        updateWeekdayLabels(firstDayOfWeek)
    }

    fun setOnDayClickListener(dayClickListener: DayClickListener) {
        props.setOnDayClickListener(dayClickListener)
    }

    /**
     * Replaces the stored configurations by clearing, adding each one and then committing, before
     * marking the selected ones.
     */
    fun setDayConfigurations(dayConfigurations: List<DayConfiguration>) {
        props.run {
            clearDayConfigurations()
            dayConfigurations.forEach { addDayConfiguration(it) }
            commitDayConfigurations()
        }
        applyDayConfigurations(dayConfigurations)
    }

    private fun onPageChanged(position: Int, month: Int) {
        props.notifyPageChanged()
    }

    private fun setSwipeLocked(swipeLocked: Boolean) {
        viewPager.isSwipeLocked = swipeLocked
    }

    /**
     * Reached from the header through the CalendarInteraction set in attachHeaderView; it advances
     * the pager with goToNextPage.
     */
    override fun enableViewPager() {
        viewPager.goToNextPage()
    }

    /**
     * Also called by the header; it moves the pager back with goToPreviousPage.
     */
    override fun disableViewPager() {
        viewPager.goToPreviousPage()
    }

    fun getHeaderView() = headerView

    fun getSelectedDates() = props.selectedDays

    fun setCalendarPageChangeListener(listener: CalendarPageChangeListener?) =
        props.setPageChangeListener(listener)

    /**
     * Each of these list setters stores a new mutable copy of the given list, and null stores
     * null.
     */
    fun setDisabledDays(days: List<DateTime>?) {
        props.disabledDays = days?.toMutableList()
    }

    fun setEnabledDays(days: List<DateTime>?) {
        props.enabledDays = days?.toMutableList()
    }

    fun setListIndex(listIndex: Int) {
        props.setListIndex(listIndex)
    }

    fun setSelectedDays(days: List<DateTime>?) {
        props.selectedDays = days?.toMutableList()
    }

}
