/*
 * Row view for one Contact in the contact dialog, filled through BindableView's reset and setData.
 * Every constructor ends in the three-argument one, which inflates the layout and wires the SMS
 * and call buttons; those report the bound contact to the ContactListener passed to the
 * two-argument constructor.
 */
package com.teltanix.hsd_android_v2.tripDetails.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Picasso
import contacts.Contact
import contacts.ContactListener
import app.binding.ContactDialogRowViewBinding
import app.location2.SpanUtils
import app.map.isBlankOrNull
import us.cylevik.common.contract.BindableView

class ContactRowView : FrameLayout, BindableView<Contact?> {

  private val binding: ContactDialogRowViewBinding
  private var listener: ContactListener? = null
  private var contact: Contact? = null

  /**
   * The listener is assigned after the chained constructor has wired the buttons; the click
   * handlers read the field at click time, so they still see it.
   */
  constructor(context: Context, listener: ContactListener?) : this(context) {
    this.listener = listener
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context) : this(context, null, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
      : super(context, attrs, defStyle) {

    // attachToParent true inflates the row directly into this FrameLayout.
    binding = ContactDialogRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT)

    // SMS is the primary action and call the secondary.
    binding.smsBtn.setOnClickListener {
      notifyPrimary()
    }
    binding.callBtn.setOnClickListener {
      notifySecondary()
    }
  }

  /**
   * Resource 0 clears the icon image.
   */
  override fun reset() {
    binding.run {
      initials.text = ""
      contactName.text = ""
      contactIcon.setImageResource(0)
    }
  }

  override fun setData(c: Contact?) {
    binding.run {
      contact = c
      // A photo URL wins over initials; when a photo loads, the initials text is left as it was,
      // so reset is what clears it.
      if (!c?.photoUrl.isNullOrEmpty()) {
        Picasso
            .get()
            .load(c?.photoUrl)
            .into(contactIcon)
      } else if (!c?.initials.isNullOrEmpty()) {
        initials.text = c?.initials
      }
      // The two-line form needs a non-blank description and a non-null name; the name gets style
      // Body and the description Body_XSM_LightGrey, matched by array position.
      if (!c?.description.isBlankOrNull() && c?.name != null) {
        val message = SpanUtils.formatWithTextAppearance(
            context,
            "%1\n%2",
            arrayOf(c.name, c.description!!),
            intArrayOf(R.style.Body, R.style.Body_XSM_LightGrey)
        )
        contactName.text = message
      } else {
        // A null contact or name clears the text.
        contactName.text = c?.name
      }
    }
  }

  /**
   * Does nothing before setData binds a contact or when no listener was given.
   */
  private fun notifySecondary() {
    contact?.let {
      listener?.onCallRequested(it)
    }
  }

  private fun notifyPrimary() {
    contact?.let {
      listener?.onSmsRequested(it)
    }
  }

}
