/*
 * Shows one terms row with a checkbox and a description, and reports checkbox changes and row taps
 * to a listener with the bound item's index. setData rebinds the row and raises the updating flag
 * so its own checkbox write is not reported. reset clears the link touch handling that setData may
 * install.
 */
package com.teltanix.hsd_android_v2.addEditRider.genderPref.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import app.binding.GenderPrefTermsItemBinding
import app.extensions.intOrZero
import app.footer.SelectableTextItem
import terms.TermsItemListener
import app.map.getColorCompat
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.TextViewFixTouchConsume

class GenderPrefTermsItemView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle), BindableView<SelectableTextItem> {
        private val binding: GenderPrefTermsItemBinding = GenderPrefTermsItemBinding.inflate(LayoutInflater.from(context), this, true)
        private var listener: TermsItemListener? = null
        private var item: SelectableTextItem? = null
        // True only while setData writes the checkbox, so that programmatic change is not sent to
        // the listener.
        private var updating = false

        init {
            // -1 and -2 are match_parent width and wrap_content height.
            layoutParams = LayoutParams(-1, -2)
            binding.termsCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (updating) return@setOnCheckedChangeListener
                // The index falls back to 0 when no item is bound or its index is null.
                listener?.onTermChecked(isChecked, item?.index.intOrZero())
            }
            binding.rootView_.setOnClickListener {
                listener?.onTermClicked(item?.index.intOrZero())
            }
            binding.description.apply {
                setLinkTextColor(context.getColorCompat(R.color.accent))
                setHighlightColor(context.getColorCompat(R.color.black12))
            }
        }

        // Only this constructor sets a listener; rows built through the XML constructors report
        // nothing.
        constructor(context: Context, listener: TermsItemListener) : this(context) {
            this.listener = listener
        }

        override fun reset() {
            // Needed because setData only ever installs the link handler, so a reused row would
            // otherwise keep it for plain text.
            binding.description.movementMethod = null
        }

        override fun setData(item: SelectableTextItem?) {
            binding.apply {
                this@GenderPrefTermsItemView.item = item
                updating = true
                // A null item clears the text and unchecks the box.
                description.text = item?.description ?: ""
                termsCheckBox.isChecked = item?.selected == true
                // Rows without links keep whatever movement method was set before until reset
                // clears it.
                if (item?.hasClickableLink == true) description.movementMethod = TextViewFixTouchConsume.LinkTouchHandler.getInstance()
                updating = false
            }
        }

        override fun isSelectable() = false
    }
