package us.cylevik.client.data

import ia.c_2

data class Base64EncodedFile(
    @field:c_2("base64_encoding")
    val base64Encoding: String,
    val fileExtension: String
)
