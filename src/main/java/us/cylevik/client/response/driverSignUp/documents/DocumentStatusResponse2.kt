/*
 * Same fields as DocumentStatusResponse, but docType is a raw String and there is no ClientObject
 * base.
 */
package us.cylevik.client.response.driverSignUp.documents

class DocumentStatusResponse2(
    val docType: String?,
    val status: DocumentStatus?,
    val uploadErrors: List<DocumentUploadError>?,
    val dataFields: List<DocumentDataField>?,
    val documentConfidence: Float?
) {

}
