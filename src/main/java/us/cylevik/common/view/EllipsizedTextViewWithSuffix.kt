/*
 * Shows a main text and a suffix side by side, with every styling setter applied to both views
 * alike. As a long-click listener it joins both texts with one space, copies the result to the
 * clipboard under the label "address" and shows a short toast. Long clicks on views other than the
 * two text ids are left unhandled.
 */
package us.cylevik.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.EllipsizedTextBinding
import app.resources.ResourceIds
import app.resources.StringResources
import us.cylevik.common.contract.AbstractAddressItemRowView
import app.map.showShortToastRes
import app.map.copyToClipboard

class EllipsizedTextViewWithSuffix @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbstractAddressItemRowView(context!!, attrs, defStyleAttr), View.OnLongClickListener {

    companion object

    private val binding: EllipsizedTextBinding

    init {
        binding = EllipsizedTextBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLongClick(v: View): Boolean {
        // Returning true consumes the long click on either text view; any other id returns false
        // so normal long-click handling goes on.
        return when (v.id) {
            ResourceIds.mainTextTv,
            ResourceIds.suffix -> {
                // Example: main text "12 Oak St" and suffix "90210" give "12 Oak St 90210"; an
                // empty suffix leaves a trailing space.
                val address = "${binding.mainText.text} ${binding.suffix.text}"
                address.copyToClipboard(context, "address")
                // The toast comes after the copy, so it is shown only once the clipboard call has
                // returned.
                context.showShortToastRes(StringResources.address_to_clipboard)
                true
            }

            else -> false
        }
    }

    override fun setText(mainText: String?, suffix: String?) {
        binding.mainText.text = mainText
        binding.suffix.text = suffix
    }

    override fun setTextColor(color: Int) {
        binding.mainText.setTextColor(color)
        binding.suffix.setTextColor(color)
    }

    override fun setTextSize(size: Int) {
        // Size is in pixels and goes to both views, so the suffix never differs in size from the
        // main text.
        binding.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        binding.suffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    override fun setTypeface(typeface: Typeface?) {
        binding.mainText.typeface = typeface
        binding.suffix.typeface = typeface
    }
}
