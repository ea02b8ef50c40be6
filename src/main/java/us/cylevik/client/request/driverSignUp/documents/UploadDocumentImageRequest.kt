/*
 * Body that uploads base64 files for one document type and extends ClientObject, as
 * TokenRefreshResponse does.
 */
package us.cylevik.client.request.driverSignUp.documents

import com.google.gson.annotations.SerializedName as JsonName

import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

data class UploadDocumentImageRequest(
    val fountainId: String,
    val docType: DocumentUploadTypeApi,
    @JsonName("base64_encoded_files")
    val base64EncodedFiles: List<Base64EncodedFile>,
    val authToken: String
): ClientObject()
