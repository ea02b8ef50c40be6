/*
 * Renders one dialog button as a full-width view from ButtonItemData, using the inflated button
 * layout. setData copies the label, keeps the config and picks background tint and text color from
 * the ButtonType. A click hands the kept config back to the listener. The listener and config are
 * lateinit, so the view must be built with the listener constructor and bound once before it is
 * clicked.
 */
package us.cylevik.common.dialogCommon2.buttonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ButtonItemBinding
import dialogbuttons.ButtonItemData
import dialogbuttons.ButtonListener
import app.resources.ColorResources
import app.resources.DrawableResources
import app.map.lazyColor
import us.cylevik.common.contract.BindableView
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonConfig
import us.cylevik.common.dialogCommon2.GenericDialogFragment.ButtonType

class ButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ButtonItemData> {

    private lateinit var listener: ButtonListener
    private val binding = ButtonItemBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var buttonConfig: ButtonConfig

    private val themeColor by lazyColor(ColorResources.theme)
    private val secondaryColor by lazyColor(ColorResources.blue_squeeze)
    private val cautionColor by lazyColor(ColorResources.red_persimmon)
    private val whiteColor by lazyColor(android.R.color.white)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Reading the lateinit listener or buttonConfig before they are set throws
        // UninitializedPropertyAccessException.
        binding.button.setOnClickListener { view ->
            listener.onButtonClicked(buttonConfig)
        }
    }

    /**
     * Only this constructor sets the listener; views made through the JvmOverloads constructors
     * have none.
     */
    constructor(context: Context, listener: ButtonListener) : this(context) {
        this.listener = listener
    }

    override fun setData(data: ButtonItemData?) {
        // Null data or a null config leaves the view as it was.
        data?.config?.apply {
            // Items without a label are left untouched
            val label = text ?: return

            binding.button.text = label
            buttonConfig = this
            // Nothing resets earlier styling, so a rebound view whose type matches no branch keeps
            // the previous tint and text color.
            when (type) {
                ButtonType.PRIMARY -> applyPrimaryStyle()
                ButtonType.SECONDARY -> applySecondaryStyle()
                ButtonType.DELETE -> applyDeleteStyle()
                ButtonType.TEXT -> applyTextStyle()
                else -> {}
            }
        }
    }

    private fun applyDeleteStyle() {
        with(binding.button) {
            backgroundTintList = ColorStateList.valueOf(getColorCaution())
            setTextColor(getColorWhite())
        }
    }

    private fun applyPrimaryStyle() {
        with(binding.button) {
            backgroundTintList = ColorStateList.valueOf(getColorTheme())
            setTextColor(getColorWhite())
        }
    }

    private fun applySecondaryStyle() {
        with(binding.button) {
            backgroundTintList = ColorStateList.valueOf(getColorSecondary())
            setTextColor(getColorTheme())
        }
    }

    private fun applyTextStyle() {
        with(binding.button) {
            setTextColor(getColorTheme())
            // Clearing the tint keeps an earlier style's tint from coloring the ripple drawable
            // set next.
            backgroundTintList = null
            setBackgroundResource(DrawableResources.solid_rectangle_rounded_white1_30_ripple)
        }
    }

    override fun isSelectable() = false

    private fun getColorTheme() = themeColor

    private fun getColorSecondary() = secondaryColor

    private fun getColorCaution() = cautionColor

    private fun getColorWhite() = whiteColor

}
