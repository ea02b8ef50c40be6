package us.cylevik.client.response.driverSignUp

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

/**
 * Each field is nullable, so a missing key reads as null.
 */
class SignUpResponse(
    val fountainApplicantId: String?,
    val requiredDocumentsFinalized: Boolean?,
    val trainingStartedAt: DateTime?,// null if training not started
    val inAppDocumentUpload: Boolean?,//false if doc upload flow outside app
    val taxIdentifierNeeded: Boolean?
) : ClientObject()
