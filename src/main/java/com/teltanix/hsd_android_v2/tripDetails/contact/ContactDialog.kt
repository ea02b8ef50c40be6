/*
 * Dialog listing the contacts for one trip, with a footer whose "Call Support" and "Text Support"
 * phrases are tappable. newInstance stores the trip UUID; onViewCreated builds the list and
 * footer, shows one placeholder Contact, then starts ContactLoader, whose onContacts callback
 * replaces the list. Row taps arrive through onSmsRequested and onCallRequested, which forward to
 * the listener from setContactListener and dismiss; footer taps go to the listener from
 * setSupportListener and dismiss.
 */
package com.teltanix.hsd_android_v2.tripDetails.contact

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import contacts.Contact
import contacts.ContactAdapter
import contacts.ContactListener
import contacts.ContactLoader
import contacts.ContactsCallback
import contacts.SupportListener
import app.binding.DialogContactBinding
import app.map.lazyDimen
import app.map.setWidthPercent
import us.cylevik.common.view.RecyclerDivider

class ContactDialog : DialogFragment(R.layout.dialog_contact), ContactListener, ContactsCallback {

  private val binding by viewBinding(DialogContactBinding::bind)
  private var contactLoader: ContactLoader? = null
  /**
   * Nulled in onDestroyView, so every use goes through a safe call.
   */
  private var contactAdapter: ContactAdapter? = null
  var supportListener: SupportListener? = null
    private set
  private var contactListener: ContactListener? = null
  private val marginXL by lazyDimen(R.dimen.standard_margin_XL)

  companion object {
    fun newInstance(tripUuid: String): ContactDialog {
      return ContactDialog().apply {
        arguments = Bundle().apply { putString("trip_uuid", tripUuid) }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Dialog takes 90% of the available width.
    setWidthPercent(0.9f)
    setupRecycler()
    contactLoader = ContactLoader()
    // A single default Contact fills the list until loading finishes.
    contactAdapter?.setItems(listOf(*arrayOf(Contact())))
    // Null if the dialog was built without newInstance; it is passed to the loader as is.
    val tripUuid = arguments?.getString("trip_uuid")
    contactLoader?.load(tripUuid, context, this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // A load result arriving after this point is dropped by the safe call in onContacts.
    contactAdapter = null
  }

  private fun setupRecycler() {
    binding.contactList.addItemDecoration(
        RecyclerDivider(context, R.drawable.recycler_divider, marginXL))
    // The dialog registers itself as the row listener, so row taps reach onSmsRequested and
    // onCallRequested here.
    contactAdapter = ContactAdapter().also {
      it.setListener(this)
    }
    binding.contactList.adapter = contactAdapter
    setupFooter()
  }

  private fun setupFooter() {
    val text = getString(R.string.contact_footer)
    val actions: Array<String> = arrayOf("Call Support", "Text Support")
    // Maps each phrase's start index in the footer to the phrase, matched case-insensitively; a
    // phrase absent from the text gets no span. Example: "Need help? Call Support or Text Support"
    // gives {11: "Call Support", 27: "Text Support"}.
    val spans = actions
        .mapNotNull {
          val index = text.indexOf(it, ignoreCase = true)
          if (index >= 0) index to it else null
        }
        .toMap()
    val spanned: Spannable = SpannableString(text)
    for ((index, action) in spans) {
      // If the selection start matches no key, neither branch runs and the tap does nothing.
      spanned.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
          // The tapped action is looked up by the text view's selection start
          when (spans[(view as? AppCompatTextView)?.selectionStart]) {
            "Call Support" -> {
              supportListener?.onSupportCallRequested()
              dismiss()
            }
            "Text Support" -> {
              supportListener?.onSupportSmsRequested()
              dismiss()
            }
          }
        }
      }, index, index + action.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    binding.contactFooter.run {
      setText(spanned)
      // Without LinkMovementMethod the ClickableSpans would not receive taps.
      movementMethod = LinkMovementMethod.getInstance()
      setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
      setHighlightColor(ContextCompat.getColor(requireContext(), R.color.black5))
    }
  }

  override fun onContacts(contacts: List<Contact>) {
    // Replaces the placeholder row with the loaded contacts.
    contactAdapter?.setItems(contacts.toMutableList())
  }

  override fun onSmsRequested(user: Contact) {
    // With no listener set, the tap only dismisses the dialog.
    contactListener?.onSmsRequested(user)
    dismiss()
  }

  override fun onCallRequested(user: Contact) {
    contactListener?.onCallRequested(user)
    dismiss()
  }

  /**
   * Returns this so the setters can be chained after newInstance.
   */
  fun setContactListener(contactListener: ContactListener): ContactDialog {
    this.contactListener = contactListener
    return this
  }

  fun setSupportListener(supportListener: SupportListener): ContactDialog {
    this.supportListener = supportListener
    return this
  }
}
