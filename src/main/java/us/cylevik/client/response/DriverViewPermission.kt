/*
 * Driver access level (none, partial or full), decoded from the annotated JSON strings.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName as c_2

enum class DriverViewPermission {
    @c_2("no_access")
    NO_ACCESS,

    @c_2("partial_access")
    PARTIAL_ACCESS,

    @c_2("full_access")
    FULL_ACCESS;
}
