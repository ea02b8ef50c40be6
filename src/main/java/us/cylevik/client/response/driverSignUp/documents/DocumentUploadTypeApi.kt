/*
 * The four document kinds; each SerializedName maps a snake_case JSON value to its constant, for
 * example "vehicle_insurance" to INSURANCE.
 */
package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName as c_2

enum class DocumentUploadTypeApi {
    @c_2("driver_license")
    LICENSE,
    @c_2("vehicle_registration")
    REGISTRATION,
    @c_2("vehicle_insurance")
    INSURANCE,
    @c_2("military_exemption")
    MILITARY_EXEMPTION
}
