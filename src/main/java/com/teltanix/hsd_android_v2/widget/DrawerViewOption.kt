/*
 * One drawer row whose layout is picked by a styleable attribute: plain text (0), image (1) or
 * badge (2). The result is held in an OptionBinding in which the other two bindings are null. Init
 * inflates that layout, then applies text, color, size and fragment class name from the same
 * attributes. The styling methods reach the text and badge views through nullable OptionBinding
 * accessors with safe calls, so each call does nothing when an accessor returns null.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.DrawerOptionBadgeBinding
import app.binding.DrawerOptionBinding
import app.binding.DrawerOptionImageBinding
import app.location2.Fonts
import app.map.hide
import app.map.show
import us.cylevik.client.util.AppLog
import com.teltanix.hsd_android_v2.R
import drawer.OptionBinding

class DrawerViewOption @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var activityClass: Class<*>? = null
    /**
     * Assigned by DrawerView and used there as the row's identity for highlighting and click
     * handling.
     */
    var optionName: String? = null

    private lateinit var binding: OptionBinding
    /**
     * Read once from attribute index 0 in init; null when the attribute is absent.
     */
    val fragmentClassName: String?

    private fun inflateBinding(viewType: Int) : OptionBinding {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            1 -> {
                OptionBinding(
                    drawerOptionBinding = null,
                    imageBinding = DrawerOptionImageBinding.inflate(inflater, this, true),
                    badgeBinding = null
                )
            }
            2 -> {
                OptionBinding(
                    drawerOptionBinding = null,
                    imageBinding = null,
                    badgeBinding = DrawerOptionBadgeBinding.inflate(inflater, this, true)
                )
            }
            0 -> {
                OptionBinding(
                    drawerOptionBinding = DrawerOptionBinding.inflate(inflater, this, true),
                    imageBinding = null,
                    badgeBinding = null
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    init {
        // Attribute initialization
        val a = context.obtainStyledAttributes(attrs, R.styleable.DrawerViewOption)

        // Attribute index 1 picks the layout and defaults to 0, the plain text row.
        binding = inflateBinding(a.getInt(1, 0))
        binding.drawerOptionTextView()?.typeface = Fonts.getProximaRegular(context)
        // Must come after inflation, since setState reads binding; its color is then replaced by
        // the attribute color below.
        setState(OptionState.NOT_APPLICABLE, context)
        val text = a.getString(3)
        binding.drawerOptionTextView()?.text = text
        val defaultColor = ContextCompat.getColor(context, R.color.action_text)
        // Index 4 overrides the NOT_APPLICABLE color just applied and falls back to the same
        // action_text color.
        val textColor = a.getColor(4, defaultColor)
        binding.drawerOptionTextView()?.setTextColor(textColor)

        val textSize = a.getDimension(2,
                context.resources.getDimension(R.dimen.font_size_MED_LG))
        // getDimension yields pixels, while the textSize setter takes sp, so dividing by density
        // converts the value back; 48 px on a density of 3.0 becomes 16. This matches the pixel
        // size only when the font scale is 1.
        binding.drawerOptionTextView()?.textSize = textSize / context.resources.displayMetrics.density
        fragmentClassName = a.getString(0)
        a.recycle()
    }

    /**
     * Bold is applied as a style on the regular face rather than through a separate bold font; the
     * result is null when there is no text view.
     */
    fun setHighlighted(shouldHighlight: Boolean): Unit? {
        AppLog.logDebug("highlightOption: $shouldHighlight")
        return binding.drawerOptionTextView()?.setTypeface(
            Fonts.getProximaRegular(context), if (shouldHighlight) Typeface.BOLD else Typeface.NORMAL
        )
    }


    /**
     * UNAVAILABLE and AVAILABLE use the same color; only NOT_APPLICABLE differs. Colors come from
     * the passed context, not the view's own.
     */
    fun setState(state: OptionState, context: Context): Unit? = when (state) {

        OptionState.NOT_APPLICABLE -> {
            binding.drawerOptionTextView()?.setTextColor(ContextCompat.getColor(context, R.color.action_text))
        }
        OptionState.UNAVAILABLE -> {
            binding.drawerOptionTextView()?.setTextColor(
                ContextCompat.getColor(context, R.color.drawer_option_invite_friends))
        }
        OptionState.AVAILABLE -> {
            binding.drawerOptionTextView()?.setTextColor(
                ContextCompat.getColor(context, R.color.drawer_option_invite_friends))
        }
    }

    enum class OptionState {
        NOT_APPLICABLE, UNAVAILABLE, AVAILABLE
    }


    /**
     * Null hides the badge; any other string, including an empty one, is written and shown.
     */
    fun setBadgeText(text: String?) =
        when (text) {
            null -> binding.badgeTextView()?.hide()
            else -> {
                binding.badgeTextView()?.text = text
                binding.badgeTextView()?.show()
            }
        }

    companion object
}
