/*
 * Builds a get-content Intent limited to openable items of the given MIME type, and returns the
 * Uri of the picked item.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContentContract : ActivityContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    final override fun getSynchronousResult(context: Context, input: String):
            SynchronousResult<Uri?>? = null

    /**
     * A Uri comes back only on RESULT_OK with a non-null Intent; any other code or a missing
     * Intent yields null.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return intent.takeIf {
            resultCode == Activity.RESULT_OK
        }?.data
    }
}
