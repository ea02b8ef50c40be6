/*
 * Holds a nullable time zone name and a nullable list of weekly earnings elements.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

internal class EarningResponse(
    val timeZoneName: String?,
    val earnings: List<EarningResponseElement>?,
) : ClientObject()
