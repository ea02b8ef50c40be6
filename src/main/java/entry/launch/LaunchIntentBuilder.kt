/*
 * Gives the builder's base class an explicit intent that opens LaunchActivity from the context the
 * builder was given.
 */
package entry.launch

import android.content.Context
import android.content.Intent
import com.teltanix.hsd_android_v2.entryPoint.LaunchActivity
import navigation.BaseIntentBuilder

class LaunchIntentBuilder(context: Context) : BaseIntentBuilder<LaunchIntentBuilder>(context) {

    override fun createIntent(): Intent {
        return Intent(getContext(), LaunchActivity::class.java)
    }
}
