/*
 * Reads a whole file from the app's assets as UTF-8 text and closes the reader afterwards.
 */
package app.location2

import android.content.Context

object AssetReader {
    fun readAssetText(filePath: String, context: Context): String {
        val inputStream = context.assets.open(filePath)
        return inputStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
    }

}
