/*
 * Documents summary body that maps each key to a DataFieldsObject, alongside fountainId and the
 * token.
 */
package us.cylevik.client.request.driverSignUp.documents

class UpdateDocumentsSummaryRequest(
    val fountainId: String,
    val documentsSummary: Map<String, DataFieldsObject>,
    val authToken: String
)
