/*
 * Base64 file content and its extension; Gson names the encoding field base64_encoding.
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName as c_2

data class Base64EncodedFile(
    @field:c_2("base64_encoding")
    val base64Encoding: String,
    val fileExtension: String
)
