/*
 * Data class that sends the form fields for one document type. The generated equals and copy cover
 * all four properties.
 */
package us.cylevik.client.request.driverSignUp.documents

import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

data class UploadDocumentDataRequest(
    val fountainId: String,
    val docType: DocumentUploadTypeApi,
    val formFields: Map<String, String>,
    val authToken: String
)
