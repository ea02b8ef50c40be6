/*
 * Shows a screen where the user enters a username and asks the server for a password-reset link.
 * The Next key on the keyboard and the submit button both go through requestLink. requestLink
 * checks the text with the email validator, shows progress on the button and sends the request in
 * a coroutine. If the request succeeds, the screen shows the server's message as a toast, returns
 * RESULT_OK and closes. If it fails, the button goes back to normal and an error dialog appears.
 */
package us.cylevik.common.activity

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api.RestServiceV2
import databinding.ActivityForgotPasswordBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import kotlinx.coroutines.launch
import com.teltanix.hsd_android_v2.R.anim as AnimResources
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StringResources
import app.map.hideKeyboard
import app.map.displayMessage
import app.map.showLongToast
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.common.view.ButtonWithProgressView
import app.location2.EmailValidator
import app.location2.Fonts
import app.location2.ViewUtils
import validation.EmailValidationResult

class ForgotPasswordActivity: BaseToolbarActivity(), ButtonWithProgressView.ButtonClickListener {

	/**
	 * Inflated on first access, which is setContentView in onCreate; NONE skips locking since only
	 * the main thread touches it.
	 */
	private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityForgotPasswordBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Slide-in on entry, reversed by the transition in onBackPressed.
		overridePendingTransition(AnimResources.slide_in_right, android.R.anim.fade_out)
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		findToolbarTextViewWithStyle(StringResources.forgot_password_title, 4)
		binding.titleText.typeface = Fonts.getProximaRegular(this)
		binding.phoneFormBoxEditTextView.editText?.let {
			it.inputType = InputType.TYPE_CLASS_TEXT
			// Only IME_ACTION_NEXT is consumed (true); other actions return false so default
			// handling runs.
			it.setOnEditorActionListener { v, actionId, event ->
				when(actionId) {
					EditorInfo.IME_ACTION_NEXT -> {
						requestLink()
						true
					}
					else -> false
				}
			}
		}
		binding.submitButton.setListener(this)
		binding.submitButton.setProgressText(StringResources.forgot_password_progress)
	}

	override fun onProgressButtonClick(view: ButtonWithProgressView) {
		requestLink()
	}

	private fun requestLink() {
		hideKeyboard(binding.phoneFormBoxEditTextView)
		// Invalid input has already shown a toast, so this returns before any progress or network
		// work starts.
		if (!validatePhone()) return
		// Progress is cleared only in the catch branch; the success branch finishes the activity
		// instead.
		binding.submitButton.setProgressVisible(true)
		val request = UserUpdateRequest(username = binding.phoneFormBoxEditTextView.text)
		// Tied to the activity lifecycle, so the request is cancelled if the activity is
		// destroyed.
		lifecycleScope.launch {
			try {
				val response = RestServiceV2.getOrCreateInstance(applicationContext)?.api?.resetPassword(request)
				// The toast, result and finish run in the callback passed to showSuccess, not
				// straight after the call.
				binding.submitButton.showSuccess {
					val msg = ViewUtils.getUserMessagesSring(applicationContext, response)
					showLongToast(msg)
					setResult(Activity.RESULT_OK)
					finish()
				}
			}
			catch (e: Exception) {
				// Restoring the button lets the user correct the input and retry.
				binding.submitButton.setProgressVisible(false)
				showErrorDialog(e.displayMessage(applicationContext))
			}
		}
	}

	private fun showErrorDialog(errorMessage: String) {
		val color = ContextCompat.getColor(applicationContext, ColorResources.derby)
		val head: Int = DrawableResources.x_orange
		val ad: AlertDialogData = AlertDialogData(
			title = getString(StringResources.oops),
			positiveButtonTitle = getString(StringResources.ok),
			message = errorMessage,
			iconTint = color,
			icon = head,
		)
		AlertDialogBuilder(this@ForgotPasswordActivity).setData(ad).show()
	}

	private fun validatePhone(): Boolean {
		val target = binding.phoneFormBoxEditTextView.text
		val validationResult = EmailValidator.validateEmail(target, applicationContext)
		// Only an Invalid result blocks; every other result counts as valid.
		if (validationResult is EmailValidationResult.Invalid) {
			Toast.makeText(this, validationResult.message, Toast.LENGTH_SHORT).show()
			return false
		}
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar's up arrow goes through onBackPressed, so it plays the same exit animation.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(android.R.anim.fade_in, AnimResources.slide_out_right)
	}
}
