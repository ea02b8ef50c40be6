/*
 * Shows a titled dialog with one text field, sized to the full screen width. Pressing OK copies
 * the field's text into inputText and then dismisses. dismiss() hands that text to the callback.
 * getInput wraps the whole exchange in a suspending call that resumes once, with the dismissal's
 * value passed through formatInput.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.location2.ViewUtils
import app.map.formatInput
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners2.SelectionListener

class BasicInputDialog(activity: Activity, title: String, private val callback: SelectionListener<String>) : Dialog(activity) {
	private var inputText: String? = null

	init {
		setContentView(Layout2.basic_input_dialog)
		findViewById<TextView>(ResourceIds.title).text = title
		val size = ViewUtils.getScreenSize(context)

		val layoutParams = window?.attributes
		layoutParams?.width = size.x
		window?.attributes = layoutParams

		findViewById<Button>(ResourceIds.okButton).setOnClickListener { onOkClicked(this@BasicInputDialog, it) }
	}

	override fun dismiss() {
		// Every dismissal reports a value, not only the OK path. If OK was never pressed,
		// inputText is still null and the empty string is sent instead.
		callback.onSelected(inputText ?: "")
		super.dismiss()
	}


	companion object {
		private fun onOkClicked(dialog: BasicInputDialog, it: View) {
			dialog.inputText = dialog.findViewById<EditText>(ResourceIds.inputTextEt).text.toString()
			dialog.dismiss()
		}

		/**
		 * Switches to the main thread, where the dialog is created and shown. The caller stays
		 * suspended until dismiss() fires ResultCallback, which resumes the continuation.
		 */
		suspend fun getInput(activity: Activity, title: String): String = withContext(Dispatchers.Main) {
			suspendCoroutine<String> { cont ->
				BasicInputDialog(activity, title, ResultCallback(cont)) .show()
			}
		}

		private class ResultCallback(val cont: Continuation<String>) : SelectionListener<String> {
			override fun onSelected(value: String?) {
				// BasicInputDialog.dismiss() always passes a non-null string (inputText or ""), so
				// this assertion holds for values coming from that path.
				onResult(value!!)
			}

			fun onResult(s: String) {
				cont.resume(formatInput(s))
			}
		}
	}
}
