/*
 * Builds the sign-up page for the home address, where the address can't be typed and is filled
 * only from a location chooser screen. Focusing the field opens the chooser with request code 102,
 * and its returned description is written into the field when it differs from the current text.
 * Focus is then moved to the field's parent so the next tap fires a new focus change. The
 * `viewCreated` flag lets validation treat the page as passing while its view doesn't exist.
 */
package com.teltanix.hsd_android_v2.signUp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import app.binding.FragmentSignupAddressBinding
import us.cylevik.common.activity.LocationChooserActivity
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class AddressFragment : BaseSignUpFragment() {
    private val binding: FragmentSignupAddressBinding by viewBinding(ViewBindingFactory)
    /**
     * True only between onViewCreated and onDestroyView, so validation reads the text field only
     * while the view is in place.
     */
    private var viewCreated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signup_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            viewCreated = true
            // With no key listener the keyboard can't edit the text, so the chooser result is the
            // only way the field is filled.
            addressSignUpEditText.keyListener = null
            addressSignUpEditText.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        }
    }

    private fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val intent = Intent(context, LocationChooserActivity::class.java)
            intent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title", R.string.add_home_label)
            // The same 102 is matched in onActivityResult, so both numbers must be changed
            // together.
            startActivityForResult(intent, 102)
        }
    }

    /**
     * Focus is handed to the parent of the label view so the edit text loses it, which lets the
     * focus listener fire again on the next tap.
     */
    private fun focusParentView() {
        (binding.addressSignUpTextView.parent as? ViewGroup)?.requestFocus()
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val text = intent?.getStringExtra("us.cylevik.common.activity.LocationChooserActivity.extra.description")
            // A null or unchanged description leaves the field as it is.
            if (text != null && text != addressText)
                binding.addressSignUpEditText.setText(text)
        }
        //Focus must be moved away so we can click top EditText again
        focusParentView()
    }

    /**
     * With no view the page counts as valid, and with no form model it counts as invalid, because
     * `null == true` is false.
     */
    override fun validate() = !viewCreated || formModel?.isAddressValid(addressText) == true
    override fun showValidationErrors() {
        // A null form model gives `null == false`, which is false, so no error is shown.
        if (viewCreated && formModel?.isAddressValid(addressText) == false) showError(R.string.invalid_address)
    }

    val addressText: String
        get() = binding.addressSignUpEditText.text.toString()

    companion object {
        private object ViewBindingFactory : (View) -> FragmentSignupAddressBinding {
            override fun invoke(view: View) = FragmentSignupAddressBinding.bind(view)
        }
    }
}
