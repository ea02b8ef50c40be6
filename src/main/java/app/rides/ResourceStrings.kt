/*
 * Wraps Android Resources so callers get plain and formatted string lookups by resource id.
 */
package app.rides

import android.content.res.Resources

class ResourceStrings(private val resources: Resources) {

  fun getString(id: Int): String {
    return resources.getString(id)
  }

  fun formatString(
    id: Int,
    vararg formatArgs: String
  ): String {
    return resources.getString(id, *formatArgs)
  }

}
