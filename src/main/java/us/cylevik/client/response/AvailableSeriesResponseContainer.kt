/*
 * Wraps the nullable list of available series in the tripTemplates field.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class AvailableSeriesResponseContainer(
    val tripTemplates: List<AvailableSeriesResponse>?

): ClientObject()
