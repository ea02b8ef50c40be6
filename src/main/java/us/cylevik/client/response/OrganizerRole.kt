/*
 * Gson reads each role from its annotated name, so JSON "monitor" becomes MONITORING.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName as c_2

enum class OrganizerRole {

    @c_2("monitor")
    MONITORING,

    @c_2("restricted")
    RESTRICTED,

    @c_2("guardian")
    GUARDIAN,

    @c_2("none")
    NONE,
}
