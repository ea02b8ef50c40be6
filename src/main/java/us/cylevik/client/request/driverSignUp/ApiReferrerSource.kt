/*
 * Where an applicant heard of the service, sent as the snake_case strings in the annotations.
 * SignUpRequest holds this as a nullable field.
 */
package us.cylevik.client.request.driverSignUp

import com.google.gson.annotations.SerializedName as JsonName

enum class ApiReferrerSource {
    @JsonName("social_media")
    SOCIAL_MEDIA, // 0

    @JsonName("search_engine")
    SEARCH_ENGINE, // 1

    @JsonName("tv")
    TV, // 2

    @JsonName("radio")
    RADIO, // 3

    @JsonName("mailer")
    MAILER, // 4

    @JsonName("friend")
    FRIEND, // 5

    @JsonName("other")
    OTHER // 6

}
