/*
 * Channel of a communication attempt, either sms or call, where each annotation gives the JSON
 * string for its constant.
 */
package us.cylevik.client.request.noShow

import com.google.gson.annotations.SerializedName as c_2

enum class CommunicationSource(private val source: String) {
    @c_2("sms")
    SMS("sms"),

    @c_2("call")
    CALL("call")
}
