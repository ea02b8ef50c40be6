/*
 * Status of one uploaded document: its type, review state, upload errors, extracted data fields
 * and a confidence value.
 */
package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class DocumentStatusResponse(
    val docType: DocumentUploadTypeApi?,
    val status: DocumentStatus?,
    val uploadErrors: List<DocumentUploadError>?,
    val dataFields: List<DocumentDataField>?,
    val documentConfidence: Float?
) : ClientObject() {

}
