/*
 * A nullable title and message, one per entry in a document's upload errors.
 */
package us.cylevik.client.response.driverSignUp.documents

class DocumentUploadError(
    val title: String?,
    val message: String?
)
