/*
 * Turns free-text gender into the API's gender code by way of UserGender.
 */
package app.map

import us.cylevik.client.data.UserGender

object UserGenderMapper {
    /** The API's code for a known gender ("male", "female", "non_binary"); null for any other text. */
    fun toGenderCode(gender: String): String? = UserGender.fromString(gender)?.toString()
}
