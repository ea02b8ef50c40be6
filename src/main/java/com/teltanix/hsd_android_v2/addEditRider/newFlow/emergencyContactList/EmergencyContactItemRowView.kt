/*
 * Shows one emergency contact as a list row. The binding inflates into the view itself, and the
 * row fills its parent's width. setData writes the first and last name joined by a space, plus the
 * phone number.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactList

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.contact.model.ContactEntry as EmergencyContactRowModel
import app.binding.EmergencyContactItemBinding
import us.cylevik.common.contract.BindableView

class EmergencyContactItemRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<EmergencyContactRowModel> {

    private val binding: EmergencyContactItemBinding = EmergencyContactItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(input: EmergencyContactRowModel?) {
        // A null input leaves the views holding whatever text they had before.
        input?.let { data ->
            binding.contactName.text = "${data.firstName} ${data.lastName}"
            binding.contactPhoneNumber.text = data.phoneNumber
        }
    }
}
