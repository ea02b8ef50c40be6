/*
 * Shows a full-screen layout whose resource id arrives in the "layout" extra set by createIntent,
 * and closes when any part of the root view is tapped. It fades in when created and fades out when
 * paused. Every call to finish returns RESULT_OK with "tutorial_finished" set to true, so the
 * caller can tell the tutorial was dismissed.
 */
package us.cylevik.common.activity.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.extensions.orZero
import app.map.getRootView
import us.cylevik.common.activity.BaseHsdActivity

class TutorialActivity : BaseHsdActivity() {
    override fun finish() {
        val result = Intent()
        result.putExtra("tutorial_finished", true)
        // The result has to be set before super.finish(), because the activity hands back whatever
        // result is set at that moment.
        setResult(Activity.RESULT_OK, result)

        super.finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    private fun init() {
        // A null intent becomes 0 through orZero, and a missing extra also yields 0.
        val tutorialLayoutId = intent?.getIntExtra("layout", 0).orZero()
        setContentView(tutorialLayoutId)

        overridePendingTransition(android.R.anim.fade_in, 0)

        // A tap anywhere on the tutorial closes it
        getRootView()?.setOnClickListener(::onCloseClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onPause() {
        // Setting the transition here applies fade_out to this activity's exit, with no animation
        // for the screen that comes back.
        overridePendingTransition(0, android.R.anim.fade_out)
        super.onPause()
    }

    companion object IntentFactory {
        fun createIntent(layoutId: Int, context: Context): Intent {
            val res = Intent(context, TutorialActivity::class.java)
            res.putExtra("layout", layoutId)
            return res
        }
    }
}
