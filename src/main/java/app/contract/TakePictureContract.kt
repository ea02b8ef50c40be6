/*
 * Starts image capture with the target Uri passed as EXTRA_OUTPUT, and reports success as a
 * Boolean.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePictureContract : ActivityContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    final override fun getSynchronousResult(context: Context, input: Uri): SynchronousResult<Boolean>? = null

    /**
     * Only the result code matters because the image is written to the supplied Uri; the returned
     * Intent is ignored.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
