package us.cylevik.common.activity.overlay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import us.cylevik.common.activity.BaseHsdActivity

class KVNProgressActivity : BaseHsdActivity() {

	private var messageView: TextView? = null
	private var delayMs: Long = 1000L

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		init()
	}

	private fun init() {
		setContentView(Layout2.completed_checkmark)
		overridePendingTransition(android.R.anim.fade_in, 0)
		messageView = findViewById(ResourceIds.indicator_text)
		// Without a message extra the layout's own text is kept.
		if (intent?.hasExtra(EXTRA_MESSAGE_RES) == true) {
			messageView?.setText(intent.getIntExtra(EXTRA_MESSAGE_RES, 0))
		}
		// Falls back to one second when the extra or the intent is missing.
		delayMs = intent?.getLongExtra(EXTRA_DELAY_MS, 1000L) ?: 1000L
		// Close the overlay on its own once the delay has passed
		messageView?.postDelayed({ finish() }, delayMs)
	}

	// Back is ignored while the overlay is shown
	override fun onBackPressed() {}

	override fun onPause() {
		// Setting the exit fade before super lets it replace the default close transition.
		overridePendingTransition(0, android.R.anim.fade_out)
		super.onPause()
	}

	companion object {
		private const val EXTRA_MESSAGE_RES = "us.cylevik.common.activity.overlay.KVNProgressActivity.message_res"
		private const val EXTRA_DELAY_MS = "us.cylevik.common.activity.overlay.KVNProgressActivity.delay_ms"

		/**
		 * A null context makes this a no-op, since it returns before the intent is built.
		 */
		fun start(context: Activity?, @StringRes messageRes: Int, delayMs: Long = 1000L) {
			if (context == null) return
			val intent = Intent(context, KVNProgressActivity::class.java)
			intent.putExtra(EXTRA_MESSAGE_RES, messageRes)
			intent.putExtra(EXTRA_DELAY_MS, delayMs)
			context?.startActivity(intent)
		}
	}
}
