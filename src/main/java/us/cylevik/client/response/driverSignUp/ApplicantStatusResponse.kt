/*
 * Carries two nullable applicant flags and has no ClientObject base.
 */
package us.cylevik.client.response.driverSignUp

class ApplicantStatusResponse(
    val applicantDataReset: Boolean?,
    val inAppDocumentUpload: Boolean?
)
