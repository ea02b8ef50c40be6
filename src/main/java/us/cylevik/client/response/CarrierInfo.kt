/*
 * Mobile carrier details: name, country and network codes, type, and an optional error code.
 */
package us.cylevik.client.response

class CarrierInfo(
    val errorCode: Int?,
    val name: String?,
    val mobileCountryCode: String?,
    val mobileNetworkCode: String?,
    val type: String?
)
