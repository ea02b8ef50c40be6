/*
 * Carries one nullable string for the COVID safety guidelines entry.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class Links(
    val covidSafetyGuidelines: String?,
) : ClientObject()
