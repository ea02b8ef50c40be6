/*
 * Same upload body as UploadDocumentImageRequest, but docType is a free string rather than the
 * enum, and it has no ClientObject parent.
 */
package us.cylevik.client.request.driverSignUp.documents

import com.google.gson.annotations.SerializedName as JsonName

import us.cylevik.client.data.Base64EncodedFile

data class UploadDocumentImageRequest2(
    val fountainId: String,
    val docType: String,
    @JsonName("base64_encoded_files")
    val base64EncodedFiles: List<Base64EncodedFile>,
    val authToken: String
)
