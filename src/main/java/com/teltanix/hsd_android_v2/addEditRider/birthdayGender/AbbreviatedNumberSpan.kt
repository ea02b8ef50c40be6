/*
 * Opens the phone dialer for support when the abbreviated number in the age message is tapped.
 */
package com.teltanix.hsd_android_v2.addEditRider.birthdayGender

import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.location2.PhoneIntents

/**
 * Clickable span over the abbreviated number in the age message.
 */
class AbbreviatedNumberSpan(
  private val map: Map<Int, String>,
  private val fragment: BirthdayGenderFragment
) : ClickableSpan() {

  override fun onClick(widget: View) {
    val textView = widget as? AppCompatTextView
    val index = textView?.selectionStart
    val abbreviation = map[index]
    // Needs the fragment to be attached, since requireContext throws otherwise.
    PhoneIntents.dialSupport(fragment.requireContext())
  }
}
