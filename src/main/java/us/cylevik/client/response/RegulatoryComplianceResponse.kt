/*
 * Reads two JSON flags by their explicit serialized names into nullable Booleans.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName as c_2

class RegulatoryComplianceResponse(

    @c_2("prop_22")
    val prop22: Boolean?,

    @c_2("wa_hb_2076")
    val waHb2076: Boolean?,
)
