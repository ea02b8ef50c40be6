/*
 * Creates an empty image file in the app's external DCIM directory and returns a FileProvider
 * content URI for it. A missing context or directory, or an IOException, gives null.
 */
package app.location2

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import app.resources.StringResources
import us.cylevik.client.util.AppLog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUriProvider {

	fun createTimestampedImageUri(context: Context?) : Uri? {
		// The name uses the pattern yyyyMMdd_HHmmss in the default locale, so two calls within the
		// same second get the same name, and the second call replaces the first file.
		return createImageUri("IMG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.png", context)
	}

	fun createImageUri(fileName: String, context: Context?) : Uri? {
		var uri: Uri? = null

		if (context != null) {
			try {
				val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
				if (storageDir != null) {
					if (!storageDir.exists()) {
						storageDir.mkdirs()
					}

					val file = File(storageDir, fileName)
					// An older file with this name is deleted, so the URI refers to a new empty
					// file.
					if (file.exists()) {
						file.delete()
					}
					// Creates an empty file
					file.createNewFile()

					val authority = context.getString(StringResources.file_provider_images)
					uri = FileProvider.getUriForFile(context, authority, file)
				}
			} catch (ex: IOException) {
				// Only IOException is caught here; it is logged and the method returns null.
				AppLog.logThrowable(ex)
			}
		}

		return uri
	}
}
