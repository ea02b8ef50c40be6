/*
 * A ScrollView whose fading edge strength on each side can be overridden from XML attributes. The
 * four optional values are read once at construction; each edge getter returns its override when
 * set and otherwise defers to ScrollView's own strength. Unlike the nested variant it has no
 * switch to turn scrolling off.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.teltanix.hsd_android_v2.R.styleable as CalendarStyleable
import app.map.getNumberOrNull

class FadingEdgeScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    ScrollView(context, attrs, defStyle) {

    /**
     * null means no override for that edge; a set value is returned unchanged by its getter.
     */
    private var bottomFadingStrength: Float? = null
    private var leftFadingStrength: Float? = null
    private var rightFadingStrength: Float? = null
    private var topFadingStrength: Float? = null

    init {
        if (attrs != null) {
            applyAttributes(attrs)
        }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(
            attrs,
            CalendarStyleable.FadingEdgeScrollView
        )

        // An attribute absent from XML leaves its field null; a present one, e.g. 1, is stored as
        // 1.0f.
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeScrollView_bottomFadingStrength
        )?.let { bottomFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeScrollView_leftFadingStrength
        )?.let { leftFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeScrollView_rightFadingStrength
        )?.let { rightFadingStrength = it.toFloat() }
        getNumberOrNull(
            array,
            CalendarStyleable.FadingEdgeScrollView_topFadingStrength
        )?.let { topFadingStrength = it.toFloat() }

        // The typed array is recycled only after all four reads.
        array.recycle()
    }

    override fun getBottomFadingEdgeStrength() =
        bottomFadingStrength ?: super.getBottomFadingEdgeStrength()

    override fun getLeftFadingEdgeStrength() =
        leftFadingStrength ?: super.getLeftFadingEdgeStrength()

    override fun getRightFadingEdgeStrength() =
        rightFadingStrength ?: super.getRightFadingEdgeStrength()

    override fun getTopFadingEdgeStrength() =
        topFadingStrength ?: super.getTopFadingEdgeStrength()
}
