/*
 * Gson maps the JSON strings pcd_plus and standard to these constants through SerializedName,
 * imported as c_2.
 */
package us.cylevik.client.response.series

import com.google.gson.annotations.SerializedName as c_2

enum class ProgramType {
    @c_2("pcd_plus")
    PCD_PLUS,
    @c_2("standard")
    STANDARD
}
