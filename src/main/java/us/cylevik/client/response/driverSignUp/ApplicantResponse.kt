/*
 * Carries an applicant's sign-up state: training and summary-submission DateTimes, upload,
 * finalization and tax-identifier flags, and an identifier, all nullable.
 */
package us.cylevik.client.response.driverSignUp

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class ApplicantResponse(
    val trainingStartedAt: DateTime?,
    val fountainApplicantId: String?,
    val inAppDocumentUpload: Boolean?,
    val submittedSummaryAt: DateTime?,
    val requiredDocumentsFinalized: Boolean?,
    val taxIdentifierNeeded: Boolean?,
) : ClientObject()
