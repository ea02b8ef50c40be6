/*
 * Wraps a nullable list of DriverDocumentResponse entries as one ClientObject.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class DriverDocumentsResponse(
    val documents: List<DriverDocumentResponse>?
) : ClientObject()
