/*
 * Binds a contact row with a name, a phone line and a check icon. The model's enabled and selected
 * flags choose the colours and the icon. setData is the only entry point. A null model returns
 * early and leaves whatever was shown before.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ContactViewBinding
import app.contact.ContactViewModel
import app.map.lazyColor
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.Phone
import us.cylevik.common.contract.BindableView

class ContactView : FrameLayout, BindableView<ContactViewModel> {
    private val binding: ContactViewBinding

    private val themeColor: Int by lazyColor(R.color.theme)
    private val themeDisabledColor: Int by lazyColor(R.color.theme68)
    private val textPrimary: Int by lazyColor(R.color.text_primary)
    private val textPrimary20: Int by lazyColor(R.color.text_primary20)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        binding = ContactViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: ContactViewModel?) {
        data ?: return

        binding.contactName.text = data.displayName
        // A disabled contact gets the dimmed text colour and its check icon is hidden with GONE,
        // even though setChecked still picks the icon.
        binding.contactName.setTextColor(if (data.enabled) textPrimary else textPrimary20)
        setChecked(data.selected)
        binding.checkImage.visibility = if (data.enabled) View.VISIBLE else View.GONE

        val displayNum = data.displayNumber
        val numbers = data.phoneNumbers

        // An explicit displayNumber is shown first. Otherwise two or more numbers show a count:
        // three numbers gives multiple_phone_nums formatted with 3. A single number is shown
        // formatted, and no list or an empty list leaves the text empty.
        if (displayNum != null) {
            binding.contactPhoneNumber.text = displayNum
        } else if (numbers != null && numbers.size > 1) {
            binding.contactPhoneNumber.text = context.getString(R.string.multiple_phone_nums, numbers.size)
        } else {
            val phone: Phone? = numbers?.firstOrNull()
            binding.contactPhoneNumber.text = phone?.formattedNumber()
        }
    }

    private fun setChecked(checked: Boolean) {
        if (checked) {
            binding.checkImage.setImageResource(R.drawable.check_selected)
            binding.checkImage.setColorFilter(themeColor)
        } else {
            binding.checkImage.setImageResource(R.drawable.check_unselected)
            binding.checkImage.setColorFilter(themeDisabledColor)
        }
    }
}
