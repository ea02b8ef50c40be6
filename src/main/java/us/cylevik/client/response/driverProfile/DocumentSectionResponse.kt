/*
 * Groups documents under a title with a stored count, optional messages and optional button text.
 */
package us.cylevik.client.response.driverProfile

class DocumentSectionResponse(
        val title: String,
        val count: Int,
        val documents: List<DocumentResponse>?,
        val messages: List<String>?,
        val buttonText: String?
)
