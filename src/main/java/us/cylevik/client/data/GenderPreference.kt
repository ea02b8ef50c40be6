/*
 * Three preferences whose Gson names and toString output are the same lowercase strings, for
 * example "non_binary".
 */
package us.cylevik.client.data

import com.google.gson.annotations.SerializedName as c_2

enum class GenderPreference(private val description: String) {
    @c_2("female")
    FEMALE("female"),
    @c_2("male")
    MALE("male"),
    @c_2("non_binary")
    NON_BINARY("non_binary");

    override fun toString(): String {
        return description
    }
}
