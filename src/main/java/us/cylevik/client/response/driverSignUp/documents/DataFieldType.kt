/*
 * Field input kinds; Gson maps the lowercase JSON strings onto these constants.
 */
package us.cylevik.client.response.driverSignUp.documents

import com.google.gson.annotations.SerializedName as c_2

enum class DataFieldType {
    @c_2("string")
    STRING,
    @c_2("date")
    DATE,
    @c_2("year")
    YEAR
}
