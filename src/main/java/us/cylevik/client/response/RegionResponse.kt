/*
 * Wraps a nullable region in a mutable property that any caller may replace.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Region

class RegionResponse(
    var region: Region?,
) : ClientObject()
