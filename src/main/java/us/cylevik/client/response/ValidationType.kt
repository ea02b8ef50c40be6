/*
 * Lists the kinds of validation a rule can use, each tied by Gson's SerializedName to its
 * lowercase wire name.
 */
package us.cylevik.client.response

import com.google.gson.annotations.SerializedName

/**
 * A list of types of validation
 */
enum class ValidationType {
    @SerializedName("regex")
    REGEX,

    @SerializedName("min_length")
    MIN_LENGTH,

    @SerializedName("max_length")
    MAX_LENGTH,

    @SerializedName("exact_length")
    EXACT_LENGTH,

    @SerializedName("greater_than")
    GREATER_THAN,

    @SerializedName("less_than")
    LESS_THAN,

    @SerializedName("before_date")
    BEFORE_DATE,

    @SerializedName("after_date")
    AFTER_DATE,

    /**
     * The wire name drops the CLIENT_SIDE suffix that the constant name carries.
     */
    @SerializedName("no_whitespace")
    NO_WHITESPACE_CLIENT_SIDE
}
